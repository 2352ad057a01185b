/*
 * Forwards every click to the held fragment's proceedWithImages; the view argument is unused, so
 * any view can share this listener.
 */
package app.folder.ui;

import android.view.View;

/**
 * Continues with the picked images, the same action as ProceedClickListener.
 */
public final class ProceedTextClickListener implements View.OnClickListener {
    public final ImagePickFragment fragment;

    public ProceedTextClickListener(ImagePickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.proceedWithImages();
    }
}
