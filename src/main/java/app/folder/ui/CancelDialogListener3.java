/*
 * Cancels the clicked dialog whatever button was pressed; it holds no state, so the single
 * INSTANCE can serve every dialog.
 */
package app.folder.ui;

import android.content.DialogInterface;

public final class CancelDialogListener3 implements DialogInterface.OnClickListener {
    public static final CancelDialogListener3 INSTANCE = new CancelDialogListener3();

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }
}
