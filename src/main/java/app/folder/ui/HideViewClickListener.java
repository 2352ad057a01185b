package app.folder.ui;

import android.view.View;

/**
 * Hides the page name view when clicked.
 */
public final class HideViewClickListener implements View.OnClickListener {
    public final FolderListFragment owner;

    public HideViewClickListener(FolderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Hide the page name view
        this.owner.activity.pageNameView.setVisibility(View.GONE);
    }
}
