/*
 * Download popup handler for pages selected in a FolderFragment. PdfDownloadRunnable and
 * PngDownloadRunnable receive this listener itself, and they reach pageIds, entries and
 * downloadListener through its fields. They therefore read the same lists that were captured at
 * construction.
 */
package app.folder.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.data.model.PageEntry;

import talvaria.scanner.pdf.converter.R;

import java.util.List;

/**
 * Handles the download popup. The PDF and image items each start their own thread with the lists
 * captured when the popup opened.
 */
public class DownloadMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final List<Long> pageIds;
    public final List<PageEntry> entries;
    public final FolderFragment.DownloadClickListener downloadListener;

    public DownloadMenuItemListener(FolderFragment.DownloadClickListener downloadListener, List<Long> pageIds, List<PageEntry> entries) {
        this.downloadListener = downloadListener;
        this.pageIds = pageIds;
        this.entries = entries;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // th is kept only as a local; nothing joins or tracks the thread after it starts.
        Thread th = null;
        switch (item.getItemId()) {
            case R.id.menu_pdfShare:
                th = new Thread(new PdfDownloadRunnable(this));
                th.start();
                break;
            case R.id.menu_pngShare:
                th = new Thread(new PngDownloadRunnable(this));
                th.start();
                break;
            // An unknown item starts no thread, but it still exits selection mode and shows the
            // saved message below.
            default:
                break;
        }
        // For any item, selection mode is left and the saved message shown right away, without
        // waiting for the started thread.
        downloadListener.owner.exitSelectionMode();
        downloadListener.owner.activity.showSnackbar(downloadListener.owner.y(R.string.file_save_downloads));
        return true;
    }
}
