/*
 * Builds an explicit Intent for MainActivity and hands it to the activity's startOrDeferIntent,
 * which decides whether the start happens now or later.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import talvaria.scanner.pdf.converter.view.activities.MainActivity;
import talvaria.scanner.pdf.converter.view.activities.ScanActivity;

/**
 * "Go Back" of the close-scan dialog: leaves the scan and restarts MainActivity, which finished
 * when the scan began.
 */
public class ScanExitDialogListener implements DialogInterface.OnClickListener {
    public final ScanActivity activity;

    public ScanExitDialogListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No flags or extras are added, so the intent only names the target class.
        activity.startOrDeferIntent(new Intent(activity, MainActivity.class));
    }
}
