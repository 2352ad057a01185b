/*
 * Negative-button listener for the delete-folder confirmation built in FolderItemMenuListener. It
 * ignores which button was pressed and cancels the dialog.
 */
package app.folder.ui;

import android.content.DialogInterface;

/**
 * A class to listen to cancel clicks.
 */
public final class DeleteFolderCancelListener implements DialogInterface.OnClickListener {
    /**
     * Stateless, so a single shared instance serves every dialog.
     */
    public static final DeleteFolderCancelListener INSTANCE = new DeleteFolderCancelListener();

    /**
     * The constructor is public, so callers can create their own instances besides INSTANCE.
     */
    public DeleteFolderCancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // cancel, unlike dismiss, also triggers the dialog's cancel listener.
        dialog.cancel();
    }
}
