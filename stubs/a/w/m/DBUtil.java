// Stand-in for androidx.room.util.DBUtil.
package a.w.m;

import a.w.RoomDatabase;
import a.w.RoomSQLiteQuery;

import android.database.Cursor;
import android.os.CancellationSignal;

public class DBUtil {
    public static Cursor query(RoomDatabase db, RoomSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
        // Unlike Room, maybeCopy never copies here.
        return db.query(query, signal);
    }
}
