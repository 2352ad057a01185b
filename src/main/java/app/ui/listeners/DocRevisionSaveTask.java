/*
 * Runnable, meant to run off the main thread, that saves the current page through
 * activity.prepareImageUri. It then posts DocRevisionSaveToastRunnable to the UI thread, because
 * toasts must be shown from there.
 */
package app.ui.listeners;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

/**
 * Saves this page as an image in Documents/IndianTalvaRia/images (media-scanned) off the main
 * thread, then shows the file-saved toast.
 */
public class DocRevisionSaveTask implements Runnable {
    public final DocRevisionActivity activity;

    public DocRevisionSaveTask(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Slashes in the display name become dashes so the name does not add path separators;
        // position + 1 turns position 0 into page 1.
        activity.prepareImageUri(activity.folderElm.name, activity.displayName.replaceAll("/", "-"), activity.position + 1);
        activity.runOnUiThread(new DocRevisionSaveToastRunnable(activity));
    }
}
