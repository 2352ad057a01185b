package app.folder.ui;

import android.view.View;

/**
 * Continues with the picked images, the same action as DocumentRefreshClickListener.
 */
public final class FolderRefreshClickListener implements View.OnClickListener {
    public final ImagePickFragment fragment;

    public FolderRefreshClickListener(ImagePickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.proceedWithImages();
    }
}
