/*
 * Dialog button handler that cancels its dialog whatever button index it receives.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import talvaria.scanner.pdf.converter.view.activities.MainActivity;

public class DialogCancelListener2 implements DialogInterface.OnClickListener {

    public DialogCancelListener2(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() rather than dismiss(), so a cancel listener set on the dialog also fires.
        dialog.cancel();
    }
}
