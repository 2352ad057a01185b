package app.folder.ui;

import androidx.appcompat.widget.SearchView;

/**
 * Listens to search query events.
 */
public final class SearchQueryListener implements SearchView.k {
    /**
     * Holds owner only and declares no methods of its own.
     */
    public final FolderListFragment owner;

    public SearchQueryListener(FolderListFragment owner) {
        this.owner = owner;
    }
}
