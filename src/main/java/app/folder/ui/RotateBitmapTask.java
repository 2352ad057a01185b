/*
 * Turns the current page 90 degrees left or right and shows the result. The start bitmap is a copy
 * of the cached rotatedBitmap or, when none is cached, the page loaded from sourcePath. The cache
 * is then recycled and cleared, rotation and landscape are updated, and the rotated bitmap is
 * built. A copy goes back into the cache before the UI thread shows the page, hides the progress
 * bar and recycles the shown bitmap.
 */
package app.folder.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import talvaria.scanner.pdf.converter.R;

public class RotateBitmapTask implements Runnable {

    public final MultiScanFragment state;
    public final ScanFragment.Direction direction;

    public RotateBitmapTask(MultiScanFragment state, ScanFragment.Direction direction) {
        this.state = state;
        this.direction = direction;
    }

    @Override
    public void run() {
        final MultiScanFragment.PageData page = state.pageList.get(state.currentIndex);
        // A mutable copy is taken because the cached bitmap is recycled just below.
        Bitmap bitmap =
                state.rotatedBitmap == null ?
                        state.loadBitmap(page.sourcePath) :
                        state.rotatedBitmap.copy(state.rotatedBitmap.getConfig(), true);

        if (state.rotatedBitmap != null) {
            state.rotatedBitmap.recycle();
        }
        state.rotatedBitmap = null;

        // LEFT gives -90 and any other direction gives 90, so a left turn from 90 brings rotation
        // back to 0.
        float degrees = direction == ScanFragment.Direction.LEFT ? -90 : 90;
        // Rotation builds up: left subtracts 90 and right adds 90, so two right turns from 0 give
        // 180. A failed rotate below undoes it.
        state.rotation += degrees;
        try {
            Matrix matrix = new Matrix();
            state.landscape = !state.landscape;
            matrix.postRotate(degrees);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
            Bitmap newBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
            Bitmap rotateBitmap = Bitmap.createBitmap(newBitmap);
            bitmap = rotateBitmap;
            if (rotateBitmap != newBitmap) newBitmap.recycle();
            scaledBitmap.recycle();

            Log.d("", "New Height - " + bitmap.getHeight() + ", New Width - " + bitmap.getWidth());
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError rotation and landscape are restored, and bitmap stays the
            // unrotated start image, which is still cached and shown below.
            state.rotation -= degrees;
            state.landscape = !state.landscape;
            state.scanActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    state.progressBar.setVisibility(View.GONE);
                    System.gc();
                    Toast.makeText(state.scanActivity.getApplicationContext(),state.y(R.string.toast_something_went_wrong), Toast.LENGTH_LONG).show();
                }
            });
        }

        // Keeps a copy as the starting point for the next rotation, set here so a rotation queued
        // behind this one starts from it.
        state.rotatedBitmap = bitmap.copy(bitmap.getConfig(), true);
        Activity scanActivity = state.scanActivity;
        // With no activity the page is not shown, though the cache has already been refilled.
        if (scanActivity != null) {
            final Bitmap finalBitmap = bitmap;
            scanActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    state.showPage(finalBitmap, page);
                    state.progressBar.setVisibility(View.GONE);

                    finalBitmap.recycle();
                }
            });
        }
    }
}
