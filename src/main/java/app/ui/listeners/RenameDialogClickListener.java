/*
 * Dialog button handler for renaming a folder. A non-empty typed name is saved in the background
 * while a progress indicator shows. Afterwards it hides the keyboard and the progress. It then
 * runs a RenameSuccessToastRunnable that updates the shown name and confirms the change.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.TextView;

import app.analytics.AppUtils;
import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;

public class RenameDialogClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final EditText input;
    public final Long folderId;
    public final TextView nameView;

    public RenameDialogClickListener(MainActivity activity, EditText input, Long folderId, TextView nameView) {

        this.activity = activity;
        this.input = input;
        this.folderId = folderId;
        this.nameView = nameView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = input.getText().toString();

        // An empty name gets a toast and nothing is saved. A name made only of spaces passes,
        // since only emptiness is checked.
        if (name == null || name.isEmpty()) {
            activity.showToast(activity.getString(R.string.toast_fill_name));
        } else {

            new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // Progress appears on the UI thread before renameFolder runs in the
                    // background. onPostExecute dismisses it once that call returns.
                    AppUtils.showProgress(activity, null);
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    activity.scannerController.renameFolder(folderId, name);
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    AppUtils.hideKeyboard(activity);
                    AppUtils.dismissProgress();

                    // onPostExecute is already on the UI thread, so runOnUiThread runs the name
                    // update and toast at once.
                    activity.runOnUiThread(new RenameSuccessToastRunnable(RenameDialogClickListener.this, name));
                }
            }.execute();

        }
    }
}
