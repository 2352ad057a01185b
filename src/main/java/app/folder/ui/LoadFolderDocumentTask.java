/*
 * AsyncTask that fetches a folder document by id from the activity's scannerController in the
 * background. Back on the UI thread, it calls showHome(4, false, 0). getActivity is called
 * separately on each thread, and either call may find the fragment detached.
 */
package app.folder.ui;

import android.os.AsyncTask;

import app.data.model.DocumentInfo;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;

/**
 * Loads a folder's document off the UI thread, then sends the activity back home.
 */
public class LoadFolderDocumentTask extends AsyncTask<Long, Void, DocumentInfo> {

    /**
     * Read on both threads. The activity is looked up again after the load, so the home switch
     * depends on whether the fragment is attached at that moment.
     */
    public final BaseFragment fragment;

    @Override
    public DocumentInfo doInBackground(Long... folderIDS) {
        // Only the first id is read, so at least one must be passed. The host must be a
        // MainActivity; with no activity left, nothing is loaded.
        MainActivity activity = (MainActivity) fragment.getActivity();
        return activity == null ? null : activity.scannerController.getFolderDocument(folderIDS[0]);
    }

    public LoadFolderDocumentTask(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostExecute(DocumentInfo result) {
        super.onPostExecute(result);

        MainActivity activity = (MainActivity) fragment.getActivity();
        // The fragment may be detached by the time the task ends, so the home switch is skipped
        // when there is no activity.
        if (activity != null) {
            activity.showHome(4, false, 0);
        }
    }
}
