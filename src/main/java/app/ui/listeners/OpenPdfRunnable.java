/*
 * UI-thread step that shows a document's pages. It wires the download and share icons to
 * MainActivity.exportPdf, then shows a PdfListFragment built from the folder id and page paths.
 * Both buttons export the same folder with the same title and page count. They differ only in the
 * boolean flag and the action label.
 */
package app.ui.listeners;

import android.view.View;

import app.folder.ui.PdfListFragment;
import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;

import java.util.List;

public class OpenPdfRunnable implements Runnable {

    public final MainActivity activity;
    public final Long folderId;
    public final String folderName;
    public final String title;
    public final List pages;
    public final List paths;

    public OpenPdfRunnable(MainActivity activity, Long folderId, String folderName, String title, List pages, List paths) {
        this.activity = activity;
        this.folderId = folderId;
        this.folderName = folderName;
        this.title = title;
        this.pages = pages;
        this.paths = paths;
    }

    @Override
    public void run() {
        // Each run replaces these listeners, so the icons act on the document opened most
        // recently.
        activity.findViewById(R.id.iv_pdfdownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pages.size() is read when the icon is clicked, not when the listener is set.
                activity.exportPdf(folderId, folderName, title, pages.size(), "openpdf", true, "downloadpdf");
            }
        });

        activity.findViewById(R.id.iv_sharepdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.exportPdf(folderId, folderName, title, pages.size(), "openpdf", false, "shareDoc");
            }
        });
        // The fragment gets the paths built off the main thread, in page order.
        PdfListFragment fragment = new PdfListFragment(folderId, paths, a.u.m.b(activity.getApplication(), "watermark"));
        activity.showFragment(fragment, true);
    }
}
