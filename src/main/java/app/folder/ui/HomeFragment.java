/*
 * Builds the home screen when the view is created. It inflates fragment_home, adds the two tabs
 * and builds a HomePagerAdapter from the views and flags handed to the constructor. It then opens
 * the pager on initialTab, links it with the tab bar, and swaps in a custom_tab view with label
 * and icon for each tab. The constructor only stores its arguments, so they have to be set before
 * onCreateView runs; the no-argument path hands nulls to the adapter.
 */
package app.folder.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.home.adapters.HomePagerAdapter;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Hosts two tabs, My Documents and My Folders, over a ViewPager fed by a HomePagerAdapter.
 * The no-argument constructor leaves the passed views null, initialTab at 0 and showRatingPrompt
 * false.
 */
public class HomeFragment extends Fragment {
    public ViewPager viewPager;
    public ViewDataBinding binding;
    public TabLayout tabLayout;
    public HomePagerAdapter pagerAdapter;
    public int initialTab;
    public boolean showRatingPrompt;
    public MainActivity activity;
    public RelativeLayout altTopBar;
    public RelativeLayout topBar;
    public SearchView searchView;
    public TextView titleView;

    public HomeFragment() {
    }

    public HomeFragment(SearchView searchView, RelativeLayout altTopBar, RelativeLayout topBar, TextView titleView, int initialTab, boolean showRatingPrompt) {
        this.searchView = searchView;
        this.altTopBar = altTopBar;
        this.topBar = topBar;
        this.titleView = titleView;
        this.initialTab = initialTab;
        this.showRatingPrompt = showRatingPrompt;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        activity = (MainActivity) h();
        View root = binding.getRoot();

        tabLayout = root.findViewById(R.id.tab);
        tabLayout.setVisibility(View.VISIBLE);
        // getTabCount() is 0 only for the first addTab, so My Documents starts selected and My
        // Folders does not.
        tabLayout.addTab(tabLayout.i().c("My Documents"), tabLayout.getTabCount() == 0);
        tabLayout.addTab(tabLayout.i().c("My Folders"), tabLayout.getTabCount() == 0);
        viewPager = root.findViewById(R.id.pager);
        // The tab count passed here is 2, since both tabs were added just above.
        pagerAdapter = new HomePagerAdapter(j(), tabLayout.getTabCount(), searchView, altTopBar, topBar, titleView, showRatingPrompt);
        // The documents list sorts by the "listKey" that showHome put on these arguments.
        pagerAdapter.documentsTab.u0(g);
        // register the tab layout as a page change listener of the pager
        TabLayout.h_2 pageChangeListener = new TabLayout.h_2(tabLayout);
        // S may still be null, so the list is created before the add; adding to null would throw
        // NullPointerException.
        if (viewPager.S == null) {
            viewPager.S = new ArrayList<>();
        }
        viewPager.S.add(pageChangeListener);
        viewPager.setAdapter(pagerAdapter);
        // setCurrentItem runs after setAdapter because ViewPager ignores the requested page while
        // it has no adapter.
        viewPager.setCurrentItem(initialTab);
        tabLayout.bringToFront();
        // setupWithViewPager refills the tabs from the pager adapter, so the custom views below
        // are attached only after it; set earlier, they would be dropped with the old tabs.
        tabLayout.setupWithViewPager(viewPager);

        RelativeLayout tab1 = (RelativeLayout) LayoutInflater.from(h()).inflate(R.layout.custom_tab, null);
        TextView tab1Txt = tab1.findViewById(R.id.tab_content);
        tab1Txt.setText(y(R.string.my_documents));
        ImageView tab1Icon = tab1.findViewById(R.id.tab_icon);
        tab1Icon.setImageDrawable(activity.getDrawable(R.drawable.ic_file_text));
        tabLayout.h(0).e = tab1;
        tabLayout.h(0).d();

        RelativeLayout tab2 = (RelativeLayout) LayoutInflater.from(h()).inflate(R.layout.custom_tab, null);
        TextView tab2Txt = tab2.findViewById(R.id.tab_content);
        tab2Txt.setText(y(R.string.my_folders));
        ImageView tab2Icon = tab2.findViewById(R.id.tab_icon);
        tab2Icon.setImageDrawable(activity.getDrawable(R.drawable.ic_folder_white));
        tabLayout.h(1).e = tab2;
        tabLayout.h(1).d();

        tabLayout.setTabTextColors(TabLayout.f(activity.getColor(R.color.tab_unselected), activity.getColor(R.color.white)));

        return root;
    }
}
