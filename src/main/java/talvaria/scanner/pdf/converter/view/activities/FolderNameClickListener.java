/*
 * Checks the folder name typed into the add-folder dialog on each submit click. An invalid name
 * shows errorView and leaves the dialog open; a valid one starts a CreateFolderTask and dismisses
 * the dialog. The task later reads mainActivity and folderId from this listener, so those fields
 * are fixed at construction.
 */
package talvaria.scanner.pdf.converter.view.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class FolderNameClickListener implements View.OnClickListener{

    public final MainActivity mainActivity;
    public final  TextView errorView;
    public final EditText input;
    public final Long folderId;
    public final Dialog dialog;

    public FolderNameClickListener(MainActivity mainActivity, TextView tvFolder, EditText inputFolder,Long fId,Dialog addFolderDialog) {
        this.mainActivity = mainActivity;
        this.errorView = tvFolder;
        this.input = inputFolder;
        this.folderId = fId;
        this.dialog = addFolderDialog;
    }

    @Override
    public void onClick(View view) {
        errorView.setVisibility(View.GONE);
        String folderName = input.getText().toString();
        // "" and input made only of spaces fail.
        boolean hasText = folderName != null && !folderName.replaceAll(" ", "").isEmpty();
        // The limit counts spaces too: 30 characters pass and 31 show the error.
        if (!hasText || folderName.length() > 30) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            new CreateFolderTask(this, folderName).execute();
            dialog.dismiss();
        }
    }
}
