package app.folder.ui;

import app.data.model.PageEntry;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Started for the image menu item. It passes the chosen entries, keyed by the folder name, to
 * downloadImages or shareImages.
 */
public class PngDownloadRunnable implements Runnable {
    public final ShareMenuItemListener listener;

    public PngDownloadRunnable(ShareMenuItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        FolderFragment owner = listener.owner;
        String documentTitle = owner.activity.scannerController.getFolderName(owner.folderId);
        // Keeps insertion order; here it holds a single entry.
        Map<String, List<PageEntry>> pagesMap = new LinkedHashMap<>();
        pagesMap.put(documentTitle, listener.entries);
        if (listener.download) {
            owner.activity.downloadImages(pagesMap);
        } else {
            owner.activity.shareImages(pagesMap);
        }
    }
}
