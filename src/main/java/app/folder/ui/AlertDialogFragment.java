package app.folder.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * One-button alert whose title, message and cancelable flag are set through the constructor.
 */
@SuppressLint("ValidFragment")
public class AlertDialogFragment extends DialogFragment {

    /**
     * This is a string resource id for the button label, not the text itself.
     */
    public int positiveButtonText;
    public String message, title;
    public boolean cancelable;

    public AlertDialogFragment(int positiveButtonText, String message, String title, boolean cancelable) {
        this.positiveButtonText = positiveButtonText;
        this.message = message;
        this.title = title;
        this.cancelable = cancelable;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setCancelable(cancelable)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        return dialog;
    }
}
