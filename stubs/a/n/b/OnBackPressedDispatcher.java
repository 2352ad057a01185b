// Stand-in for androidx OnBackPressedDispatcher: pops the fragment back stack, else the framework back.
package a.n.b;

public class OnBackPressedDispatcher {
    private final e_2 activity;

    OnBackPressedDispatcher(e_2 activity) {
        this.activity = activity;
    }

    /** Handles a back press. */
    public void a() {
        // Only the fragment back stack is consulted here; androidx first runs any enabled
        // callbacks added to the dispatcher.
        if (activity.m().J() > 0) {
            activity.m().Y();
        } else {
            activity.frameworkBack();
        }
    }
}
