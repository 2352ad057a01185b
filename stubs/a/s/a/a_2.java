// Stand-in for androidx LocalBroadcastManager: in-process broadcasts matched against the registered filters, delivered on the main looper.
package a.s.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

public final class a_2 {
    private static a_2 instance;

    /** Records per receiver (mReceivers); also the lock. */
    public final HashMap<BroadcastReceiver, ArrayList<c_2>> b = new HashMap<>();
    /** Records per action (mActions). */
    public final HashMap<String, ArrayList<c_2>> c = new HashMap<>();
    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private a_2(Context context) {
        this.appContext = context;
    }

    /** getInstance. */
    public static synchronized a_2 a(Context context) {
        // A different application context replaces the shared instance here; androidx creates it
        // once and keeps it.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new a_2(context.getApplicationContext());
        }
        return instance;
    }

    /** sendBroadcast: true when some receiver matched. */
    public boolean b(final Intent intent) {
        final ArrayList<c_2> receivers = new ArrayList<>();
        synchronized (b) {
            ArrayList<c_2> records = c.get(intent.getAction());
            if (records == null) {
                return false;
            }
            String type = intent.resolveTypeIfNeeded(appContext.getContentResolver());
            for (c_2 record : records) {
                if (record.filter.match(intent.getAction(), type, intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcastManager") >= 0) {
                    receivers.add(record);
                }
            }
        }
        if (receivers.isEmpty()) {
            return false;
        }
        handler.post(() -> {
            // Receivers unregistered after the send still get the intent here; androidx marks them
            // dead and skips them.
            for (c_2 record : receivers) {
                record.receiver.onReceive(appContext, intent);
            }
        });
        return true;
    }

    /** ReceiverRecord. */
    public static final class c_2 {
        final IntentFilter filter;
        final BroadcastReceiver receiver;

        public c_2(IntentFilter filter, BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }
    }
}
