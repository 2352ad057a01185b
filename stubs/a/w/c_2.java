// Stand-in for androidx.room.EntityInsertionAdapter (shrunk name): createQuery is c(), bind is e(), insertAndReturnId is f().
package a.w;

public abstract class c_2<T> extends EntityInsertionAdapter<T> {
    public c_2(RoomDatabase database) {
        super(database);
    }

    public abstract String c();

    public abstract void e(a.y.a.f.f_2 statement, T entity);

    public String createQuery() {
        return c();
    }

    public void bind(a.y.a.f.FrameworkSQLiteStatement statement, T entity) {
        e((a.y.a.f.f_2) statement, entity);
    }

    public long f(T entity) {
        return insertAndReturnId(entity);
    }
}
