/*
 * Forwards every click to proceedWithImages on the fragment given at construction; the clicked
 * view is ignored, so one instance can serve several views.
 */
package app.folder.ui;

import android.view.View;

/**
 * Continues with the picked images, the same action as ProceedTextClickListener.
 */
public final class ProceedClickListener implements View.OnClickListener {
    public final ImagePickFragment fragment;

    public ProceedClickListener(ImagePickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.proceedWithImages();
    }
}
