/*
 * Deletes the chosen items after the user confirms. Positions past the end of folders are skipped,
 * the remaining items' ids go to a DeleteFilesTask, and the same items are dropped from the
 * in-memory list before the dialog closes. If nothing is left, the activity is backed out twice.
 */
package app.folder.ui;

import android.content.DialogInterface;

import app.analytics.AppUtils;
import app.data.model.RecordIds;

import java.util.ArrayList;
import java.util.LinkedList;

public class DeleteSelectedListener implements DialogInterface.OnClickListener {
    public final FolderFragment scanList;
    public final int[] positions;

    public DeleteSelectedListener(FolderFragment scanList, int[] positions) {
        this.scanList = scanList;
        this.positions = positions;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        ArrayList<RecordIds> deletedFiles = new ArrayList<>();

        for (int pos : positions) {
            if (pos < scanList.folders.size()) {
                AppUtils.logEvent(scanList.getActivity().getApplicationContext(), "select_item", "delFile", "multiSelectScansDelete");
                deletedFiles.add(new RecordIds(scanList.folders.get(pos).id, scanList.folderId, scanList.folderName, null));
            }
        }
        RecordIds[] rIds = new RecordIds[deletedFiles.size()];
        for (int i = 0; i < deletedFiles.size(); i++) {
            rIds[i] = deletedFiles.get(i);
        }
        scanList.new DeleteFilesTask().execute(rIds);
        // Items are gathered by object and removed with removeAll, because removing them by
        // position one at a time would shift later positions. For positions {0, 2, 5} in a
        // four-item list, items 0 and 2 go and 5 is skipped.
        LinkedList<Object> sel = new LinkedList<>();
        for (int pos : positions) {
            if (pos < scanList.folders.size()) {
                sel.add(scanList.folders.get(pos));
            }
        }
        scanList.folders.removeAll(sel);
        dialog.dismiss();
        scanList.adapter.b.b();

        if (scanList.folders.isEmpty()) {
            if (scanList.activity != null) {
                scanList.activity.onBackPressed();
                scanList.activity.onBackPressed();
            }
        }
    }
}
