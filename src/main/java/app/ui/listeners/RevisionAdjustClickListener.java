/*
 * Holds the DocRevisionActivity it was built with and calls its toggleEditPanel on every click,
 * whichever view it is on, so the panel's open or closed state lives in the activity.
 */
package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

public final class RevisionAdjustClickListener implements View.OnClickListener {
    public final DocRevisionActivity activity;

    public RevisionAdjustClickListener(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Calls toggleEditPanel, the same entry point as RevisionModifyClickListener, not a separate
        // action.
        activity.toggleEditPanel();
    }
}
