/*
 * Background task that fetches a document by id from the activity's scanner controller. Back on
 * the UI thread, it asks the activity to export that document as a PDF to share.
 */
package app.ui.listeners;

import android.os.AsyncTask;

import app.data.model.DocumentInfo;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;

public class LoadDocumentTask extends AsyncTask<Long, Void, DocumentInfo> {

    public final MainActivity activity;

    public LoadDocumentTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected DocumentInfo doInBackground(Long... ids) {
        // Only the first id is used, so execute must be given at least one.
        return activity.scannerController.getDocument(ids[0]);
    }

    @Override
    protected void onPostExecute(DocumentInfo document) {
        super.onPostExecute(document);
        activity.exportPdf(document.id, document.subtitle, document.getTitle(), document.pageCount,
                "topBar", false, "shareDoc");
    }
}
