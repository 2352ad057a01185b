/*
 * Click listener for a second view, probably a text view, that calls the same
 * activity.showOriginalImage action.
 */
package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

/**
 * Like DocRevisionEditClickListener, this forwards any click to the activity's second edit row.
 */
public final class DocRevisionEditTextClickListener implements View.OnClickListener {

    public final DocRevisionActivity activity;

    public DocRevisionEditTextClickListener(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showOriginalImage();
    }
}
