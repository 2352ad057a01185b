// Stand-in for androidx.room.util.DBUtil (shrunk name).
package a.w.m;

import android.database.Cursor;
import android.os.CancellationSignal;

public class b_2 {
    public static Cursor a(a.w.g_2 db, a.w.i_2 query, boolean maybeCopy, CancellationSignal signal) {
        // Unlike Room, maybeCopy is ignored.
        return db.query(query, signal);
    }
}
