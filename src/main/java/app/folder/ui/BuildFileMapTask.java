/*
 * Builds a title-to-pages map for the given documents and passes it, in the items' order, to the
 * activity's downloadImages. For each document, scannerController fills a fresh list with that
 * document's pages.
 */
package app.folder.ui;

import app.data.model.DocumentSummary;
import app.data.model.PageEntry;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BuildFileMapTask implements Runnable {
    public final TagListFragment owner;
    public final List items;

    public BuildFileMapTask(TagListFragment owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        Map<String, List<PageEntry>> map = new LinkedHashMap<>();
        for (DocumentSummary summary : (List<DocumentSummary>) items) {
            LinkedList<PageEntry> list = new LinkedList<>();
            owner.activity.scannerController.collectPages(summary.id, list);
            // Two documents with the same title share one key, so the later page list replaces the
            // earlier one.
            map.put(summary.getTitle(), list);
        }
        owner.activity.downloadImages(map);
    }
}
