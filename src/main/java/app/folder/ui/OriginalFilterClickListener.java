/*
 * Original filter button on the result screen. Unlike the gray and magic listeners, it starts no
 * background task and shows no progress itself.
 */
package app.folder.ui;

import android.view.View;

/**
 * Resets the editor to the original bitmap when clicked.
 */
public final class OriginalFilterClickListener implements View.OnClickListener {
    public final ResultFragment editor;

    public OriginalFilterClickListener(ResultFragment editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        // Restoring the image is left entirely to resetToOriginal.
        this.editor.resetToOriginal();
    }
}
