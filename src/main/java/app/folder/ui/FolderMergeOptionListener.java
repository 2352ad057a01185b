/*
 * Reacts to a choice in the merge dialog's radio group by merging, on an AsyncTask, the documents
 * selected in the host fragment's adapter. The delete branch calls mergeAndDelete and the keep
 * branch calls mergeAndKeep. Each passes a list copied from the selectedIds keys. Afterwards, on
 * the UI thread, each branch closes the dialog and clicks backAltIcon if it exists. While the
 * activity is alive, each branch also shows a toast and returns home with listKey.
 */
package app.folder.ui;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import talvaria.scanner.pdf.converter.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Merges every document keyed in the adapter's selectedIds on a background task. The delete radio removes the sources;
 * the keep radio keeps them.
 */
public class FolderMergeOptionListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Reaches the FolderListFragment through host, which supplies the adapter, activity,
     * backAltIcon and listKey.
     */
    public final FolderListFragment.MoreClickListener owner;
    /**
     * The merge dialog: both branches read its radios and dismiss it after the merge.
     */
    public final Dialog dialog;

    public FolderMergeOptionListener(FolderListFragment.MoreClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton radio_delete = dialog.findViewById(R.id.radio_merge_delete);
        RadioButton radio_keep = dialog.findViewById(R.id.radio_merge_keep);

        // The state of both radios is read instead of checkedId. If neither is checked, nothing
        // runs.
        if (radio_delete.isChecked()) {

            // The anonymous task holds a reference to this listener, and through it to the
            // fragment and dialog, until it finishes.
            new AsyncTask<Void, Void, Void>() {

                @Override
                public Void doInBackground(Void... params) {
                    // keySet is a live view of the adapter's map when the task runs, so a
                    // selection change before then alters what is merged.
                    Set<Long> pages = owner.host.adapter.selectedIds.keySet();
                    // The key set is copied into a list before the controller call, so the merge
                    // gets its own ordered list.
                    List<Long> keys = new LinkedList<>(pages);
                    owner.host.activity.scannerController.mergeAndDelete(keys);
                    return null;
                }

                @Override
                public void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // In this branch the toast is shown before the nav button is clicked, and only
                    // while the activity is alive.
                    if (!(owner.host.activity == null || owner.host.activity.isFinishing()))
                        Toast.makeText(owner.host.activity, owner.host.y(R.string.done_text), Toast.LENGTH_LONG).show();
                    // The dialog is dismissed whether or not the activity is still alive.
                    dialog.dismiss();
                    if (owner.host.backAltIcon != null) {
                        owner.host.backAltIcon.performClick();
                    }
                    // The task can outlive the activity, so going home is skipped once it is null
                    // or finishing.
                    if (!(owner.host.activity == null || owner.host.activity.isFinishing()))
                        owner.host.activity.showHome(owner.host.listKey, false, 0);

                }
            }.execute();

        } else if (radio_keep.isChecked()) {
            new AsyncTask<Void, Void, Void>() {

                @Override
                public Void doInBackground(Void... params) {
                    // Same copy of the selected keys as in the delete branch, taken on the worker
                    // thread.
                    Set<Long> pages = owner.host.adapter.selectedIds.keySet();
                    List<Long> keys = new LinkedList<>(pages);
                    owner.host.activity.scannerController.mergeAndKeep(keys);
                    return null;
                }

                @Override
                public void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // In this branch the nav button is clicked before the dialog closes, and the
                    // toast is shown only while the activity is alive.
                    if (owner.host.backAltIcon != null) {
                        owner.host.backAltIcon.performClick();
                    }
                    dialog.dismiss();
                    if (!(owner.host.activity == null || owner.host.activity.isFinishing())) {
                        Toast.makeText(owner.host.activity, owner.host.y(R.string.done_text), Toast.LENGTH_LONG).show();
                        // Here the home switch shares one alive check with the toast, while the
                        // delete branch tests twice.
                        owner.host.activity.showHome(owner.host.listKey, false, 0);
                    }

                }
            }.execute();
        }

    }
}
