// Stand-in for androidx.room.RoomSQLiteQuery: SQL text plus typed 1-based bindings applied to a compiled query.
package a.w;

import android.database.sqlite.SQLiteProgram;

public class RoomSQLiteQuery {
    public final String sql;
    public final Object[] bindings;

    public RoomSQLiteQuery(String sql, int argCount) {
        this.sql = sql;
        this.bindings = new Object[argCount + 1];
    }

    public static RoomSQLiteQuery acquire(String sql, int argCount) {
        return new RoomSQLiteQuery(sql, argCount);
    }

    public void bindNull(int index) {
        bindings[index] = null;
    }

    public void bindLong(int index, long value) {
        bindings[index] = value;
    }

    public void bindTo(SQLiteProgram program) {
        for (int i = 1; i < bindings.length; i++) {
            if (bindings[i] == null) {
                program.bindNull(i);
            } else {
                program.bindLong(i, (Long) bindings[i]);
            }
        }
    }

    /**
     * Does nothing; Room's release returns the query to a shared pool for acquire to reuse.
     */
    public void release() {
    }
}
