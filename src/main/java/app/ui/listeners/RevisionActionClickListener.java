package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

public final class RevisionActionClickListener implements View.OnClickListener {
    public final DocRevisionActivity activity;

    public RevisionActionClickListener(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Calls toggleEditPanel, the same entry point as RevisionSyncClickListener, not a separate
        // action.
        activity.toggleEditPanel();
    }
}
