/*
 * Returns the user's picked images to the caller and closes the gallery.
 */
package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import talvaria.scanner.pdf.converter.view.cgallery.GalleryActivity;

public final class ConfirmClickListener implements View.OnClickListener {
    public final GalleryActivity activity;

    public ConfirmClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = activity.getIntent();
        // Reuses the launching intent as the result and adds the selected uri strings under
        // "uriList"; if nothing was picked, that list is empty.
        intent.putStringArrayListExtra("uriList", activity.galleryFragment.selectedUris);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
