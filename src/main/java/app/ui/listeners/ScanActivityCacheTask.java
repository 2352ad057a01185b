/*
 * Meant to run as a Runnable: every plain file at the top of the cache dir is deleted, whatever
 * its type, and the application's imagePaths then gets a fresh empty list.
 */
package app.ui.listeners;

import java.io.File;
import java.util.ArrayList;

import talvaria.scanner.pdf.converter.controller.ScannerController;
import talvaria.scanner.pdf.converter.view.activities.ScanActivity;

/**
 * Clears what an earlier scan left behind: the PDF copies in the app's cache dir and the cart list
 * kept by the application. The scanSample folder is emptied by ImagePickFragment.
 */
public class ScanActivityCacheTask implements Runnable {
    public final ScanActivity activity;

    public ScanActivityCacheTask(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Files go first, then imagePaths is given a new list instead of being cleared, so lists
        // handed out earlier keep their items; any exception skips the rest and is only printed.
        try {
            File[] files = activity.getApplication().getCacheDir().listFiles();
            // listFiles returns null when the cache dir can't be listed, which skips the loop.
            if (files != null) {
                for (File file : files) {
                    // Subdirectories and their contents are left in place.
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }
            ((ScannerController) activity.getApplication()).imagePaths = new ArrayList<>();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
