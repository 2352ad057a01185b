/*
 * Closes the dialog passed to its constructor whenever a view that uses this listener is clicked.
 */
package app.folder.ui;

import android.app.Dialog;
import android.view.View;

/**
 * A class to listen to dismiss clicks.
 */
public class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissClickListener(FolderListFragment host, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
