/*
 * Per-row popup handler for FolderListFragment that acts on the folder at position. Delete builds
 * a confirmation AlertDialog, with DeleteFolderDialogListener on the positive button and
 * DeleteFolderCancelListener on the negative one. Rename shows the add_new_folder layout in a
 * plain Dialog and fills in the text field. It wires the submit button to RenameSubmitListener and
 * the cancel icon to DismissClickListener. Both of those receive the dialog so they can close it.
 */
package app.folder.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import talvaria.scanner.pdf.converter.R;

import java.util.Objects;

/**
 * Popup for the folder at position. Delete asks for confirmation first; rename opens a dialog
 * prefilled with the folder's subtitle.
 */
public final class FolderItemMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final FolderListFragment fragment;
    /**
     * Row index fixed when the popup is built and passed unchanged to the delete and rename
     * listeners.
     */
    public final int position;

    public FolderItemMenuListener(FolderListFragment frag, int pos) {
        super();
        this.fragment = frag;
        this.position = pos;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        FolderListFragment frag = fragment;
        int position = this.position;
        // A null fragment fails here, before any dialog is built.
        Objects.requireNonNull(frag);
        switch (item.getItemId()) {
            case R.id.delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(frag.activity);
                builder.setTitle(frag.y(R.string.delete_folder));
                builder.setMessage(frag.y(R.string.confirm_delete_folder));
                // The folder is deleted only from the positive button. The position is fixed now,
                // so the list must not shift before the user confirms.
                builder.setPositiveButton(frag.y(R.string.yes_delete),
                        new DeleteFolderDialogListener(frag, position));
                builder.setNegativeButton(frag.y(R.string.no),
                        DeleteFolderCancelListener.INSTANCE);
                builder.show();
                break;
            case R.id.rename:
                // The prefill is the subtitle, not getTitle().
                String title = frag.folders.get(position).subtitle;
                // This is a plain Dialog, not an AlertDialog, so all of its controls come from the
                // inflated layout.
                final Dialog dialog = new Dialog(frag.activity);
                // A transparent window background lets the layout's own background show through.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.add_new_folder);
                // Back or an outside tap closes the dialog without renaming.
                dialog.setCancelable(true);
                // The layout's heading text is replaced with the change-name text.
                TextView mAdd = dialog.findViewById(R.id.rv_folder);
                mAdd.setText(frag.y(R.string.change_folder_name));
                final EditText mFolder = dialog.findViewById(R.id.et_folder);
                mFolder.setText(title);
                Button submit = dialog.findViewById(R.id.tv_submit_folder);
                // error is handed to RenameSubmitListener together with the edit field, position
                // and dialog; this method writes nothing to it.
                TextView error = dialog.findViewById(R.id.tv_folder);

                submit.setOnClickListener(new RenameSubmitListener(frag, error, mFolder, position, dialog));

                ImageView cancel = dialog.findViewById(R.id.cancel_folder);
                cancel.setOnClickListener(new DismissClickListener(frag, dialog));

                dialog.show();
                break;
            // Unknown items are consumed with no action.
            default:
                return true;
        }
        // Delete and rename both reach this line, so the click is consumed.
        return true;
    }
}
