/*
 * Each click dismisses MainActivity's whatsNewDialog, read from the field at click time, so the
 * listener keeps no dialog reference of its own.
 */
package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.MainActivity;

/**
 * Closes the what's-new dialog from its cancel image.
 */
public final class MainActivityDismissClick implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityDismissClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.whatsNewDialog.dismiss();
    }
}
