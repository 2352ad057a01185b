/*
 * Opens the bucket-picker bottom sheet on the gallery activity when the attached view is tapped.
 */
package app.gallery;

import android.view.View;

import talvaria.scanner.pdf.converter.view.cgallery.GalleryActivity;

public final class FolderListClickListener implements View.OnClickListener {
    public final GalleryActivity activity;

    public FolderListClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showBottomSheet();
    }
}
