/*
 * Routes a tap on whatever view it is attached to through the activity's onBackPressed, so the
 * view acts as a back button.
 */
package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.MainActivity;

public final class MainBackClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainBackClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // All back handling, including what happens on the last screen, is left to the activity.
        activity.onBackPressed();
    }
}
