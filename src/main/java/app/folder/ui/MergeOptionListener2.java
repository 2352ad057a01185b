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
 * Merges every page keyed in pageMap on a background task. The delete radio removes the sources;
 * the keep radio keeps them.
 */
public class MergeOptionListener2 implements RadioGroup.OnCheckedChangeListener {
    public final FolderListFragment.MoreClickListener owner;
    public final Dialog dialog;

    public MergeOptionListener2(FolderListFragment.MoreClickListener owner, Dialog dialog) {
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

            new AsyncTask<Void, Void, Void>() {

                @Override
                public Void doInBackground(Void... params) {
                    Set<String> pages = owner.this$0.pageMap.entries.keySet();
                    // The key set is copied into a list before the controller call, so the merge
                    // gets its own ordered list.
                    List<String> keys = new LinkedList<>(pages);
                    owner.this$0.activity.scannerController.mergeAndDelete(keys);
                    return null;
                }

                @Override
                public void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // In this branch the toast is shown before the activity check, so it appears
                    // even if the activity is finishing.
                    Toast.makeText(owner.this$0.activity, owner.this$0.y(R.string.done_text), Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    if (owner.this$0.navButton != null) {
                        owner.this$0.navButton.performClick();
                    }
                    // The task can outlive the activity, so going home is skipped once it is null
                    // or finishing.
                    if (!(owner.this$0.activity == null || owner.this$0.activity.isFinishing()))
                        owner.this$0.activity.showHome(owner.this$0.folderId, false, 0);

                }
            }.execute();

        } else if (radio_keep.isChecked()) {
            new AsyncTask<Void, Void, Void>() {

                @Override
                public Void doInBackground(Void... params) {
                    Set<String> pages = owner.this$0.pageMap.entries.keySet();
                    List<String> keys = new LinkedList<>(pages);
                    owner.this$0.activity.scannerController.mergeAndKeep(keys);
                    return null;
                }

                @Override
                public void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // In this branch the nav button is clicked before the dialog closes, and the
                    // toast is shown only while the activity is alive.
                    if (owner.this$0.navButton != null) {
                        owner.this$0.navButton.performClick();
                    }
                    dialog.dismiss();
                    if (!(owner.this$0.activity == null || owner.this$0.activity.isFinishing())) {
                        Toast.makeText(owner.this$0.activity, owner.this$0.y(R.string.done_text), Toast.LENGTH_LONG).show();
                        owner.this$0.activity.showHome(owner.this$0.folderId, false, 0);
                    }

                }
            }.execute();
        }

    }
}
