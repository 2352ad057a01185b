// Stand-in for Play Core's InstallState: c() = installStatus (4 INSTALLED, 11 DOWNLOADED).
package c.c.a.f.a.d;

public class b_2 {
    private final int status;

    public b_2(int status) {
        this.status = status;
    }

    public int c() {
        return status;
    }
}
