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
        DocRevisionActivity activity = this.activity;
        // The no-argument Handler binds to the calling thread's looper, so the save task runs
        // later on that same thread.
        Handler handler = new Handler();
        handler.post(new DocRevisionSaveEditedTask(activity));
    }
}
