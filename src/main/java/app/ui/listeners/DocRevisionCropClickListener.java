/*
 * Click listener whose only job is to call activity.openScanner(true), unlike the retake row,
 * which passes false.
 */
package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

/**
 * Click listener that reopens the scanner on the original image (re-crop), passing true on every click.
 */
public final class DocRevisionCropClickListener implements View.OnClickListener {

    public final DocRevisionActivity activity;

    public DocRevisionCropClickListener(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openScanner(true);
    }
}
