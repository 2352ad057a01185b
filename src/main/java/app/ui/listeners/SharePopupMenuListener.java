/*
 * Handles the share popup by item id. The PDF item loads the document by its id through
 * LoadDocumentTask on the main activity. The image item starts a thread running
 * MainActivityShareImagesRunnable with the holder, the entries and the document.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.data.model.DocumentInfo;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;
import talvaria.scanner.pdf.converter.view.activities.MainActivityTaskHolder;

import java.util.List;

/**
 * Share menu for one document: as a PDF, or the given page entries as images.
 */
public final class SharePopupMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MainActivityTaskHolder holder;
    public final DocumentInfo document;
    public final List entries;

    public SharePopupMenuListener(MainActivityTaskHolder holder, DocumentInfo document, List entries) {
        this.holder = holder;
        this.document = document;
        this.entries = entries;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_pdfShare: {
                new LoadDocumentTask(holder.mainActivity).execute(document.id);
                break;
            }
            case R.id.menu_pngShare:
                // A plain new Thread, so the runnable runs off the UI thread.
                new Thread(new MainActivityShareImagesRunnable(holder, entries, document)).start();
                break;
            default:
                break;
        }
        // Every item, even an unknown id, is reported as handled.
        return true;
    }
}
