/*
 * Tap handler that posts DocRevisionSaveEditedTask to the looper of the thread running onClick.
 * The save therefore runs after the current click handling returns rather than inside it.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

public final class RevisionPostClickListener implements View.OnClickListener {
    public final DocRevisionActivity activity;

    public RevisionPostClickListener(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new Handler().post(new DocRevisionSaveEditedTask(activity));
    }
}
