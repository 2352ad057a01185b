/*
 * Closes the gallery activity when tapped, without setting a result, so the caller receives the
 * platform's default cancelled result.
 */
package app.gallery;

import android.view.View;

import talvaria.scanner.pdf.converter.view.cgallery.GalleryActivity;

public final class BackClickListener implements View.OnClickListener {
    public final GalleryActivity activity;

    public BackClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
