// Stand-in for androidx.room.SQLiteCopyOpenHelper (pre-packaged databases); nothing here creates one.
package a.w;

import android.database.sqlite.SQLiteDatabase;

public class j implements a.y.a.c_2 {
    public a_2 f;
    public final a.y.a.c_2 delegate;

    public j(a.y.a.c_2 delegate) {
        this.delegate = delegate;
    }

    public void a(boolean enabled) {
        delegate.a(enabled);
    }

    public SQLiteDatabase getWritableDatabase() {
        // Copies no packaged database first, unlike Room.
        return delegate.getWritableDatabase();
    }
}
