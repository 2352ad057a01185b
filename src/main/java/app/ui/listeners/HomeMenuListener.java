/*
 * Handles the home screen's popup menu. Add-folder opens the folder dialog, and upload-PDF opens a
 * PDF picker once the permission check passes. Sort opens a second popup, anchored on
 * addMoreButton, whose choices go to SortMenuItemListener.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.activities.MainActivity;

import java.util.Objects;

public final class HomeMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        Objects.requireNonNull(activity);
        int itemId = menuItem.getItemId();
        if (itemId == R.id.add_folder) {
            activity.showAddFolderDialog(null);
        } else if (itemId != R.id.sort) {
            if (itemId == R.id.upload_pdf) {
                // If checkPermissions returns false, the user only sees a permission toast and no
                // picker opens.
                if (activity.checkPermissions(10025)) {
                    activity.openPdfPicker();
                } else {
                    activity.showToast(activity.getString(R.string.toast_permission));
                }
            }
        } else {
            final PopupMenu popupMenu = new PopupMenu(activity, activity.addMoreButton);
            popupMenu.getMenuInflater().inflate(R.menu.sort_items_list, popupMenu.getMenu());
            // The titles of the two sort entries are set again from string resources after the
            // menu is inflated.
            popupMenu.getMenu().findItem(R.id.sort_by_name).setTitle(R.string.sort_by_name);
            popupMenu.getMenu().findItem(R.id.sort_by_date).setTitle(R.string.sort_by_date);
            popupMenu.setOnMenuItemClickListener(new SortMenuItemListener(activity));
            popupMenu.show();
        }
        // Returns false for every item, which reports the click as not consumed.
        return false;
    }

    public HomeMenuListener(final MainActivity activity) {
        this.activity = activity;
    }
}
