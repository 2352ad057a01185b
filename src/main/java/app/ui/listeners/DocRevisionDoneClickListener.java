/*
 * Handles the done click by queuing DocRevisionSaveEditedTask on the current thread's Handler.
 * That task rewrites the page with the brightness and contrast filter, then opens the page's
 * document in MainActivity and finishes this activity.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

import java.util.Objects;

public final class DocRevisionDoneClickListener implements View.OnClickListener {

    public final DocRevisionActivity activity;

    public DocRevisionDoneClickListener(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Fails at click time with a NullPointerException if no activity was given, instead of
        // later inside the posted task.
        Objects.requireNonNull(activity);
        // Posting to a Handler on this thread runs the save task after this click callback
        // returns, not inline.
        new Handler().post(new DocRevisionSaveEditedTask(activity));
    }
}
