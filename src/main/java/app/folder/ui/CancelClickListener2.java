package app.folder.ui;

import android.content.DialogInterface;

/**
 * A class to listen to cancel clicks.
 */
public final class CancelClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Stateless, so a single shared instance serves every dialog.
     */
    public static final CancelClickListener2 INSTANCE = new CancelClickListener2();

    public CancelClickListener2() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // cancel, unlike dismiss, also triggers the dialog's cancel listener.
        dialog.cancel();
    }
}
