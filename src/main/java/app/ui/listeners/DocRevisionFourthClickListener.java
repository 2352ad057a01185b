package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

/**
 * Like the second listener, this forwards any click to the activity's second edit row.
 */
public final class DocRevisionFourthClickListener implements View.OnClickListener {

    public final DocRevisionActivity activity;

    public DocRevisionFourthClickListener(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showOriginalImage();
    }
}
