// Stand-in for androidx.room.RoomSQLiteQuery (shrunk name).
package a.w;

public class i_2 extends RoomSQLiteQuery {
    public i_2(String sql, int argCount) {
        super(sql, argCount);
    }

    /**
     * Room's acquire reuses pooled queries; this always allocates.
     */
    public static i_2 c(String sql, int argCount) {
        return new i_2(sql, argCount);
    }

    public void d(int index, long value) {
        bindLong(index, value);
    }

    public void e(int index) {
        bindNull(index);
    }

    public void f() {
        release();
    }
}
