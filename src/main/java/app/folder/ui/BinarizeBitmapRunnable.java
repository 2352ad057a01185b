/*
 * Background job that binarizes the editor's original bitmap into filteredBitmap. It then posts an
 * update to the UI thread that shows the result in previewImage. On OutOfMemoryError it posts
 * ShowImageOomTask first. The progress indicator is dismissed at the end whenever no other
 * exception is thrown.
 */
package app.folder.ui;

import app.analytics.AppUtils;

/**
 * Runs the bitmap processing and shows the result.
 * Handles OutOfMemoryError during bitmap processing.
 */
public class BinarizeBitmapRunnable implements Runnable {

    public final ResultFragment editor;

    public BinarizeBitmapRunnable(ResultFragment editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        try {
            if (editor.originalBitmap != null) {
                // A null original skips binarizing, so the previous filteredBitmap is shown again.
                editor.filteredBitmap = this.editor.activity.binarizeBitmap(this.editor.originalBitmap);
            }
        } catch (OutOfMemoryError oomError) {
            if (this.editor.activity != null) {
                this.editor.activity.runOnUiThread(new ShowImageOomTask(this, oomError));
            }
        }
        // Update the UI with the processed bitmap on the main thread
        if (this.editor.activity != null) {
            // Queued after any OOM fallback, so on the UI thread it runs second.
            this.editor.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // A null filteredBitmap leaves the preview unchanged.
                    if (editor.filteredBitmap != null) {
                        editor.previewImage.setImageBitmap(editor.filteredBitmap);
                    }
                }
            });
        }
        // This call runs on the worker thread, not inside the posted update, so it can happen
        // before the preview changes.
        AppUtils.dismissProgress();
    }


}
