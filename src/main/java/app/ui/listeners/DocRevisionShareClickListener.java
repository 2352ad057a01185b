/*
 * Holds a DocRevisionActivity and calls its showShareMenu on each click, the same call
 * RevisionShareIconClickListener makes, so both views open one menu.
 */
package app.ui.listeners;

import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

/**
 * Click listener that forwards any click to the activity's share menu; the view is ignored.
 */
public final class DocRevisionShareClickListener implements View.OnClickListener {

    public final DocRevisionActivity activity;

    public DocRevisionShareClickListener(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showShareMenu();
    }
}
