package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

public final class RevisionSyncClickListener implements View.OnClickListener {
    public final DocRevisionActivity activity;

    public RevisionSyncClickListener(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Same handler as RevisionActionClickListener, so changes to toggleEditPanel affect both
        // buttons.
        activity.toggleEditPanel();
    }
}
