// Stand-in for Play Core's InstallStateUpdatedListener: a(state) gets a d.b_2.
package c.c.a.f.a.d;

public interface c_2 {
    void a(Object state);
}
