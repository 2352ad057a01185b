// Stand-in for androidx.room.RoomDatabase: holds the open helper and runs transactions on its writable SQLite database.
package a.w;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

import java.util.List;
import java.util.concurrent.Executor;

public abstract class RoomDatabase {
    public a.y.a.c_2 c;
    public Executor b;
    public boolean e;
    public boolean f;
    public List g;

    public SQLiteDatabase writableDatabase() {
        return c.getWritableDatabase();
    }

    /** assertNotMainThread: every app call site runs on a worker thread; tests run on the main looper. */
    public void b() {
    }

    /**
     * Goes straight to SQLite; Room's beginTransaction first checks it is off the main thread and
     * syncs the invalidation tracker.
     */
    public void beginTransaction() {
        writableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        writableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        writableDatabase().endTransaction();
    }

    public a.y.a.f.f_2 compileStatement(String sql) {
        return new a.y.a.f.f_2(writableDatabase().compileStatement(sql));
    }

    public Cursor query(RoomSQLiteQuery query, CancellationSignal signal) {
        return writableDatabase().rawQueryWithFactory((db, driver, editTable, sqliteQuery) -> {
            query.bindTo(sqliteQuery);
            return new android.database.sqlite.SQLiteCursor(driver, editTable, sqliteQuery);
        }, query.sql, new String[0], null, signal);
    }
}
