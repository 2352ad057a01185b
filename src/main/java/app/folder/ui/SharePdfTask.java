package app.folder.ui;

import app.data.model.DocumentInfo;

import java.util.List;

/**
 * Runs on the thread started by SharePopupMenuListener. It exports the items using the folder
 * document's subtitle and title.
 */
public class SharePdfTask implements Runnable {
    public final FolderFragment.ShareClickListener holder;
    public final List items;

    public SharePdfTask(FolderFragment.ShareClickListener ref, List items) {
        this.holder = ref;
        this.items = items;
    }

    @Override
    public void run() {
        DocumentInfo info =
                holder.owner.activity.scannerController.getFolderDocument(holder.owner.folderId);
        holder.owner.activity.exportScans(items,
                holder.owner.folderId, info.subtitle, info.getTitle(), false);
    }
}
