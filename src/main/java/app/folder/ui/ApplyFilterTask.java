/*
 * Runs the sharpen-then-contrast filter chain on the editor's original bitmap off the UI thread,
 * then hands the result back to the UI thread through SetBitmapRunnable. If memory runs out,
 * OutOfMemoryBitmapUpdater is queued first, so it runs before SetBitmapRunnable, and the progress
 * dialog is dismissed.
 */
package app.folder.ui;

import android.graphics.Bitmap;

import app.analytics.AppUtils;

/**
 * Applies filters to the original image in a background thread.
 */
public final class ApplyFilterTask implements Runnable {
    public final ResultFragment editor;

    public ApplyFilterTask(ResultFragment editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        try {
            Bitmap originalBitmap = editor.originalBitmap;
            if (originalBitmap != null && editor.activity != null) {
                // filteredBitmap briefly holds the sharpened bitmap, so an OutOfMemoryError in
                // adjustContrast leaves it sharpened until the queued updater resets it to the
                // original.
                Bitmap sharpenedBitmap = editor.filteredBitmap = editor.activity.sharpenBitmap(originalBitmap);
                editor.filteredBitmap = editor.activity.adjustContrast(sharpenedBitmap);
            }
        } catch (OutOfMemoryError e) {
            if (editor.activity != null) {
                editor.activity.runOnUiThread(new OutOfMemoryBitmapUpdater(editor, e));
            }
            AppUtils.dismissProgress();
        }

        if (editor.activity != null) {
            editor.activity.runOnUiThread(new SetBitmapRunnable(editor));
        }
        AppUtils.dismissProgress();
    }
}
