// Stand-in for androidx FragmentHostCallback: the activity hosting a manager's fragments.
package a.n.b;

public class HostCallbacks {
    public final e_2 activity;

    HostCallbacks(e_2 activity) {
        this.activity = activity;
    }

    /** Invalidates the host's options menu. */
    public void m() {
        activity.invalidateOptionsMenu();
    }
}
