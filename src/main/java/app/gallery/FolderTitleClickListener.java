/*
 * Opens the bucket-picker bottom sheet on the gallery activity when the folder title view is
 * tapped.
 */
package app.gallery;

import android.view.View;

import talvaria.scanner.pdf.converter.view.cgallery.GalleryActivity;

public final class FolderTitleClickListener implements View.OnClickListener {
    public final GalleryActivity activity;

    public FolderTitleClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showBottomSheet();
    }
}
