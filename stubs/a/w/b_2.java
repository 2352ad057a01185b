// Stand-in for androidx.room.EntityDeletionOrUpdateAdapter (shrunk name): createQuery is c(), bind is e(), handle is f().
package a.w;

public abstract class b_2<T> extends EntityDeletionOrUpdateAdapter<T> {
    public b_2(RoomDatabase database) {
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

    public int f(T entity) {
        return handle(entity);
    }
}
