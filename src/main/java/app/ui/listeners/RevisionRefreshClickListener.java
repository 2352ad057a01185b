package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

public final class RevisionRefreshClickListener implements View.OnClickListener {
    public final DocRevisionActivity activity;

    public RevisionRefreshClickListener(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Shares showDeleteDialog with RevisionRetryClickListener, so refresh and retry are one
        // action.
        activity.showDeleteDialog();
    }
}
