/*
 * Turns the four stored arguments into an AlertDialog with a title, a message and one positive
 * button each time the dialog is created; the constructor only writes the Bundle.
 */
package app.folder.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * One-button alert whose title, message and cancelable flag are set through the constructor and
 * kept in the arguments, so a dialog that Android re-creates through the no-arg constructor has
 * them too.
 */
@SuppressLint("ValidFragment")
public class AlertDialogFragment extends DialogFragment {

    /**
     * These mirror the arguments and keep Java defaults (0, null, false) until onCreateDialog
     * copies the values in.
     */
    public int positiveButtonText;
    public String message, title;
    public boolean cancelable;

    public AlertDialogFragment() {
    }

    /**
     * positiveButtonText is a string resource id, since it reaches the builder through the int
     * overload of setPositiveButton.
     */
    public AlertDialogFragment(int positiveButtonText, String message, String title, boolean cancelable) {
        Bundle args = new Bundle();
        args.putInt("positiveButtonText", positiveButtonText);
        args.putString("message", message);
        args.putString("title", title);
        args.putBoolean("cancelable", cancelable);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set, as the four-argument constructor does; the no-arg constructor
        // sets none itself.
        this.positiveButtonText = getArguments().getInt("positiveButtonText");
        this.message = getArguments().getString("message");
        this.title = getArguments().getString("title");
        this.cancelable = getArguments().getBoolean("cancelable");

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setCancelable(cancelable)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener(){
                    // Does nothing extra; pressing the button still closes the dialog.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        return dialog;
    }
}
