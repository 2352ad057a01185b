/*
 * Stores the DocRevisionActivity given at construction and calls showShareMenu on it for every
 * click, the same call DocRevisionShareClickListener makes.
 */
package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

public final class RevisionShareIconClickListener implements View.OnClickListener {
    public final DocRevisionActivity activity;

    public RevisionShareIconClickListener(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // All share handling lives in the activity. This class only forwards the click.
        activity.showShareMenu();
    }
}
