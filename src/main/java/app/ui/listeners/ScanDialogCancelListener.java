/*
 * On either button, cancels the dialog it is attached to through DialogInterface.cancel, so any
 * cancel listener set on that dialog runs as well.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import talvaria.scanner.pdf.converter.view.activities.ScanActivity;

/**
 * "Continue adding pages" of the close-scan dialog: cancels the dialog and stays on the scan.
 */
public class ScanDialogCancelListener implements DialogInterface.OnClickListener {

    public ScanDialogCancelListener(ScanActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
