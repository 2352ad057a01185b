package app.folder.ui;

import android.view.View;

/**
 * Starts a scan for the fragment's source when clicked.
 */
public final class FolderClickListener implements View.OnClickListener {
    public final BaseFragment folder;

    public FolderClickListener(BaseFragment folder) {
        this.folder = folder;
    }

    @Override
    public final void onClick(View v) {
        // sourceId is read at click time, not when the listener was built.
        this.folder.mainActivity.startScanIfPermitted(this.folder.sourceId);
    }
}
