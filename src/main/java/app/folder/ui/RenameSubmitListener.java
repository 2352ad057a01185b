/*
 * Validates the name typed in a FolderListFragment rename dialog. When the name is valid, it
 * renames the tag at the given list position on a background task and closes the dialog. The error
 * label is hidden at the start of every click and shown again only if validation fails, so a
 * corrected name clears an old error.
 */
package app.folder.ui;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * A class to listen to rename clicks.
 */
public class RenameSubmitListener implements View.OnClickListener {

    public final FolderListFragment host;
    public final TextView errorTextView;
    public final EditText nameEditText;
    public final int position;
    public final Dialog dialog;

    public RenameSubmitListener(FolderListFragment host, TextView errorTextView, EditText nameEditText, int position,
                                Dialog dialog) {
        this.host = host;
        this.errorTextView = errorTextView;
        this.nameEditText = nameEditText;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        errorTextView.setVisibility(View.GONE);

        final String name = nameEditText.getText().toString();

        // Accepts a name with at least one non-space character, of up to 30 characters. Empty or
        // whitespace-only names show the error.
        if (name != null && !name.replaceAll(" ", "").isEmpty() && name.length() <= 30 ) {
            // For example, "   " reduces to an empty string once spaces are removed and shows the
            // error, and a 31-character name fails the length test.
            new AsyncTask() {
                @Override
                public Object doInBackground(Object[] objects) {
                    // The stored name and the in-memory folder are updated off the UI thread. The
                    // adapter is refreshed afterwards on the UI thread.
                    host.activity.scannerController.renameTag(host.folders.get(position).id, name);
                    host.folders.get(position).subtitle = name;
                    return null;
                }

                @Override
                public void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    host.adapter.notifyItemChanged(position);
                }
            }.execute();
            // The dialog closes right after the task is started, without waiting for the rename or
            // the row refresh.
            dialog.dismiss();
        } else {
            errorTextView.setVisibility(View.VISIBLE);
        }
    }
}
