// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteDatabase: wraps the framework database.
package a.y.a.f;

import android.database.sqlite.SQLiteDatabase;

public class a_2 implements a.y.a.b_2 {
    public final SQLiteDatabase b;

    public a_2(SQLiteDatabase database) {
        this.b = database;
    }
}
