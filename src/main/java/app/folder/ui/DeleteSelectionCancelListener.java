/*
 * Dialog listener shared through INSTANCE. The index of the pressed button is ignored.
 */
package app.folder.ui;

import android.content.DialogInterface;

/**
 * A single shared listener with no state that cancels the dialog for whichever button is pressed.
 */
public final class DeleteSelectionCancelListener implements DialogInterface.OnClickListener {
    public static final DeleteSelectionCancelListener INSTANCE = new DeleteSelectionCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Cancelling touches no selection or data.
        dialogInterface.cancel();
    }
}
