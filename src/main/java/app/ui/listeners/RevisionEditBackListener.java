/*
 * Switches the activity's bottom controls out of editing by setting the visibility of three
 * binding views directly rather than through an activity method.
 */
package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

public final class RevisionEditBackListener implements View.OnClickListener {
    public final DocRevisionActivity activity;

    public RevisionEditBackListener(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Leaves the edit panel: it and its seek bars are hidden and the second edit row is shown.
        activity.binding.editLayout.setVisibility(View.GONE);
        activity.binding.secondEditLayout.setVisibility(View.VISIBLE);
        // seekLayout uses GONE like editLayout, so neither hidden view keeps its space in the
        // layout.
        activity.binding.seekLayout.setVisibility(View.GONE);
    }
}
