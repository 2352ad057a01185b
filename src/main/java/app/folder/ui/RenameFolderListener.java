/*
 * Checks the typed name and, when it passes, renames the tag on a background AsyncTask and updates
 * the title in the owner's folders list. It then calls the adapter's d with the position on the
 * main thread.
 */
package app.folder.ui;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.analytics.AppUtils;

/**
 * Renames a tag folder from the dialog text. Rejected input shows the status view and keeps the
 * dialog open.
 */
public class RenameFolderListener implements View.OnClickListener {
    public final TagListFragment owner;
    public final TextView statusView;
    public final EditText editText;
    public final int position;
    public final Dialog dialog;

    public RenameFolderListener(TagListFragment owner, TextView statusView, EditText editText, int position, Dialog dialog) {
        this.owner = owner;
        this.statusView = statusView;
        this.editText = editText;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Hiding the status first clears an error left from an earlier rejected try.
        statusView.setVisibility(View.GONE);
        // Final so the anonymous task below can use it.
        final String name = editText.getText().toString();
        // Accepted input is at most 30 characters with at least one non-space. For example, ""
        // and "   " are rejected.
        if (name!= null  && (!name.isEmpty() && !name.replaceAll(" ", "").isEmpty()) && name.length() <= 30) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... v) {
                    AppUtils.logEvent(owner.activity.getApplicationContext(), "select_item", "renameTagFolder", name);
                    owner.activity.scannerController.renameTag(owner.folders.get(position).id, name);
                    owner.folders.get(position).title = name;
                    return null;
                }

                // onPostExecute runs on the main thread after the rename and the title change, so
                // the adapter sees the new title.
                @Override
                protected void onPostExecute(Void v) {
                    super.onPostExecute(v);
                    owner.adapter.d(position);
                }


            }.execute();
            // The dialog closes right away, without waiting for the background rename.
            dialog.dismiss();
        } else {
            statusView.setVisibility(View.VISIBLE);
        }
    }
}
