package app.folder.ui;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.data.model.DocumentInfo;
import app.data.model.PageEntry;

/**
 * Shares the pages of every selected folder as images, grouped by folder title.
 */
public class LoadFolderContentsRunnable implements Runnable {
    public final FolderListFragment.ShareClickListener owner;
    public final List folders;

    public LoadFolderContentsRunnable(FolderListFragment.ShareClickListener owner, List folders) {
        this.owner = owner;
        this.folders = folders;
    }

    @Override
    public void run() {
        // Insertion order follows the selection order. Folders sharing a title share one entry.
        Map<String, List<PageEntry>> folderMap = new LinkedHashMap<String, List<PageEntry>>();
        Iterator iterator = folders.iterator();
        while (iterator.hasNext()) {
            DocumentInfo folder = (DocumentInfo) iterator.next();
            // A fresh list per title; a folder with a title already seen adds its pages to it.
            List pages = folderMap.containsKey(folder.getTitle()) ? folderMap.get(folder.getTitle()) : new LinkedList<PageEntry>();
            owner.host.activity.scannerController.loadPages(folder.id, pages);
            folderMap.put(folder.getTitle(), pages);
        }
        owner.host.activity.shareImages(folderMap);
    }
}
