/*
 * Recovers from an OutOfMemoryError handed over with its BinarizeBitmapRunnable owner.
 * filteredBitmap is reset to the editor's originalBitmap, which the preview displays unless it is
 * null, and the error's stack trace is printed.
 */
package app.folder.ui;

public final class ShowImageOomTask implements Runnable {
    public final BinarizeBitmapRunnable owner;
    public final OutOfMemoryError error;

    public ShowImageOomTask(BinarizeBitmapRunnable owner, OutOfMemoryError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        owner.editor.filteredBitmap = owner.editor.originalBitmap;

        if (owner.editor.filteredBitmap != null) {
            owner.editor.previewImage.setImageBitmap(owner.editor.originalBitmap);
        }

        error.printStackTrace();
    }
}
