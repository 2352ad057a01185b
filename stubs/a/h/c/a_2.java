// Stand-in for androidx ContextCompat: permission check through the framework.
package a.h.c;

import android.content.Context;
import android.os.Process;

public class a_2 {
    /** checkSelfPermission. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
