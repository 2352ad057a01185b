/*
 * Keeps the activity passed to its constructor and asks it to show the delete dialog on every
 * click; confirming and deleting happen in DocRevisionActivity.
 */
package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

public final class RevisionDeleteClickListener implements View.OnClickListener {
    public final DocRevisionActivity activity;

    public RevisionDeleteClickListener(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Same handler as RevisionDeleteLayoutClickListener, so both buttons share one delete path.
        activity.showDeleteDialog();
    }
}
