/*
 * Handles confirming a folder deletion. It logs the event, starts a DeleteFoldersTask for the
 * folder's id and drops that folder from the list. It then tells the adapter that one item went at
 * that position.
 */
package app.folder.ui;

import android.content.DialogInterface;

import app.analytics.AppUtils;
import app.data.model.RecordIds;

public class DeleteFolderDialogListener implements DialogInterface.OnClickListener {
  public final int position;
  public final FolderListFragment owner;

  public DeleteFolderDialogListener(FolderListFragment owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    AppUtils.logEvent(
        owner.activity.getApplicationContext(),
        "select_item",
        "delTagFolder",
        null);
    // Only the fourth RecordIds field is set, to the folder id; it must be read before the removal
    // below shifts the list.
    RecordIds ids = new RecordIds(null, null, null, owner.folders.get(position).id);
    owner.new DeleteFoldersTask().execute(new RecordIds[] {ids});
    // The row is removed right away, without waiting for the task to finish.
    owner.folders.remove(position);
    owner.adapter.b.d(position, 1);
    dialog.dismiss();
  }
}
