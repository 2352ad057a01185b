/*
 * Shares the given pages as images: it looks up the folder's name by folderId and passes
 * shareImages a one-entry map from that name to the items list.
 */
package app.folder.ui;

import app.data.model.PageEntry;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SharePngTask implements Runnable {
    public final FolderFragment.ShareClickListener holder;
    public final List items;

    public SharePngTask(FolderFragment.ShareClickListener ref, List items) {
        this.holder = ref;
        this.items = items;
    }

    @Override
    public void run() {
        String folderName =
                holder.owner.activity.scannerController.getFolderName(holder.owner.folderId);
        Map<String, List<PageEntry>> pageFiles = new LinkedHashMap<>();
        // The raw items list goes into the map unchecked, so it must hold PageEntry objects.
        pageFiles.put(folderName, items);
        holder.owner.activity.shareImages(pageFiles);

    }
}
