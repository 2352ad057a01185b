package app.home.adapters;

import a.n.b.r;
import a.n.b.y;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import app.folder.ui.FolderListFragment;
import app.folder.ui.FolderListFragment2;

/**
 * Both fragments get the same searchLayout and result views, so they work on one shared set of
 * views. Only the model receives visible.
 */
public class SearchPanel extends y {
    public SearchPanel(r fm, int mode, SearchView searchView, RelativeLayout searchLayout, RelativeLayout result, TextView titleTV, boolean visible) {
        super(fm);
        this.mode = mode;
        model = new FolderListFragment();
        model.setSearchView(searchView);
        model.setAltTopBar(searchLayout);
        model.topBar = result;
        model.showRatingPrompt = visible;
        presenter = new FolderListFragment2(null, result, searchLayout, titleTV);
    }
    public int mode;
    public FolderListFragment model;
    public FolderListFragment2 presenter;

    @Override
    public int getCount() {
        return mode;
    }

    // Tab 0 is My Documents, tab 1 is My Folders.
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? model : presenter;
    }
}
