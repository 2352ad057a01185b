/*
 * Reaches the folder fragment through the task holder's mainActivity at run time;
 * MainActivityShareImagesRunnable posts it with runOnUiThread once the selected pages are handed
 * off.
 */
package app.ui.listeners;

import talvaria.scanner.pdf.converter.view.activities.MainActivityTaskHolder;

/**
 * Leaves the folder fragment's selection mode; posted to the UI thread after sharing.
 */
public final class MainActivityExitSelectionRunnable implements Runnable {

    public final MainActivityTaskHolder holder;

    public MainActivityExitSelectionRunnable(MainActivityTaskHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.mainActivity.folderFragment.exitSelectionMode();
    }
}
