// Stand-in for a Firebase-internal logger: b(message) logs with android.util.Log.
package c.c.b.h.e;

import android.util.Log;

public class b_2 {
    public void b(String message) {
        Log.d("Firebase", message);
    }
}
