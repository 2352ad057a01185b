// Stand-in for Play Core's AppUpdateManager: reports no update unless a test sets one with setUpdateAvailability.
package c.c.a.f.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import c.c.a.f.a.h.o;

public class e_2 implements b_2 {
    private static volatile int updateAvailability = 1;

    public final l a;
    public final c.c.a.f.a.f.c_2 b = new c.c.a.f.a.f.c_2();
    public final Context c_4;

    public e_2(l service, Context context) {
        this.a = service;
        this.c_4 = context;
    }

    // For tests: 1 = no update (default), 2 = update available, 3 = update already in progress.
    public static void setUpdateAvailability(int availability) {
        updateAvailability = availability;
    }

    public o<a_2> a() {
        // Returns an already-complete task built from the static test value, with no store query.
        return new o<>(new a_2(updateAvailability), null);
    }

    // Starts a flow only for an update that is available or in progress; with no store there is no screen to show.
    public boolean b(a_2 info, int updateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        return info.o() == 2 || info.o() == 3;
    }
}
