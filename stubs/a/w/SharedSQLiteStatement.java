// Stand-in for androidx.room.SharedSQLiteStatement: one compiled statement reused while it is not in use.
package a.w;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSQLiteStatement {
    public final AtomicBoolean a_5 = new AtomicBoolean(false);
    public a.y.a.f.f_2 c;
    private final RoomDatabase owner;

    public SharedSQLiteStatement(RoomDatabase owner) {
        this.owner = owner;
    }

    protected abstract String createSql();

    /**
     * Room rejects main-thread calls here; this stub skips that check.
     */
    public a.y.a.f.f_2 a() {
        if (a_5.compareAndSet(false, true)) {
            if (c == null) {
                c = owner.compileStatement(createSql());
            }
            return c;
        }
        return owner.compileStatement(createSql());
    }

    public void d(a.y.a.f.f_2 statement) {
        if (statement == c) {
            a_5.set(false);
        }
    }
}
