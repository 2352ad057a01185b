/*
 * Keeps one DocRevisionActivity reference from construction and forwards each click to its
 * toggleEditPanel, whichever view was clicked; all panel state stays in the activity.
 */
package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

public final class RevisionModifyClickListener implements View.OnClickListener {
    public final DocRevisionActivity activity;

    public RevisionModifyClickListener(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Same handler as RevisionAdjustClickListener, so changes to toggleEditPanel affect both
        // buttons.
        activity.toggleEditPanel();
    }
}
