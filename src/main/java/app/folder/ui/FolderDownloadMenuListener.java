/*
 * Download popup handler for folders selected in FolderListFragment. FolderMoreMenuListener builds
 * it with the DocumentInfo list it collected. PDF passes the list to the activity's export on the
 * calling thread. PNG starts DownloadFoldersRunnable on a new thread, which groups the pages by
 * title before downloading.
 */
package app.folder.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import talvaria.scanner.pdf.converter.R;

import java.util.List;

/**
 * Listens to download menu item clicks, handling PDF and PNG downloads via Runnable.
 */
public final class FolderDownloadMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final FolderListFragment owner;
    /**
     * Raw list of DocumentInfo items; DownloadFoldersRunnable casts the list when it iterates.
     */
    public final List items;

    public FolderDownloadMenuListener(FolderListFragment owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_pdfShare:
                // The list goes in the first argument here, while DocumentDownloadMenuListener
                // passes its list as the third.
                owner.activity.exportMultipleDocs(items, true, null);
                return true;
            case R.id.menu_pngShare:
                // Pages are loaded on a new thread, off the UI thread.
                new Thread(new DownloadFoldersRunnable(owner, items)).start();
                return true;
            // Unknown ids still report the click as handled.
            default:
                return true;
        }
    }
}
