package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

/**
 * Like the first listener, this forwards any click to the activity's download menu.
 */
public final class DocRevisionThirdClickListener implements View.OnClickListener {

    public final DocRevisionActivity activity;

    public DocRevisionThirdClickListener(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDownloadMenu();
    }
}
