/*
 * Click listener for a second view, probably a layout, that opens the same download menu through
 * activity.showDownloadMenu.
 */
package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

/**
 * Like DocRevisionDownloadClickListener, this forwards any click to the activity's download menu.
 */
public final class DocRevisionDownloadLayoutClickListener implements View.OnClickListener {

    public final DocRevisionActivity activity;

    public DocRevisionDownloadLayoutClickListener(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDownloadMenu();
    }
}
