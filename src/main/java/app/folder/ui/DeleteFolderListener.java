/*
 * Handles the confirming click of a folder-delete dialog: logs the event, starts the owner's
 * DeleteFolderTask for the folder at position, drops that folder from the owner's list and
 * dismisses the dialog.
 */
package app.folder.ui;

import android.content.DialogInterface;

import app.analytics.AppUtils;
import app.data.model.RecordIds;

public class DeleteFolderListener implements DialogInterface.OnClickListener {
    public final TagListFragment owner;
    public final int position;

    public DeleteFolderListener(TagListFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.logEvent(owner.activity.getApplicationContext(),
                "select_item", "delTagFolder", null);
        // The id is read before the removal below, which shifts every later entry down by one.
        RecordIds id = new RecordIds(null, null, null, owner.folders.get(position).id);
        owner.new DeleteFolderTask().execute(id);
        owner.folders.remove(position);
        owner.adapter.b.d(position, 1);
        dialog.dismiss();
    }
}
