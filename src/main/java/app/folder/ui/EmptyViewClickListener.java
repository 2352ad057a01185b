/*
 * Click listener that reaches the FolderListFragment through a LoadFoldersTask and calls the
 * fragment's empty-view handler.
 */
package app.folder.ui;

import android.view.View;

/**
 * Forwards the click to the owning fragment.
 */
public final class EmptyViewClickListener implements View.OnClickListener {
    /**
     * The fragment is read from the holder on each click, not copied here.
     */
    public final FolderListFragment.LoadFoldersTask holder;

    public EmptyViewClickListener(FolderListFragment.LoadFoldersTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // All handling lives in the fragment; the holder only serves to reach it.
        this.holder.fragment.handleEmptyViewClick();
    }
}
