/*
 * Runnable that calls dismiss on the held object when run, but only while its isShowing reports
 * true.
 */
package app.ui.listeners;

import talvaria.scanner.pdf.converter.view.activities.MainActivity;

public class DialogDismissRunnable implements Runnable {
    public final a.b.c.f_2 dialog;

    public DialogDismissRunnable(MainActivity activity, a.b.c.f_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The check keeps a late run from dismissing something that has already closed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
