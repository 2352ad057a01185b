/*
 * Routes a tap on the attached view to the activity's onBackPressed, the same path the back key
 * takes.
 */
package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.MainActivity;

public final class MainBackPressListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainBackPressListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any back behaviour the activity overrides applies here unchanged.
        activity.onBackPressed();
    }
}
