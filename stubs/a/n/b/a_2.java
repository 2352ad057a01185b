// Stand-in for androidx BackStackRecord: a transaction of one manager, run on the main looper and reversible on pop.
package a.n.b;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class a_2 extends a0 {
    /** The manager (mManager). */
    public final r q;
    private final ArrayList<a0.a_2> done = new ArrayList<>();

    public a_2(r manager) {
        this.q = manager;
    }

    @Override
    public void g(int containerId, Fragment fragment, String tag, int cmd) {
        super.g(containerId, fragment, tag, cmd);
        fragment.s_2 = q;
    }

    @Override
    public int e() {
        // A second commit enqueues the record again, where androidx throws IllegalStateException;
        // there is no state-loss check either.
        q.enqueue(this);
        return addToBackStack ? q.J() : -1;
    }

    void run() {
        for (a0.a_2 op : ops) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case 1:
                    q.addFragment(f);
                    done.add(op);
                    break;
                case 2:
                    for (Fragment old : new ArrayList<>(q.added)) {
                        if (old != f && old.mContainerId == f.mContainerId) {
                            q.removeFragment(old);
                            done.add(new a0.a_2(3, old));
                        }
                    }
                    if (!q.added.contains(f)) {
                        q.addFragment(f);
                        done.add(new a0.a_2(1, f));
                    }
                    break;
                case 3:
                    q.removeFragment(f);
                    done.add(op);
                    break;
                case 6:
                    q.detachFragment(f);
                    done.add(op);
                    break;
                case 7:
                    q.attachFragment(f);
                    done.add(op);
                    break;
                default:
                    break;
            }
        }
    }

    void pop() {
        for (int n = done.size() - 1; n >= 0; n--) {
            a0.a_2 op = done.get(n);
            switch (op.cmd) {
                case 1:
                    q.removeFragment(op.fragment);
                    break;
                case 3:
                    q.addFragment(op.fragment);
                    break;
                case 6:
                    q.attachFragment(op.fragment);
                    break;
                case 7:
                    q.detachFragment(op.fragment);
                    break;
                default:
                    break;
            }
        }
    }

    boolean touches(Fragment f) {
        for (a0.a_2 op : done) {
            if (op.fragment == f) {
                return true;
            }
        }
        return false;
    }
}
