/*
 * Applies the bucket picked in the bottom sheet to the gallery fragment. The picked row's path
 * becomes a bucket id, or null for the "all photos" row. If that matches the fragment's current
 * bucketId, only the label is updated. Otherwise the shared list is reloaded from page 0 and the
 * adapter is refreshed.
 */
package app.gallery;

import android.view.View;

import talvaria.scanner.pdf.converter.view.cgallery.GalleryActivity;

public final class BucketFilterClickListener implements View.OnClickListener {
    public final GalleryActivity activity;
    public final int position;

    public BucketFilterClickListener(GalleryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        activity.bottomSheet.dismiss();
        GalleryFragment fragment = activity.galleryFragment;
        String bucketName = activity.bucketPaths.get(position);
        String newBucketId;
        // The match ignores case and maps to no filter; e.g. picking "All Photos" while bucketId
        // is already null just resets the label and skips the query.
        if (bucketName.toLowerCase().equals("all photos")) {
            if (fragment.bucketId == null) {
                activity.binding.spinnerText.setText(activity.bucketNames.get(position));
                return;
            }
            newBucketId = null;
        } else {
            // the bucket id is the hash of the lowercase bucket path
            newBucketId = String.valueOf(bucketName.toLowerCase().hashCode());
            if (newBucketId.equals(fragment.bucketId)) {
                activity.binding.spinnerText.setText(activity.bucketNames.get(position));
                return;
            }
        }
        // Order matters: bucketId and page must be reset before loadImages, which reads both and
        // advances page to 1. notifyDataSetChanged is needed because the cleared list keeps the
        // same instance.
        fragment.bucketId = newBucketId;
        fragment.items.clear();
        fragment.page = 0;
        fragment.items.addAll(fragment.loadImages());
        fragment.binding.recyclerView.getAdapter().notifyDataSetChanged();
        activity.binding.spinnerText.setText(activity.bucketNames.get(position));
    }
}
