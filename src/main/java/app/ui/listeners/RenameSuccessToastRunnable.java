/*
 * UI step after a rename: it writes the new name into the rename listener's name view and shows
 * the short name-updated toast.
 */
package app.ui.listeners;

import android.widget.Toast;

import talvaria.scanner.pdf.converter.R;

public class RenameSuccessToastRunnable implements Runnable {

    public final RenameDialogClickListener listener;
    public final String name;

    public RenameSuccessToastRunnable(RenameDialogClickListener listener, String name) {
        this.listener = listener;
        this.name = name;
    }

    @Override
    public void run() {
        // The view and the activity both come from the listener that started the rename, so this
        // runnable holds no other references.
        listener.nameView.setText(name);
        Toast.makeText(listener.activity, listener.activity.getString(R.string.toast_name_updated), Toast.LENGTH_SHORT).show();
    }
}
