/*
 * Shows a ResultFragment's filteredBitmap in its previewImage and does nothing while that bitmap
 * is null; it touches a view, so it must run on the UI thread.
 */
package app.folder.ui;

import android.graphics.Bitmap;

public final class SetBitmapRunnable implements Runnable {
    public final ResultFragment fragment;

    public SetBitmapRunnable(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Bitmap filteredBitmap = fragment.filteredBitmap;
        if (filteredBitmap != null) {
            fragment.previewImage.setImageBitmap(filteredBitmap);
        }
    }
}
