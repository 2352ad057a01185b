/*
 * Handles picks from one folder's popup menu. The folder id, name view and current name are fixed
 * when the menu is built. Reordering puts the main activity's folder fragment into selection mode.
 * Renaming goes to MainActivity.showRenameDialog. Deleting builds a confirmation dialog tied to
 * ItemActionClickListener. Items with other ids do nothing but are still reported as handled.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import app.folder.ui.FolderFragment;
import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;
import talvaria.scanner.pdf.converter.view.activities.MainActivityTaskHolder;

import java.util.Objects;

public final class FolderMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final MainActivityTaskHolder holder;
    public final Long folderId;
    public final TextView nameView;
    public final String name;

    public FolderMenuItemClickListener(MainActivityTaskHolder holder, Long folderId, TextView nameView, String name) {
        this.holder = holder;
        this.folderId = folderId;
        this.nameView = nameView;
        this.name = name;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        onClick(holder, folderId, nameView, name, item);
        // Returning true marks every item as consumed, even ids the switch does not match.
        return true;
    }

    private void onClick(MainActivityTaskHolder holder, Long folderId, TextView nameView, String name, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.change_sequence: {
                // Switch the page grid into selection mode, with drag handling detached
                FolderFragment folderFragment = holder.mainActivity.folderFragment;
                // selectionMode is the same flag DocRevisionPopupShareClickListener checks when it
                // shares only the checked pages.
                folderFragment.needsReload = false;
                folderFragment.itemTouchHelper.i(null);
                folderFragment.selectionMode = true;
                RelativeLayout headerLayout = folderFragment.normalHeader;
                // The normal header may be null, so it is hidden only when present. The selection
                // header is shown in every case.
                if (headerLayout != null) {
                    headerLayout.setVisibility(View.INVISIBLE);
                }
                folderFragment.selectionHeader.setVisibility(View.VISIBLE);
                folderFragment.setBottomIconsVisible(Boolean.TRUE);
                folderFragment.recyclerView.getAdapter().b.b();
                break;
            }
            case R.id.menu_edit_file_name:
                // This is the same call FolderRenameClickListener makes, so both routes open one
                // rename flow.
                MainActivity.showRenameDialog(holder.mainActivity, folderId, nameView, name);
                break;
            case R.id.menu_delete_file:
                MainActivity activity = holder.mainActivity;
                Objects.requireNonNull(activity);
                a.b.c.f_2.a_2 builder = new a.b.c.f_2.a_2(activity);
                AlertController.b_2 params = builder.a_5;
                params.d = "Delete File";
                params.f = "Are you sure you want to delete this file?";
                params.g = "Yes, Delete";
                // The dialog gets an ItemActionClickListener carrying the "delFolder" action,
                // folder id and name, plus a DialogCancelListener that only cancels. Every
                // parameter is set before builder.d() is called.
                params.h = new ItemActionClickListener(activity, "delFolder", null, folderId, name);
                params.i = "No";
                params.j = new DialogCancelListener(activity);
                builder.d();
                break;
        }
    }
}
