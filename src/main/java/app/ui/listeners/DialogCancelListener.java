/*
 * Dialog button handler that just cancels the dialog it was pressed in, whatever button was
 * pressed.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import talvaria.scanner.pdf.converter.view.activities.MainActivity;

public class DialogCancelListener implements DialogInterface.OnClickListener {

    public DialogCancelListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() also runs any cancel listener set on the dialog, then dismisses it.
        dialog.cancel();
    }
}
