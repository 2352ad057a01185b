/*
 * Click handler that starts loading a document's pages off the main thread. It does this by
 * handing a MainActivityLoadFilesRunnable for the document to AsyncTask's shared background
 * executor.
 */
package app.ui.listeners;

import android.os.AsyncTask;
import android.view.View;

import app.data.model.DocumentInfo;
import talvaria.scanner.pdf.converter.view.activities.MainActivityTaskHolder;

public final class DocumentLoadClickListener implements View.OnClickListener {

    public final MainActivityTaskHolder holder;
    public final DocumentInfo document;

    public DocumentLoadClickListener(MainActivityTaskHolder holder, DocumentInfo document) {
        this.holder = holder;
        this.document = document;
    }

    @Override
    public final void onClick(View view) {
        loadPages(holder, document);
    }

    private void loadPages(MainActivityTaskHolder holder, DocumentInfo document) {
        // The runnable reads pages from the scanner controller here and later posts its UI work
        // back to the activity itself.
        AsyncTask.execute(new MainActivityLoadFilesRunnable(holder, document));
    }
}
