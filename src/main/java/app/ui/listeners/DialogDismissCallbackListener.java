/*
 * Withdraws a Runnable from a Handler when a dialog is dismissed, so a delayed post of it no
 * longer runs once the dialog is gone.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.os.Handler;

import talvaria.scanner.pdf.converter.view.activities.MainActivity;

public class DialogDismissCallbackListener implements DialogInterface.OnDismissListener {
    public final Handler handler;
    public final Runnable dismissTask;
    public DialogDismissCallbackListener(MainActivity activity, Handler handler, Runnable dismissTask) {
        this.handler = handler;
        this.dismissTask = dismissTask;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only still-pending posts of this exact Runnable instance are dropped; if it already ran
        // or was never posted, nothing happens.
        this.handler.removeCallbacks(this.dismissTask);
    }
}
