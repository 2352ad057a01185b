// Stand-in for material TabLayout: a row of equal-width tab views; clicking a tab selects it and, once set up with a ViewPager, shows that page (page changes select the tab).
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private Tab selected;
    private ViewPager viewPager;
    private h_2 pageListener;
    private ColorStateList textColors;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    // newTab
    public Tab i() {
        return new Tab(this);
    }

    public void addTab(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) {
            tab.b();
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    // getTabAt
    public Tab h(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    /**
     * Tabs are built once from the adapter, and later adapter changes do not rebuild them, whereas
     * material also watches the adapter and repopulates its tabs.
     */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null && viewPager.S != null) {
            viewPager.S.remove(pageListener);
        }
        viewPager = pager;
        removeAllViews();
        tabs.clear();
        selected = null;
        if (pager == null) {
            return;
        }
        pageListener = new h_2(this);
        if (pager.S == null) {
            pager.S = new ArrayList<>();
        }
        pager.S.add(pageListener);
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            for (int position = 0; position < adapter.getCount(); position++) {
                addTab(i().c(adapter.getPageTitle(position)), false);
            }
            Tab current = h(pager.getCurrentItem());
            if (current != null) {
                current.b();
            }
        }
    }

    public void setTabTextColors(ColorStateList colors) {
        textColors = colors;
        for (Tab tab : tabs) {
            tab.d();
        }
    }

    // createColorStateList
    public static ColorStateList f(int defaultColor, int selectedColor) {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedColor, defaultColor});
    }

    /**
     * No tab-selected listeners are told of the change, and there is no indicator or scrolling,
     * unlike material.
     */
    private void select(Tab tab) {
        if (selected != tab) {
            if (selected != null) {
                selected.view.setSelected(false);
            }
            selected = tab;
            tab.view.setSelected(true);
        }
        if (viewPager != null && tab.position >= 0 && viewPager.getCurrentItem() != tab.position) {
            viewPager.setCurrentItem(tab.position);
        }
    }

    public static class Tab {
        // customView
        public View e;
        private final TabLayout parent;
        private final LinearLayout view;
        private final TextView textView;
        private CharSequence text;
        private int position = -1;

        Tab(TabLayout parent) {
            this.parent = parent;
            view = new LinearLayout(parent.getContext());
            view.setOrientation(VERTICAL);
            view.setGravity(Gravity.CENTER);
            textView = new TextView(parent.getContext());
            view.addView(textView);
            view.setOnClickListener(v -> b());
        }

        // setText
        public Tab c(CharSequence text) {
            this.text = text;
            d();
            return this;
        }

        // updateView: shows the custom view e if set, else the text
        public void d() {
            for (int i = view.getChildCount() - 1; i >= 0; i--) {
                View child = view.getChildAt(i);
                if (child != textView && child != e) {
                    view.removeViewAt(i);
                }
            }
            if (e != null && e.getParent() != view) {
                if (e.getParent() instanceof ViewGroup) {
                    ((ViewGroup) e.getParent()).removeView(e);
                }
                view.addView(e);
            }
            textView.setVisibility(e == null ? VISIBLE : GONE);
            textView.setText(text);
            if (parent.textColors != null) {
                textView.setTextColor(parent.textColors);
            }
        }

        // isSelected
        public boolean a() {
            return parent.selected == this;
        }

        // select
        public void b() {
            if (position >= 0) {
                parent.select(this);
            }
        }
    }

    // TabLayoutOnPageChangeListener: selects the tab of the page the pager moved to
    public static class h_2 implements ViewPager.OnPageChangeListener {
        private final TabLayout tabLayout;

        public h_2(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            Tab tab = tabLayout.h(position);
            if (tab != null) {
                tab.b();
            }
        }
    }
}
