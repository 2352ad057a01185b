/*
 * Opens the home overflow popup anchored to the activity's addMoreButton and tries to force item
 * icons through reflection. It then inflates home_more, retitles the add_folder item and hands
 * item clicks to HomeMenuListener. Reflection failures are only printed, and the menu still shows,
 * possibly without icons.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.PopupMenu;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;

import java.lang.reflect.Field;

public final class MainMoreMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainMoreMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(activity, activity.addMoreButton);
        // Forces the popup menu to show its item icons
        try {
            for (Field field : popupMenu.getClass().getDeclaredFields()) {
                // The first declared field named mPopup is used; if none exists the loop simply
                // ends and nothing is forced.
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopup = field.get(popupMenu);
                    Class.forName(menuPopup.getClass().getName()).getMethod("setForceShowIcon", boolean.class).invoke(menuPopup, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Inflation must come before findItem, otherwise add_folder is not in the menu yet and
        // findItem returns null.
        popupMenu.getMenuInflater().inflate(R.menu.home_more, popupMenu.getMenu());
        popupMenu.getMenu().findItem(R.id.add_folder).setTitle(R.string.create_folder);
        popupMenu.setOnMenuItemClickListener(new HomeMenuListener(activity));
        popupMenu.show();
    }
}
