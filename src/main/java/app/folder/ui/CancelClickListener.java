/*
 * Dialog button handler that only cancels its dialog; the FolderListFragment passed in is not
 * kept.
 */
package app.folder.ui;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public CancelClickListener(FolderListFragment host) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
