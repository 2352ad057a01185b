/*
 * Validates the watermark typed into the settings dialog and, when accepted, stores it under the
 * watermark key, logs the change and closes the dialog; on rejection the dialog stays open with
 * the error view shown.
 */
package app.folder.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.analytics.AppUtils;

public class WatermarkSaveListener implements View.OnClickListener {
    public final SettingsFragment settings;
    public final TextView errorView;
    public final EditText input;
    public final Dialog dialog;

    public WatermarkSaveListener(SettingsFragment settings, TextView errorView, EditText input, Dialog dialog) {
        this.settings = settings;
        this.errorView = errorView;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Hidden first, so an error from an earlier attempt clears once new text passes.
        errorView.setVisibility(View.GONE);
        String watermark = input.getText().toString();
        // Blank-only or longer than 30 characters is rejected; empty removes the watermark
        if (watermark == null || !watermark.isEmpty() && watermark.replaceAll(" ", "").isEmpty()
                || watermark.length() > 30) {
            // Examples: "   " is non-empty but empty once spaces are removed, so it is rejected;
            // "" skips that test and is stored; 31 characters fail the length check. Only the
            // space character is stripped by the test.
            errorView.setVisibility(View.VISIBLE);
        } else {
            a.u.m.d(settings.h().getApplication(), "watermark", watermark);
            // The value read back right after storing is only logged.
            String wm = a.u.m.b(settings.h().getApplication(), "watermark");
            Log.v(SettingsFragment.class.getSimpleName(), wm);
            if (watermark.isEmpty()) {
                AppUtils.logEvent(settings.h().getApplicationContext(),
                        "select_item", "watermark", "removed");
            } else {
                AppUtils.logEvent(settings.h().getApplicationContext(),
                        "select_item", "watermark", watermark);
            }
            dialog.dismiss();
        }
    }
}
