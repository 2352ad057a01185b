// Stand-in for Play Core's AppUpdateManager interface.
package c.c.a.f.a.a;

public interface b_2 {
}
