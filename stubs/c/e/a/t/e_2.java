// Stand-in for CameraView's WorkerHandler: one HandlerThread per name; c = its Handler.
package c.e.a.t;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

/**
 * Cached handlers stay in this map for good, and a handler whose thread has quit is still
 * returned, unlike CameraView, which replaces it.
 */
public class e_2 {
    private static final Map<String, e_2> cache = new HashMap<>();

    public static e_2 g;

    public final Handler c;

    private e_2(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        c = new Handler(thread.getLooper());
    }

    public static synchronized e_2 a(String name) {
        e_2 handler = cache.get(name);
        if (handler == null) {
            handler = new e_2(name);
            cache.put(name, handler);
        }
        return handler;
    }
}
