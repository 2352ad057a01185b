// Stand-in for androidx.room.EntityInsertionAdapter.
package a.w;

import a.y.a.f.FrameworkSQLiteStatement;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract String createQuery();

    public abstract void bind(FrameworkSQLiteStatement statement, T entity);

    protected String createSql() {
        return createQuery();
    }

    public long insertAndReturnId(T entity) {
        a.y.a.f.f_2 statement = a();
        try {
            bind(statement, entity);
            return statement.c.executeInsert();
        } finally {
            d(statement);
        }
    }
}
