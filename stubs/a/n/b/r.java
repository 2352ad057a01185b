// Stand-in for androidx FragmentManager: added list, back stack, posted transactions, lifecycle moves into container views.
package a.n.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class r {
    private final HostCallbacks activityHost;
    private final Fragment parent;
    final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<Fragment> active = new ArrayList<>();
    private final ArrayList<a_2> backStack = new ArrayList<>();
    private final ArrayList<a_2> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable execRunnable = this::execPending;
    private int state;
    private boolean executing;

    /** Manager of an activity. */
    r(HostCallbacks host) {
        this.activityHost = host;
        this.parent = null;
    }

    /** Child manager of a fragment. */
    public r(Fragment parent) {
        this.activityHost = null;
        this.parent = parent;
    }

    /** Back stack entry count. */
    public int J() {
        return backStack.size();
    }

    /** Pops the top back stack entry now. */
    public boolean Y() {
        execPending();
        if (backStack.isEmpty()) {
            return false;
        }
        backStack.remove(backStack.size() - 1).pop();
        moveAll();
        return true;
    }

    /** Added fragments, in the order they were added. */
    public List<Fragment> M() {
        return new ArrayList<>(added);
    }

    /** Fragment whose container has this id, the most recently added first. */
    public Fragment G(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).mContainerId == id) {
                return added.get(i);
            }
        }
        for (Fragment f : active) {
            if (f.mContainerId == id) {
                return f;
            }
        }
        return null;
    }

    void enqueue(a_2 record) {
        pending.add(record);
        handler.removeCallbacks(execRunnable);
        handler.post(execRunnable);
    }

    /** Runs the committed transactions. */
    public void execPending() {
        if (executing) {
            return;
        }
        executing = true;
        try {
            while (!pending.isEmpty()) {
                a_2 record = pending.remove(0);
                record.run();
                if (record.addToBackStack) {
                    backStack.add(record);
                }
                moveAll();
            }
        } finally {
            executing = false;
        }
    }

    /** Moves this manager, and so its fragments, to a lifecycle state. */
    public void dispatchState(int newState) {
        state = newState;
        moveAll();
        execPending();
    }

    void addFragment(Fragment f) {
        if (!active.contains(f)) {
            active.add(f);
        }
        if (!added.contains(f)) {
            added.add(f);
        }
        f.mAdded = true;
        f.s_2 = this;
    }

    void removeFragment(Fragment f) {
        added.remove(f);
        f.mAdded = false;
    }

    void detachFragment(Fragment f) {
        f.mDetached = true;
        removeFragment(f);
    }

    void attachFragment(Fragment f) {
        f.mDetached = false;
        addFragment(f);
    }

    private HostCallbacks host() {
        return parent == null ? activityHost : parent.t_2;
    }

    private boolean inBackStack(Fragment f) {
        for (a_2 record : backStack) {
            if (record.touches(f)) {
                return true;
            }
        }
        return false;
    }

    private void moveAll() {
        for (Fragment f : new ArrayList<>(active)) {
            int target;
            if (f.mAdded) {
                target = state;
            } else if (f.mDetached || inBackStack(f)) {
                target = Math.min(state, 1);
            } else {
                target = 0;
            }
            if (host() == null) {
                target = Math.min(target, f.mState);
            }
            moveToState(f, target);
            if (target == 0 && !f.mAdded && !f.mDetached && !inBackStack(f)) {
                active.remove(f);
                f.s_2 = null;
            }
        }
    }

    private void moveToState(Fragment f, int target) {
        while (f.mState < target) {
            switch (f.mState) {
                case 0:
                    f.s_2 = this;
                    f.t_2 = host();
                    f.onAttach((Context) f.t_2.activity);
                    f.onCreate(null);
                    break;
                case 1:
                    createView(f);
                    break;
                case 3:
                    f.g0();
                    break;
                default:
                    break;
            }
            f.mState++;
            f.mChildFragmentManager.dispatchState(f.mState);
        }
        while (f.mState > target) {
            f.mChildFragmentManager.dispatchState(f.mState - 1);
            switch (f.mState) {
                case 4:
                    f.e0();
                    break;
                case 2:
                    f.Q();
                    if (f.mView != null && f.mView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) f.mView.getParent()).removeView(f.mView);
                    }
                    f.mView = null;
                    f.mViewLifecycleOwner = null;
                    break;
                case 1:
                    f.t_2 = null;
                    break;
                default:
                    break;
            }
            f.mState--;
        }
    }

    private void createView(Fragment f) {
        ViewGroup container = null;
        if (f.mContainerId != 0) {
            View v = parent == null ? activityHost.activity.findViewById(f.mContainerId)
                    : parent.mView == null ? null : parent.mView.findViewById(f.mContainerId);
            if (!(v instanceof ViewGroup)) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId) + " for fragment " + f);
            }
            container = (ViewGroup) v;
        }
        f.mViewLifecycleOwner = new n0();
        View view = f.P(f.t_2.activity.getLayoutInflater(), container, null);
        if (view == null) {
            f.mViewLifecycleOwner = null;
            return;
        }
        f.mView = view;
        if (container != null) {
            container.addView(view);
        }
        f.onViewCreated(view, null);
    }
}
