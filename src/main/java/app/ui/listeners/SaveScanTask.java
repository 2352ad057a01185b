/*
 * Saves scanned pages in the background and then opens the folder they went to. onPreExecute
 * raises the activity's isBusy flag, and doInBackground passes the image paths and docId to
 * scannerController.scanPages. onPostExecute opens the folder id that comes back, starts
 * SaveScanCleanupRunnable on its own thread and lowers isBusy.
 */
package app.ui.listeners;

import android.os.AsyncTask;

import talvaria.scanner.pdf.converter.view.activities.MainActivity;

public class SaveScanTask extends AsyncTask {
    public final MainActivity activity;
    public final Long docId;

    @Override
    public Object doInBackground(final Object[] imagePaths) {
        return this.activity.scannerController.scanPages((String[]) imagePaths, this.docId, this.activity, null);
    }

    @Override
    public void onPostExecute(final Object result) {
        final Long folderId = (Long) result;
        super.onPostExecute(folderId);
        this.activity.openFolderById(folderId, "scanComplete");
        new Thread(new SaveScanCleanupRunnable(this)).start();
        this.activity.isBusy.set(false);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        this.activity.isBusy.set(true);
    }

    public SaveScanTask(final MainActivity activity, final Long docId) {
        this.activity = activity;
        this.docId = docId;
    }
}
