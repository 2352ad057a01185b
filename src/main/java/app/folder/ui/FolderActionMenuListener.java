/*
 * Handles the per-folder popup menu for the folder at position in the owner's folders list. Rename
 * opens a custom dialog prefilled with the current title, gives the edit field, error view,
 * position and dialog to RenameFolderListener, and puts RenameFolderCancelListener on the cancel
 * view. Delete asks for confirmation: DeleteFolderListener gets the position, and the shared
 * CancelDialogListener closes the dialog on no.
 */
package app.folder.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import talvaria.scanner.pdf.converter.R;

public final class FolderActionMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final TagListFragment owner;
    public final int position;

    public FolderActionMenuListener(TagListFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.rename:
                // position was fixed when the menu was built, so folders must still hold that
                // index here or get throws.
                String title = owner.folders.get(position).title;
                Dialog openDialog = new Dialog(owner.activity);
                // The transparent window background leaves only the add_new_folder layout visible,
                // without the default window background.
                openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                openDialog.setContentView(R.layout.add_new_folder);
                openDialog.setCancelable(true);
                ((TextView) openDialog.findViewById(R.id.rv_folder)).setText(owner.y(R.string.change_folder_name));
                final EditText edit = openDialog.findViewById(R.id.et_folder);
                edit.setText(title);
                Button btnRename = openDialog.findViewById(R.id.tv_submit_folder);
                TextView error = openDialog.findViewById(R.id.tv_folder);
                btnRename.setOnClickListener(new RenameFolderListener(owner, error, edit, position, openDialog));
                openDialog.findViewById(R.id.cancel_folder).setOnClickListener(new RenameFolderCancelListener(owner, openDialog));
                openDialog.show();
                break;

            case R.id.delete:
                AlertDialog.Builder adb = new AlertDialog.Builder(owner.activity);
                adb.setTitle(owner.y(R.string.delete_folder));
                adb.setMessage(owner.y(R.string.confirm_delete_folder));
                adb.setPositiveButton(owner.y(R.string.yes_delete), new DeleteFolderListener(owner, position));
                adb.setNegativeButton(owner.y(R.string.no), CancelDialogListener.instance);
                adb.show();
                break;
        }

        // true is returned for every item, handled or not, so the click counts as consumed.
        return true;
    }
}
