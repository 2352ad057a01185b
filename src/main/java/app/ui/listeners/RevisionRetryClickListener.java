package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

public final class RevisionRetryClickListener implements View.OnClickListener {
    public final DocRevisionActivity activity;

    public RevisionRetryClickListener(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Same handler as RevisionRefreshClickListener, so both buttons share one retry path.
        activity.showDeleteDialog();
    }
}
