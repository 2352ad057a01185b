/*
 * Acts on a choice from a folder's share popup. The PDF item exports every given item through the
 * activity. The PNG item starts a new thread that runs LoadFolderContentsRunnable, so that work
 * stays off the UI thread.
 */
package app.folder.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import talvaria.scanner.pdf.converter.R;

import java.util.List;

public final class FolderShareMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final FolderListFragment.ShareClickListener owner;
    public final List items;

    public FolderShareMenuListener(FolderListFragment.ShareClickListener owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_pdfShare) {
            owner.host.activity.exportMultipleDocs(items, false, null);
        } else if (itemId == R.id.menu_pngShare) {
            new Thread(new LoadFolderContentsRunnable(owner, items)).start();
        }
        // Returning false reports the click as not consumed to PopupMenu.
        return false;
    }
}
