/*
 * Dismisses its dialog on click; the fragment passed to the constructor is not kept, so only the
 * dialog reference is held.
 */
package app.folder.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog on any click.
 */
public class RenameFolderCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public RenameFolderCancelListener(TagListFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
