/*
 * Click handler that opens the rename dialog for one folder through MainActivity.showRenameDialog.
 * It passes the folder id, the text view showing the name and the current name, all fixed at
 * construction.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import talvaria.scanner.pdf.converter.view.activities.MainActivity;
import talvaria.scanner.pdf.converter.view.activities.MainActivityTaskHolder;

public final class FolderRenameClickListener implements View.OnClickListener {

    public final MainActivityTaskHolder holder;
    public final Long folderId;
    public final TextView nameView;
    public final String name;

    public FolderRenameClickListener(MainActivityTaskHolder holder, Long folderId, TextView nameView, String name) {
        this.holder = holder;
        this.folderId = folderId;
        this.nameView = nameView;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        // The folder menu's rename entry makes the same call, so both routes behave alike.
        MainActivity.showRenameDialog(holder.mainActivity, folderId, nameView, name);
    }
}
