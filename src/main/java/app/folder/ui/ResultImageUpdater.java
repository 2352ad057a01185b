/*
 * Copies the fragment's current filteredBitmap into its preview ImageView and does nothing when it
 * is null. It touches a view, so it must run on the UI thread.
 */
package app.folder.ui;

import android.graphics.Bitmap;

public final class ResultImageUpdater implements Runnable {
    public final ResultFragment fragment;

    public ResultImageUpdater(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Bitmap bitmap = this.fragment.filteredBitmap;
        if (bitmap != null) {
            this.fragment.previewImage.setImageBitmap(bitmap);
        }
    }
}
