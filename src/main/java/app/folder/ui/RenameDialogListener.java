/*
 * Handles the positive button of a rename dialog. It reads the typed text, renames the folder
 * through the activity's scanner controller on a background task, and then patches the cached list
 * entry and its row. The listener holds the fragment, the input field, the folder id and the list
 * position captured when the dialog was built. The list must therefore still have that entry at
 * that position when the rename finishes.
 */
package app.folder.ui;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.EditText;

import app.analytics.AppUtils;
import talvaria.scanner.pdf.converter.R;

/**
 * Renames a folder from the text field. Empty input shows a snackbar instead.
 */
public class RenameDialogListener implements DialogInterface.OnClickListener {

    public final TagListFragment owner;
    public final EditText input;
    public final Long folderId;
    public final int position;

    public RenameDialogListener(TagListFragment owner, EditText input, Long folderId, int position) {
        this.owner = owner;
        this.input = input;
        this.folderId = folderId;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Read once on the main thread at click time; this final copy is what both the background
        // rename and the list update use.
        final String name = input.getText().toString();

        // A name made only of spaces passes this check.
        if (name!= null && !name.isEmpty()) {
            // The rename runs in doInBackground. onPreExecute and onPostExecute run on the main
            // thread, so the progress indicator is shown and hidden there.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    AppUtils.showProgress(owner.activity, null);

                }

                @Override
                protected Void doInBackground(Void... v) {
                    owner.activity.scannerController.renameFolder(folderId, name);
                    return null;
                }

                @Override
                protected void onPostExecute(Void v) {
                    super.onPostExecute(v);
                    AppUtils.hideKeyboard(owner.activity);
                    AppUtils.dismissProgress();
                    // The cached entry's subtitle is set to the new name so the list can show it
                    // without a reload; position must still point at the renamed folder.
                    owner.folders.get(position).subtitle = name;
                    owner.adapter.d(position);
                }

            }.execute();
        } else {
            owner.activity.showSnackbar(owner.getString(R.string.toast_fill_name));
        }
    }
}
