package app.ui.listeners;

import talvaria.scanner.pdf.converter.view.activities.MainActivity;

import com.google.android.material.navigation.NavigationView;

public final class NavigationListener implements NavigationView.a_2
{
    /**
     * Keeps the activity passed in, and nothing here reads it.
     */
    public final MainActivity activity;

    public NavigationListener(MainActivity activity)
    {
        this.activity = activity;
    }

}
