package app.folder.ui;

/**
 * Handles the OutOfMemoryError and updates the preview image with the original bitmap.
 */
public final class OutOfMemoryBitmapUpdater implements Runnable {
    public final ResultFragment editor;
    public final OutOfMemoryError error;

    public OutOfMemoryBitmapUpdater(ResultFragment editor, OutOfMemoryError error) {
        this.editor = editor;
        this.error = error;
    }

    @Override
    public final void run() {
        // Update preview image with original bitmap on OOM
        this.editor.filteredBitmap = this.editor.originalBitmap;
        // Runs on the UI thread. The fallback is the original bitmap, so a null original leaves
        // the preview as it was.
        if (this.editor.filteredBitmap != null) {
            this.editor.previewImage.setImageBitmap(this.editor.originalBitmap);
        }
        this.error.printStackTrace();
    }
}
