/*
 * Background job that enhances the editor's original bitmap into filteredBitmap. It posts an
 * update that sets the result on previewImage from the UI thread. On OutOfMemoryError it posts
 * ShowBitmapOomTask and dismisses progress. It then still posts the update and calls
 * dismissProgress again at the end.
 */
package app.folder.ui;

import app.analytics.AppUtils;

/**
 * Processes the original bitmap and shows the result.
 */
public class EnhanceBitmapRunnable implements Runnable {

    public final ResultFragment editor;

    public EnhanceBitmapRunnable(ResultFragment editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        try {
            if (editor.originalBitmap != null) {
                // A null original skips this step, so the previous filteredBitmap stays and is
                // shown again.
                editor.filteredBitmap = this.editor.activity.enhanceBitmap(this.editor.originalBitmap);
            }
        } catch (OutOfMemoryError oomError) {
            // With a null activity no OOM task is posted, but progress is still dismissed below.
            if (this.editor.activity != null) {
                this.editor.activity.runOnUiThread(new ShowBitmapOomTask(this, oomError));
            }
            AppUtils.dismissProgress();
        }

        // This update runs even after OOM and shows whatever filteredBitmap then holds.
        if (this.editor.activity != null) {
            this.editor.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (editor.filteredBitmap != null) {
                        editor.previewImage.setImageBitmap(editor.filteredBitmap);
                    }
                }
            });
        }
        AppUtils.dismissProgress();
    }
}
