package app.ui.listeners;

import app.analytics.PdfUtils;

public class RevisionMediaRefreshRunnable implements Runnable {
    public final SaveScanTask refreshHolder;

    public RevisionMediaRefreshRunnable(SaveScanTask refreshHolder) {
        this.refreshHolder = refreshHolder;
    }

    @Override
    public void run() {
        // Same call as MediaScanRunnable, reaching the activity through the given SaveScanTask.
        PdfUtils.deleteMarkedUris(refreshHolder.activity.getApplication(),refreshHolder.activity.getContentResolver());
    }
}
