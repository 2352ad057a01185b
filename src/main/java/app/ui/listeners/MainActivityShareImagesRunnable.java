/*
 * Runs on whichever thread executes it: looks up the document title by id, wraps the selection
 * list in a one-entry map, passes it to MainActivity.shareImages and then posts
 * MainActivityExitSelectionRunnable. The raw list is stored in the map as List<PageEntry>, so
 * callers must fill it with PageEntry elements.
 */
package app.ui.listeners;

import app.data.model.DocumentInfo;
import app.data.model.PageEntry;
import talvaria.scanner.pdf.converter.view.activities.MainActivityTaskHolder;

import com.google.android.material.snackbar.Snackbar;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Shares the selected pages of one document as images, keyed by the document's title, then leaves
 * selection mode.
 */
public final class MainActivityShareImagesRunnable implements Runnable {

    public final MainActivityTaskHolder holder;
    public final List selected;
    public final DocumentInfo document;

    public MainActivityShareImagesRunnable(MainActivityTaskHolder holder, List selected, DocumentInfo document) {
        this.holder = holder;
        this.selected = selected;
        this.document = document;
    }

    @Override
    public final void run() {
        shareSelected(holder, selected, document);
    }
    private void shareSelected(MainActivityTaskHolder holder, List selected, DocumentInfo document) {
        // An empty selection shows a hint instead of sharing.
        if (selected.size() == 0) {
            Snackbar.make(holder.mainActivity.binding.rootLayout, "Select single file", Snackbar.LENGTH_LONG).show();
        } else {
            // getDocumentTitle returns the document row's displayName, so that becomes the only
            // key shareImages receives.
            String title = holder.mainActivity.scannerController.getDocumentTitle(document.id);
            // LinkedHashMap keeps insertion order; here it always holds exactly one entry.
            LinkedHashMap<String, List<PageEntry>> selectedDocs = new LinkedHashMap<>();
            selectedDocs.put(title, selected);
            holder.mainActivity.shareImages(selectedDocs);
            // Leaving selection mode changes views, so it is posted to the UI thread.
            holder.mainActivity.runOnUiThread(new MainActivityExitSelectionRunnable(holder));
        }
    }
}
