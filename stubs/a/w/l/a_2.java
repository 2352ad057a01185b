// Stand-in for androidx.room.migration.Migration.
package a.w.l;

public abstract class a_2 {
    public final int a;
    public final int b;

    public a_2(int startVersion, int endVersion) {
        this.a = startVersion;
        this.b = endVersion;
    }

    public abstract void a(a.y.a.b_2 database);
}
