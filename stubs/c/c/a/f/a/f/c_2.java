// Stand-in for Play Core's install-state listener register: d = the registered listeners; c() updates whether it listens.
package c.c.a.f.a.f;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class c_2 {
    public final PlayLogger a = new PlayLogger("PlayCore");
    public final Set<c.c.a.f.a.d.c_2> d = new CopyOnWriteArraySet<>();
    private boolean listening;

    // There is no store to send install-state broadcasts, so listening is only recorded.
    public synchronized void c() {
        boolean wanted = !d.isEmpty();
        if (wanted != listening) {
            listening = wanted;
            a.a(3, wanted ? "Registering install-state receiver" : "Unregistering install-state receiver", new Object[0]);
        }
    }
}
