/*
 * Click listener that calls activity.showOriginalImage, so whatever view it is attached to
 * triggers that action on the activity.
 */
package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

/**
 * Click listener that forwards any click to the activity's second edit row; the view is
 * ignored.
 */
public final class DocRevisionEditClickListener implements View.OnClickListener {

    public final DocRevisionActivity activity;

    public DocRevisionEditClickListener(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showOriginalImage();
    }
}
