/*
 * Click listener that starts a LoadFolderDocumentTask for the fragment's sourceId. The task loads
 * the document off the UI thread and then switches the activity home.
 */
package app.folder.ui;

import android.view.View;

/**
 * Runs the load task for the fragment's source when clicked.
 */
public final class DoneCardClickListener implements View.OnClickListener {
    public final BaseFragment fragment;

    public DoneCardClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // sourceId is passed as the single Long parameter of the task.
        new LoadFolderDocumentTask(this.fragment).execute(new Long[]{this.fragment.sourceId});
    }
}
