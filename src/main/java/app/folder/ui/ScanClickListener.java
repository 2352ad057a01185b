/*
 * Forwards the click to the activity's startScanIfPermitted with the fragment's folderId, so the
 * scan is tied to the open folder.
 */
package app.folder.ui;

import android.view.View;

public final class ScanClickListener implements View.OnClickListener {
    public final FolderFragment fragment;

    public ScanClickListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.activity.startScanIfPermitted(fragment.folderId);
    }
}
