/*
 * Callback that passes the result to the activity's appUpdateManager with mode 1 and request code
 * 1534, but only when its o() equals 3. Any other value does nothing.
 */
package app.ui.listeners;

import android.content.IntentSender;

import talvaria.scanner.pdf.converter.view.activities.MainActivity;

public final class InAppUpdateCallback implements c.c.a.f.a.h.b_2 {
    public final MainActivity activity;

    public InAppUpdateCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(Object result) {
        c.c.a.f.a.a.a_2 updateInfo = (c.c.a.f.a.a.a_2) result;
        if (updateInfo.o() == 3) {
            try {
                ((c.c.a.f.a.a.e_2) activity.appUpdateManager).b(updateInfo, 1, this.activity, 1534);
            } catch (IntentSender.SendIntentException e) {
                // A failed intent send is only printed, and no retry follows.
                e.printStackTrace();
            }
        }
    }
}
