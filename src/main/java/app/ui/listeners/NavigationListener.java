/*
 * Drawer selection handler: the settings and help item ids each replace the activity's screen
 * through showFragment, passing true. The help screen is built from the help_url string resource.
 */
package app.ui.listeners;

import android.view.MenuItem;

import app.folder.ui.SettingsFragment;
import app.folder.ui.WebViewFragment;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;

import com.google.android.material.navigation.NavigationView;

public final class NavigationListener implements NavigationView.a_2
{
    /**
     * Shows the screens the drawer items open.
     */
    public final MainActivity activity;

    public NavigationListener(MainActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Settings opens SettingsFragment, Help the web page; showFragment also closes the drawer.
     */
    @Override
    public boolean a(MenuItem item)
    {
        if (item.getItemId() == R.id.nav_settings) {
            activity.showFragment(new SettingsFragment(), true);
        } else if (item.getItemId() == R.id.nav_help) {
            activity.showFragment(new WebViewFragment(activity.getString(R.string.help_url)), true);
        }
        // Returns true for every item, so ids matched by neither branch do nothing yet still count
        // as handled.
        return true;
    }

}
