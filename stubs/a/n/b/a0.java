// Stand-in for androidx FragmentTransaction: records operations for a later commit.
package a.n.b;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public abstract class a0 {
    final ArrayList<a_2> ops = new ArrayList<>();
    boolean addToBackStack;

    /** One operation: 1 add, 2 replace, 3 remove, 6 detach, 7 attach. */
    public static final class a_2 {
        final int cmd;
        final Fragment fragment;

        public a_2(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    /** Adds an operation. */
    public void c(a_2 op) {
        ops.add(op);
    }

    /** Puts the fragment in a container with an operation (1 add, 2 replace). */
    public void g(int containerId, Fragment fragment, String tag, int cmd) {
        // Replaces an earlier tag or container id, where androidx throws IllegalStateException.
        if (tag != null) {
            fragment.y = tag;
        }
        if (containerId != 0) {
            fragment.mContainerId = containerId;
        }
        c(new a_2(cmd, fragment));
    }

    /** Replace. */
    public a0 i(int containerId, Fragment fragment, String tag) {
        if (containerId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        g(containerId, fragment, tag, 2);
        return this;
    }

    /** Replace. */
    public a0 b(int containerId, Fragment fragment) {
        return i(containerId, fragment, null);
    }

    /** Add to back stack. */
    public a0 d(String name) {
        // The name is dropped; androidx keeps it for the entry.
        addToBackStack = true;
        return this;
    }

    /** Commit. */
    public abstract int e();
}
