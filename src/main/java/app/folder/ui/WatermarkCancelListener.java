/*
 * Click handler that only dismisses the dialog it was created with, so closing it keeps none of
 * what was typed.
 */
package app.folder.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog; the typed text is not passed on.
 */
public class WatermarkCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public WatermarkCancelListener(SettingsFragment settings, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
