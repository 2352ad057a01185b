package app.folder.ui;

import android.content.DialogInterface;

/**
 * Shared, stateless listener that only cancels the dialog, so the single instance can be reused
 * everywhere.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int noFlags = TagListFragment.NO_FLAGS;
        dialog.cancel();
    }
}
