/*
 * Background job that prepares a document for PDF viewing. It logs the request, reads the title
 * and page list from the scanner controller, and builds a file path for each page. It then posts
 * an OpenPdfRunnable with the results to the UI thread. loadPages fills the given list in place.
 */
package app.ui.listeners;

import app.analytics.AppUtils;
import app.data.model.DocumentInfo;
import app.data.model.PageEntry;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;
import talvaria.scanner.pdf.converter.view.activities.MainActivityTaskHolder;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class MainActivityLoadFilesRunnable implements Runnable {

    public final MainActivityTaskHolder holder;
    public final DocumentInfo document;

    public MainActivityLoadFilesRunnable(MainActivityTaskHolder holder, DocumentInfo document) {
        this.holder = holder;
        this.document = document;
    }

    @Override
    public final void run() {
        AppUtils.logEvent(holder.mainActivity.getApplicationContext(), "select_item", "pdf", "topBar");
        String title = holder.mainActivity.scannerController.getDocumentTitle(document.id);
        Long id = document.id;
        MainActivity activity = holder.mainActivity;
        Objects.requireNonNull(activity);
        List<PageEntry> pages = new LinkedList<>();
        activity.scannerController.loadPages(id, pages);
        List paths = new LinkedList();
        for (PageEntry pageEntry : pages) {
            // Each path is the external files directory, then IndianTalvaRia/, then the page name.
            // For example, a page named p1 gives <externalDir>/IndianTalvaRia/p1. Paths keep page
            // order.
            paths.add(activity.getApplicationContext().getExternalFilesDir(null) + "/" + "IndianTalvaRia/" + pageEntry.name);
        }
        // View changes must run on the main thread, so they are posted, not done here.
        activity.runOnUiThread(new OpenPdfRunnable(activity, id, document.subtitle, title, pages, paths));
    }
}
