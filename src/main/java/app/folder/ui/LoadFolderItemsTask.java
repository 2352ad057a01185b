/*
 * Loads one folder's pages off the main thread through the scanner controller and hands them to
 * the activity's shareImages as a map keyed by the folder title. doInBackground fills a fresh
 * list, and onPostExecute wraps it once it is back on the main thread.
 */
package app.folder.ui;

import android.os.AsyncTask;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.data.model.DocumentSummary;
import app.data.model.PageEntry;

public class LoadFolderItemsTask extends AsyncTask<Void, Void, List<PageEntry>> {
    public final TagListFragment owner;
    public final DocumentSummary folder;
    public final int position;

    public LoadFolderItemsTask(TagListFragment owner, DocumentSummary folder, int position) {
        this.owner = owner;
        this.folder = folder;
        this.position = position;
    }

    @Override
    public List<PageEntry> doInBackground(Void... args) {
        List<PageEntry> items = new LinkedList<PageEntry>();
        owner.activity.scannerController.loadPages(folder.id, items);
        return items;
    }

    @Override
    public void onPostExecute(List<PageEntry> items) {
        // The title is read from the folder captured at start, whatever now sits at position.
        Map<String, List<PageEntry>> pageMap = new LinkedHashMap<String, List<PageEntry>>();
        // Every pass writes the same key and list, so the map ends with one entry; with no pages
        // the loop never runs and an empty map goes to shareImages.
        for (int i = 0; i < items.size(); i++)
            pageMap.put(folder.getTitle(), items);
        owner.activity.shareImages(pageMap);
    }
}
