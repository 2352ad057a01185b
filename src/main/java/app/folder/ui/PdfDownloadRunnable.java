/*
 * Exports the picked pages of the owning fragment's folder: reads that folder's DocumentInfo, then
 * passes the page ids, folder id, subtitle, title and true to the activity's exportScans.
 */
package app.folder.ui;

import app.data.model.DocumentInfo;

public class PdfDownloadRunnable implements Runnable {
    public final DownloadMenuItemListener listener;

    public PdfDownloadRunnable(DownloadMenuItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        FolderFragment owner = listener.downloadListener.owner;
        DocumentInfo info = owner.activity.scannerController.getDocumentInfo(owner.folderId);
        owner.activity.exportScans(listener.pageIds, owner.folderId, info.subtitle, info.getTitle(), true);
    }
}
