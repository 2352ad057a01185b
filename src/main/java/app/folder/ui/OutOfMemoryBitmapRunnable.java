package app.folder.ui;

/**
 * Handles the OutOfMemoryError and sets the filtered bitmap to the original.
 */
public final class OutOfMemoryBitmapRunnable implements Runnable {
    public final ResultFragment editor;
    public final OutOfMemoryError error;

    public OutOfMemoryBitmapRunnable(ResultFragment editor, OutOfMemoryError error) {
        this.editor = editor;
        this.error = error;
    }

    @Override
    public final void run() {
        // Set filtered bitmap to original on OOM
        this.editor.filteredBitmap = this.editor.originalBitmap;
        // Must run on the UI thread because it touches previewImage. A null original leaves the
        // view unchanged.
        if (this.editor.filteredBitmap != null) {
            this.editor.previewImage.setImageBitmap(this.editor.filteredBitmap);
        }
        this.error.printStackTrace();
    }
}
