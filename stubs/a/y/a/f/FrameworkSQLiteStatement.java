// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteStatement.
package a.y.a.f;

import android.database.sqlite.SQLiteStatement;

public class FrameworkSQLiteStatement {
    public final SQLiteStatement mDelegate;

    public FrameworkSQLiteStatement(SQLiteStatement delegate) {
        this.mDelegate = delegate;
    }
}
