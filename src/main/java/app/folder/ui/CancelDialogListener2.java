package app.folder.ui;

import android.content.DialogInterface;

/**
 * A single shared listener with no state that cancels the dialog for whichever button is pressed.
 */
public final class CancelDialogListener2 implements DialogInterface.OnClickListener {
    public static final CancelDialogListener2 INSTANCE = new CancelDialogListener2();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
