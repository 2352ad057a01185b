/*
 * Reaches the activity through the SaveFileTask it was given and, when run, passes that activity's
 * application and content resolver to PdfUtils.deleteMarkedUris.
 */
package app.ui.listeners;

import app.analytics.PdfUtils;

public class SaveFileCleanupRunnable implements Runnable {
    public final SaveFileTask saveTask;

    public SaveFileCleanupRunnable(SaveFileTask saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public void run() {
        // Runs on its own thread, keeping the content resolver work off the main thread.
        PdfUtils.deleteMarkedUris(saveTask.activity.getApplication(),saveTask.activity.getContentResolver());
    }
}
