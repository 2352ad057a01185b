/*
 * Shows the file-saved toast on a document revision screen. The message comes from the
 * toast_file_save string resource.
 */
package app.ui.listeners;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

public class DocRevisionSaveToastRunnable implements Runnable {

    public final DocRevisionActivity activity;

    public DocRevisionSaveToastRunnable(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DocRevisionActivity.showToast(activity, activity.getString(R.string.toast_file_save));
    }
}
