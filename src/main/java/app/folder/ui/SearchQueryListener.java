package app.folder.ui;

import android.view.View;

import androidx.appcompat.widget.SearchView;

/**
 * Listens to search query events.
 */
public final class SearchQueryListener implements SearchView.k {
    public final FolderListFragment owner;

    public SearchQueryListener(FolderListFragment owner) {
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
