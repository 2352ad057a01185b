// Stand-in for androidx.room.EntityInsertionAdapter (shrunk name).
package a.w;

public abstract class c_2<T> extends SharedSQLiteStatement {
    public c_2(RoomDatabase database) {
        super(database);
    }

    public abstract String c();

    public abstract void e(a.y.a.f.f_2 statement, T entity);

    protected String createSql() {
        return c();
    }

    public long f(T entity) {
        a.y.a.f.f_2 statement = a();
        try {
            e(statement, entity);
            return statement.c.executeInsert();
        } finally {
            d(statement);
        }
    }
}
