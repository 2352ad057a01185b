/*
 * Sends the picked page entries to the activity's downloadImages as a single group, keyed by the
 * folder name that scannerController returns for the owning fragment's folderId; the LinkedHashMap
 * holds just that one entry.
 */
package app.folder.ui;

import app.data.model.PageEntry;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PngDownloadRunnable implements Runnable {
    public final DownloadMenuItemListener listener;

    public PngDownloadRunnable(DownloadMenuItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        FolderFragment owner = listener.downloadListener.owner;
        String documentTitle = owner.activity.scannerController.getFolderName(owner.folderId);
        Map<String, List<PageEntry>> pagesMap = new LinkedHashMap<>();
        pagesMap.put(documentTitle, listener.entries);
        listener.downloadListener.owner.activity.downloadImages(pagesMap);
    }
}
