/*
 * Popup handler for a download menu opened from TagListFragment. It holds the document list
 * captured when the popup was built. PDF sends the list to the activity's multi-document export on
 * the calling thread. PNG starts BuildFileMapTask on a new thread. Both paths return at once.
 */
package app.folder.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import talvaria.scanner.pdf.converter.R;

import java.util.List;

/**
 * Listens to download menu item clicks, handling PDF and PNG downloads.
 */
public final class DocumentDownloadMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final TagListFragment owner;
    /**
     * This is a raw list; its elements are whatever the caller passed, and they are handed on
     * unchecked.
     */
    public final List items;

    public DocumentDownloadMenuListener(TagListFragment owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_pdfShare:
                // The list goes in the third argument here, while FolderDownloadMenuListener passes
                // its list as the first.
                owner.activity.exportMultipleDocs(null, true, items);
                return true;
            case R.id.menu_pngShare:
                // PNG download runs on a new thread, off the UI thread.
                new Thread(new BuildFileMapTask(owner, items)).start();
                return true;
            // Unknown ids still report the click as handled.
            default:
                return true;
        }
    }
}
