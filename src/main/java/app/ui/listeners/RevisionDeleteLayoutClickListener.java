/*
 * Forwards each click on its view to DocRevisionActivity.showDeleteDialog; it holds no state
 * beyond the activity, so one instance can be set on several views at once.
 */
package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

public final class RevisionDeleteLayoutClickListener implements View.OnClickListener {
    public final DocRevisionActivity activity;

    public RevisionDeleteLayoutClickListener(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Shares showDeleteDialog with RevisionDeleteClickListener, so the row and its label and icon
        // are one action.
        activity.showDeleteDialog();
    }
}
