/*
 * Finishes the gallery activity without setting a result, which leaves the caller with the default
 * cancelled result.
 */
package app.gallery;

import android.view.View;

import talvaria.scanner.pdf.converter.view.cgallery.GalleryActivity;

public final class CancelClickListener implements View.OnClickListener {
    public final GalleryActivity activity;

    public CancelClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
