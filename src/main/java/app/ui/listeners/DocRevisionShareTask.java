/*
 * Meant to run as a Runnable: the image is prepared from the activity's folder, display name and
 * page on whatever thread runs it, and only the chooser launch goes back to the UI thread.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

/**
 * Copies this page out as an image off the main thread, then offers it through the share chooser.
 */
public class DocRevisionShareTask implements Runnable {
    public final DocRevisionActivity activity;

    public DocRevisionShareTask(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Slashes in the display name become dashes so no '/' reaches prepareImageUri; position is
        // zero-based, so position 0 is passed as 1.
        Uri imageUri = activity.prepareImageUri(activity.folderElm.name, activity.displayName.replaceAll("/", "-"), activity.position + 1);
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_title));
        // Lets the app picked in the chooser read imageUri through this intent.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // startActivity must run on the UI thread, since run may execute elsewhere.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(Intent.createChooser(shareIntent, null));
            }
        });
    }
}
