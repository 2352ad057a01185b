package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

/**
 * Click listener that applies the watermark in the activity, passing true on every click.
 */
public final class DocRevisionWatermarkClickListener implements View.OnClickListener {

    public final DocRevisionActivity activity;

    public DocRevisionWatermarkClickListener(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.applyWatermark(true);
    }
}
