/*
 * When run, hands the application and content resolver of the SaveScanTask's activity to
 * PdfUtils.deleteMarkedUris; the activity field is read at run time, not at construction.
 */
package app.ui.listeners;

import app.analytics.PdfUtils;

public class SaveScanCleanupRunnable implements Runnable {
    public final SaveScanTask saveTask;

    public SaveScanCleanupRunnable(SaveScanTask saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public void run() {
        // Same call as SaveFileCleanupRunnable, reaching the activity through the given SaveScanTask.
        PdfUtils.deleteMarkedUris(saveTask.activity.getApplication(),saveTask.activity.getContentResolver());
    }
}
