// Stand-in for Play Core's completeUpdate remote call; only sent through a bound store service, which this stand-in never has.
package c.c.a.f.a.a;

public class h_2 implements Runnable {
    private final String packageName;

    public h_2(l service, c.c.a.f.a.h.k<?> source, c.c.a.f.a.h.k<?> resultSource, String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void run() {
        // Only logs a warning; nothing is sent anywhere.
        l.e.a(5, "completeUpdate(%s): no store service", new Object[]{packageName});
    }
}
