/*
 * Click handler for a folder's menu icon. It inflates folder_menu into a popup anchored to that
 * icon and sends the picks to a FolderMenuItemClickListener. The folder id, name view and name it
 * was built with pass through unchanged, so the picks act on the folder that owns the icon.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.activities.MainActivityTaskHolder;

public final class FolderMenuOpenClickListener implements View.OnClickListener {

    public final MainActivityTaskHolder holder;
    public final AppCompatImageView iconView;
    public final Long folderId;
    public final TextView nameView;
    public final String name;

    public FolderMenuOpenClickListener(MainActivityTaskHolder holder, AppCompatImageView iconView, Long folderId, TextView nameView, String name) {
        this.holder = holder;
        this.iconView = iconView;
        this.folderId = folderId;
        this.nameView = nameView;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        onClick(holder, iconView, folderId, nameView, name);
    }

    private void onClick(MainActivityTaskHolder holder, AppCompatImageView iconView, Long folderId, TextView nameView, String name) {
        // Anchoring to iconView places the popup by the tapped icon. Each click builds a new popup
        // and a new item listener.
        PopupMenu popup = new PopupMenu(holder.mainActivity, iconView);
        popup.getMenuInflater().inflate(R.menu.folder_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new FolderMenuItemClickListener(holder, folderId, nameView, name));
        popup.show();
    }
}
