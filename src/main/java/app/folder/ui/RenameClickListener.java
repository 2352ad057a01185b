/*
 * Handles the confirm button of a folder rename dialog. It reads the text from nameField. An empty
 * name shows a snackbar asking for a name. Otherwise an AsyncTask shows progress on the UI thread,
 * then renames folderId through the activity's scannerController in the background. Afterwards it
 * hides the keyboard, dismisses progress and calls showHome.
 */
package app.folder.ui;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.EditText;

import talvaria.scanner.pdf.converter.R;

import app.analytics.AppUtils;

public class RenameClickListener implements DialogInterface.OnClickListener {

    public final FolderListFragment host;
    public final Long folderId;
    public final EditText nameField;

    @Override
    public void onClick(DialogInterface dialog, int which) {

        String name = nameField.getText().toString();

        // Only an empty string is rejected; a name made only of spaces is passed on unchanged.
        if (name == null || (name.isEmpty())) {
            host.activity.showSnackbar(
                host.y(R.string.toast_fill_name));
        } else {
            AsyncTask<Void, Integer, Void> renameFolder = new AsyncTask<Void, Integer, Void>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    AppUtils.showProgress(host.activity, null);
                }

                @Override
                protected Void doInBackground(Void... params) {
                    host.activity.scannerController.renameFolder(folderId, name);
                    return null;
                }

                @Override
                protected void onPostExecute(Void res) {
                    super.onPostExecute(res);
                    AppUtils.hideKeyboard(host.activity);
                    AppUtils.dismissProgress();
                    host.activity.showHome(4, false, 0);
                }
            };

            // Actually rename the folder
            renameFolder.execute();
        }
    }

    /**
     * Arguments arrive as host, nameField, folderId, an order unlike the field declarations.
     */
    public RenameClickListener(FolderListFragment host, EditText nameField, Long folderId) {
        this.host = host;
        this.nameField = nameField;
        this.folderId = folderId;
    }
}
