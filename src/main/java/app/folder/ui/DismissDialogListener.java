/*
 * Cancels the clicked dialog for any button; the owner given to the constructor is not kept.
 */
package app.folder.ui;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(TagListFragment owner) {

    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }



}
