/*
 * Starts a merge as soon as an option is checked in the merge dialog that FolderMenuListener
 * opens. The delete option calls mergeDocumentsDeleting and the keep option calls
 * mergeDocumentsKeeping, each on an AsyncTask's background thread. Afterwards, on the main thread,
 * a done toast appears, the dialog is dismissed, backImageAlt is clicked and showHome is called.
 * When neither button is checked nothing starts.
 */
package app.folder.ui;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import talvaria.scanner.pdf.converter.R;

import java.util.LinkedList;
import java.util.Set;

public class MergeOptionListener implements RadioGroup.OnCheckedChangeListener {
    public final TagListFragment.MoreMenuClickListener owner;
    public final Dialog dialog;

    public MergeOptionListener(TagListFragment.MoreMenuClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        final RadioButton delete = dialog.findViewById(R.id.radio_merge_delete);
        final RadioButton keep = dialog.findViewById(R.id.radio_merge_keep);

        // The buttons' own state decides the branch rather than checkedId, and delete is tested
        // first.
        if(delete.isChecked()) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void[] objects) {
                    // Keys of selectedIds are passed here, while the download path reads its
                    // values as list indexes; the keys are copied into a LinkedList before the
                    // call.
                    Set keySet = owner.fragment.adapter.selectedIds.keySet();
                    LinkedList pendingDocs = new LinkedList<>(keySet);
                    owner.fragment.activity.scannerController.mergeDocumentsDeleting(pendingDocs);
                    return null;
                }

                @Override
                protected void onPostExecute(Void res) {
                    super.onPostExecute(res);
                    Toast.makeText(owner.fragment.activity, owner.fragment.y(R.string.done_text), Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    owner.fragment.backImageAlt.performClick();
                    owner.fragment.activity.showHome(4, false, 0);
                }
            }.execute();
        } else if(keep.isChecked()) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void[] objects) {
                    Set keySet = owner.fragment.adapter.selectedIds.keySet();
                    LinkedList pendingDocs = new LinkedList<>(keySet);
                    owner.fragment.activity.scannerController.mergeDocumentsKeeping(pendingDocs);
                    return null;
                }

                @Override
                protected void onPostExecute(Void res) {
                    super.onPostExecute(res);
                    // This branch clicks backImageAlt before the toast, and the delete branch
                    // after it; both dismiss the dialog before showHome.
                    owner.fragment.backImageAlt.performClick();
                    Toast.makeText(owner.fragment.activity, owner.fragment.y(R.string.done_text), Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    owner.fragment.activity.showHome(4, false, 0);
                }
            }.execute();
        }
    }
}
