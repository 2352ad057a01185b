/*
 * Calls mainActivity.startScanIfPermitted with the fragment's sourceId on every click; the clicked
 * view is not used.
 */
package app.folder.ui;

import android.view.View;

/**
 * Starts a scan for the fragment's source when clicked.
 */
public final class StartScanClickListener implements View.OnClickListener {
    public final BaseFragment fragment;

    public StartScanClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // sourceId is read at click time, not when the listener was built.
        this.fragment.mainActivity.startScanIfPermitted(this.fragment.sourceId);
    }
}
