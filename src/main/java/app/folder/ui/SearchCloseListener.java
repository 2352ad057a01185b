/*
 * Close callback for the folder list's search view: it makes the activity's page name view visible
 * again and returns false.
 */
package app.folder.ui;

import android.view.View;

import androidx.appcompat.widget.SearchView;

/**
 * Shows the page name view again when the search view closes.
 */
public final class SearchCloseListener implements SearchView.k {
    /**
     * The fragment whose activity holds the page name view.
     */
    public final FolderListFragment owner;

    public SearchCloseListener(FolderListFragment owner) {
        this.owner = owner;
    }

    /**
     * On close the page name view shows again, undoing HideViewClickListener. The query is
     * already empty then, so the full list is back.
     */
    @Override
    public final boolean a() {
        this.owner.activity.pageNameView.setVisibility(View.VISIBLE);
        return false;
    }
}
