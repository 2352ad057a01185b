// Stand-in for androidx.room.EntityDeletionOrUpdateAdapter (shrunk name).
package a.w;

public abstract class b_2<T> extends SharedSQLiteStatement {
    public b_2(RoomDatabase database) {
        super(database);
    }

    public abstract String c();

    public abstract void e(a.y.a.f.f_2 statement, T entity);

    protected String createSql() {
        return c();
    }

    public int f(T entity) {
        a.y.a.f.f_2 statement = a();
        try {
            e(statement, entity);
            return statement.c.executeUpdateDelete();
        } finally {
            d(statement);
        }
    }
}
