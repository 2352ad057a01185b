package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

public final class RevisionViewSwitchListener implements View.OnClickListener {
    public final DocRevisionActivity activity;

    public RevisionViewSwitchListener(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Hides the second edit row and shows the bottom icons. Nothing else in the activity changes.
        activity.binding.secondEditLayout.setVisibility(View.GONE);
        activity.binding.bottomIcons.setVisibility(View.VISIBLE);
    }
}
