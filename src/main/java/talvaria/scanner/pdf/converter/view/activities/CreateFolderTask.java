/*
 * Runs the add-folder step off the main thread: doInBackground inserts a tag named folderName
 * under the listener's folderId through the activity's ScannerController and logs the event, then
 * onPostExecute routes the UI. Every value it uses comes from the FolderNameClickListener that
 * created it.
 */
package talvaria.scanner.pdf.converter.view.activities;

import android.os.AsyncTask;

import app.analytics.AppUtils;

public class CreateFolderTask extends AsyncTask<Void, Void, Void> {

    public final FolderNameClickListener folderNameClickListener;
    public final String folderName;

    public CreateFolderTask(FolderNameClickListener folderNameClickListener, String folderName) {
        this.folderNameClickListener = folderNameClickListener;
        this.folderName = folderName;
    }

    @Override
    protected Void doInBackground(Void... Void) {
        this.folderNameClickListener.mainActivity.scannerController.insertTag(true, folderName, null, folderNameClickListener.folderId);
        AppUtils.logEvent(folderNameClickListener.mainActivity.getApplicationContext(), "select_item", "add_folder_tag", folderName);
        return null;
    }

    @Override
    protected void onPostExecute(Void Void) {
        super.onPostExecute(Void);
        // Set before routing. Once it is true, navigateToFolder with a null id shows a
        // TagListFragment instead of reopening the add-folder dialog.
        folderNameClickListener.mainActivity.homeReady.set(true);
        if (this.folderNameClickListener.folderId == null) {
            this.folderNameClickListener.mainActivity.showHome(4, true, 1);
        } else {
            this.folderNameClickListener.mainActivity.navigateToFolder(this.folderNameClickListener.folderId, false);
        }
    }

}
