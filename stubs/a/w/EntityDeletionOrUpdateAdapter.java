// Stand-in for androidx.room.EntityDeletionOrUpdateAdapter.
package a.w;

import a.y.a.f.FrameworkSQLiteStatement;

public abstract class EntityDeletionOrUpdateAdapter<T> extends SharedSQLiteStatement {
    public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract String createQuery();

    public abstract void bind(FrameworkSQLiteStatement statement, T entity);

    protected String createSql() {
        return createQuery();
    }

    public int handle(T entity) {
        a.y.a.f.f_2 statement = a();
        try {
            bind(statement, entity);
            return statement.c.executeUpdateDelete();
        } finally {
            d(statement);
        }
    }
}
