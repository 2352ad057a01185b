/*
 * Collects the pages of each selected document and hands them to the activity's shareImages as a
 * map from title to page list. ShareMenuListener starts it on a new thread.
 */
package app.folder.ui;

import app.data.model.DocumentSummary;
import app.data.model.PageEntry;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BuildPageMapTask implements Runnable {
    public final TagListFragment.ShareMenuClickListener owner;
    public final List items;

    public BuildPageMapTask(TagListFragment.ShareMenuClickListener owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        // Insertion order follows items, and when two documents share a title only the later one's
        // pages are kept.
        Map<String, List<PageEntry>> pageMap = new LinkedHashMap<>();
        for (DocumentSummary source : (List<DocumentSummary>) items) {
            List<PageEntry> pages = new LinkedList<>();
            owner.fragment.activity.scannerController.loadPages(source.id, pages);
            pageMap.put(source.getTitle(), pages);
        }
        owner.fragment.activity.shareImages(pageMap);
    }
}
