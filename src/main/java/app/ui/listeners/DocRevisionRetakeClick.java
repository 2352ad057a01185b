/*
 * Click listener that calls activity.openScanner(false), whereas the crop row passes true to work
 * on the original image.
 */
package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

/**
 * Retake row: reopens the scanner for a new image of this page, without the original.
 */
public final class DocRevisionRetakeClick implements View.OnClickListener {
    public final DocRevisionActivity activity;

    public DocRevisionRetakeClick(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openScanner(false);
    }
}
