// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteStatement (shrunk name): both fields hold the same statement.
package a.y.a.f;

import android.database.sqlite.SQLiteStatement;

public class f_2 extends FrameworkSQLiteStatement {
    public final SQLiteStatement b;
    public final SQLiteStatement c;

    public f_2(SQLiteStatement statement) {
        super(statement);
        this.b = statement;
        this.c = statement;
    }
}
