/*
 * Feeds a two-tab home pager from two fragments built once in the constructor. The same search,
 * top bar and alternate top bar views are handed to both, so either fragment can change the header
 * the other shows. getCount reports whatever tab count the caller passed in. getItem hands back
 * those same fragment instances on every call.
 */
package app.home.adapters;

import a.n.b.r;
import a.n.b.y;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import app.folder.ui.FolderListFragment;
import app.folder.ui.TagListFragment;

/**
 * Both fragments get the same altTopBar and topBar views, so they work on one shared set of
 * views. Only the documents tab receives showRatingPrompt.
 */
public class HomePagerAdapter extends y {
    /**
     * The documents fragment is set up through setters and public fields, while the folders
     * fragment gets its views through its constructor, with null as the first argument.
     */
    public HomePagerAdapter(r fm, int tabCount, SearchView searchView, RelativeLayout altTopBar, RelativeLayout topBar, TextView titleTV, boolean showRatingPrompt) {
        super(fm);
        this.tabCount = tabCount;
        documentsTab = new FolderListFragment();
        documentsTab.setSearchView(searchView);
        documentsTab.setAltTopBar(altTopBar);
        documentsTab.topBar = topBar;
        documentsTab.showRatingPrompt = showRatingPrompt;
        foldersTab = new TagListFragment(null, topBar, altTopBar, titleTV);
    }
    /**
     * Not checked against the two fragments, so a count above 2 makes every extra position show
     * foldersTab.
     */
    public int tabCount;
    public FolderListFragment documentsTab;
    public TagListFragment foldersTab;

    @Override
    public int getCount() {
        return tabCount;
    }

    // Tab 0 is My Documents, tab 1 is My Folders.
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 maps to foldersTab; for example, positions 1, 2 and -1 all
        // return the same TagListFragment.
        return position == 0 ? documentsTab : foldersTab;
    }
}
