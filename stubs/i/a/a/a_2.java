// Stand-in for OpenCV AsyncServiceHelper (OpenCV Manager service): plain, there is no manager to bind to.
package i.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public class a_2 {
    public ServiceConnection e = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * All arguments are ignored and callback is never invoked from here.
     */
    public a_2(String version, Context context, b_2 callback) {
    }

    /** InstallService: nothing to install. */
    public static void a(Context context, b_2 callback) {
    }
}
