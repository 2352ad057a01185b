/*
 * Sharpens the editor's original bitmap into filteredBitmap through the activity, then posts
 * ResultImageUpdater to the UI thread and dismisses the progress indicator. If an OutOfMemoryError
 * occurs while sharpening, OutOfMemoryBitmapRunnable is posted first, and the update step still
 * runs afterwards.
 */
package app.folder.ui;

import android.graphics.Bitmap;

import app.analytics.AppUtils;

/**
 * Processes the bitmap to enhance it, performs OOM handling during processing, and updates UI.
 */
public final class SharpenBitmapRunnable implements Runnable {
    public final ResultFragment editor;

    public SharpenBitmapRunnable(ResultFragment editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        try {
            Bitmap originalBitmap = this.editor.originalBitmap;
            // With no original bitmap or no activity, filteredBitmap keeps whatever value it
            // already had.
            if (originalBitmap != null && this.editor.activity != null) {
                // Only sharpening is applied here, while ApplyFilterTask also adjusts contrast.
                this.editor.filteredBitmap = this.editor.activity.sharpenBitmap(originalBitmap);
            }
        } catch (OutOfMemoryError e) {
            if (this.editor.activity != null) {
                editor.activity.runOnUiThread(new OutOfMemoryBitmapRunnable(editor, e));
            }
            AppUtils.dismissProgress();
        }

        if (this.editor.activity != null) {
            this.editor.activity.runOnUiThread(new ResultImageUpdater(this.editor));
        }
        AppUtils.dismissProgress();
    }
}
