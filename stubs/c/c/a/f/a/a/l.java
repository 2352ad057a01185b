// Stand-in for Play Core's AppUpdateService: no store is present, so a (the service connection) stays null and calls fail.
package c.c.a.f.a.a;

import android.content.Context;

import c.c.a.f.a.f.PlayLogger;
import c.c.a.f.a.h.o;

public class l {
    public static final PlayLogger e = new PlayLogger("AppUpdateService");

    public final Connection a = null;

    public l(Context context) {
    }

    /**
     * Returns an already-failed task instead of calling a service.
     */
    public static o<Void> b() {
        return new o<>(null, new IllegalStateException("No app store service on this device"));
    }

    public interface Connection {
        void b(Runnable task);
    }
}
