package app.folder.ui;

import android.view.View;

/**
 * Runs the load task for the fragment's source when clicked.
 */
public final class ScanTaskClickListener implements View.OnClickListener {
    public final BaseFragment folder;

    public ScanTaskClickListener(BaseFragment folder) {
        this.folder = folder;
    }

    @Override
    public final void onClick(View v) {
        // sourceId is passed as the single Long parameter of the task.
        new LoadPdfTask(this.folder).execute(new Long[]{this.folder.sourceId});
    }
}
