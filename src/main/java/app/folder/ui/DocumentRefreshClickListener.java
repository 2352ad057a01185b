package app.folder.ui;

import android.view.View;

/**
 * Continues with the picked images, the same action as FolderRefreshClickListener.
 */
public final class DocumentRefreshClickListener implements View.OnClickListener {
    public final ImagePickFragment fragment;

    public DocumentRefreshClickListener(ImagePickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.proceedWithImages();
    }
}
