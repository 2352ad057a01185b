/*
 * Sort popup handler that calls showHome on the activity for name or date sorting, then logs a
 * select_item "sorting" event with the chosen action.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.analytics.AppUtils;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;

/**
 * Listener for sort menu
 */
public class SortMenuItemListener implements PopupMenu.OnMenuItemClickListener{

    public final MainActivity activity;
    public SortMenuItemListener(MainActivity activity){
        this.activity=activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        String action;
        switch (menuItem.getItemId()) {
            case R.id.sort_by_name:
                // Name sorting alternates: with selectedTab 1 it calls showHome(1) and flips to 2,
                // and the next tap calls showHome(2) and flips back to 1. Any other selectedTab
                // calls nothing but is still logged as "name".
                if(activity.selectedTab == 1) {
                    activity.showHome(1, false,0);
                    activity.selectedTab = 2;
                }
                else if(activity.selectedTab == 2) {
                    activity.showHome(2, false,0);
                    activity.selectedTab = 1;
                }
                action="name";
                break;
            case R.id.sort_by_date:
                // Date sorting leaves selectedTab unchanged, so a later name sort continues its
                // alternation.
                activity.showHome(4,false,0);
                action="date";
                break;
            default:
                // Unknown items return before the event is logged.
                return true;
        }
        AppUtils.logEvent(activity.getApplicationContext(),"select_item","sorting",action);
        return true;
    }
}
