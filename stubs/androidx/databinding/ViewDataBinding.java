// Stand-in for androidx ViewDataBinding: root, slot mapping by tag/id/include, rebind posted on the root view.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    /** Root view (mRoot). */
    public final View c;
    /** Binding this one is included in (mContainingBinding). */
    public ViewDataBinding i;
    private boolean pendingRebind;
    private boolean executing;
    private final Runnable rebind = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };
    private static int dataBindingId;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // bindingComponent and localFieldCount are ignored, where androidx keeps them for the
        // component and field observers.
        this.c = root;
    }

    /** Executes the bindings. */
    public abstract void a();

    /** Whether bindings are pending. */
    public abstract boolean e();

    /** Invalidates all bindings. */
    public abstract void f();

    public View getRoot() {
        return c;
    }

    /** Schedules a rebind on the main thread (through the outermost binding). */
    public void k() {
        if (i != null) {
            i.k();
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // Posted on the root view rather than on a Choreographer frame, and run without waiting,
        // as androidx does, for the root to be attached.
        c.post(rebind);
    }

    public void executePendingBindings() {
        if (i == null) {
            b();
        } else {
            i.executePendingBindings();
        }
    }

    /** Executes this binding's pending bindings. */
    public void b() {
        if (executing) {
            k();
            return;
        }
        if (!e()) {
            return;
        }
        executing = true;
        try {
            a();
        } finally {
            executing = false;
        }
    }

    /** The binding stored on a root view, or null. */
    public static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        if (dataBindingId == 0) {
            // Looked up by name rather than androidx's fixed R.id.dataBinding; when the app has no
            // such id, every view gives null.
            dataBindingId = view.getResources().getIdentifier("dataBinding", "id", view.getContext().getPackageName());
        }
        return dataBindingId == 0 ? null : (ViewDataBinding) view.getTag(dataBindingId);
    }

    /**
     * Collects the views of a layout into slots: 0 the root, N a view tagged "binding_N" or whose id maps to N,
     * and for includes listed under a tagged view, the binding of the child tagged "layout/<name>_0".
     */
    public static Object[] i(a.k.c_2 component, View root, int count, ViewDataBinding.c_2 includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[count];
        bindings[0] = root;
        map(component, root, 0, bindings, includes, viewsWithIds);
        return bindings;
    }

    private static void map(a.k.c_2 component, View view, int slot, Object[] bindings, ViewDataBinding.c_2 includes, SparseIntArray viewsWithIds) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] layouts = includes != null && slot >= 0 ? includes.a[slot] : null;
        for (int n = 0; n < group.getChildCount(); n++) {
            View child = group.getChildAt(n);
            int include = layouts == null ? -1 : includeIndex(layouts, child.getTag());
            if (include >= 0) {
                bindings[includes.b[slot][include]] = DataBindingUtil.bind(component, child, includes.c[slot][include]);
                continue;
            }
            if (getBinding(child) != null) {
                continue;
            }
            Object tag = child.getTag();
            int childSlot = -1;
            if (tag instanceof String && ((String) tag).startsWith("binding_")) {
                childSlot = Integer.parseInt(((String) tag).substring(8));
            } else if (viewsWithIds != null && child.getId() != View.NO_ID) {
                childSlot = viewsWithIds.get(child.getId(), -1);
            }
            if (childSlot >= 0 && bindings[childSlot] == null) {
                bindings[childSlot] = child;
            }
            map(component, child, childSlot, bindings, includes, viewsWithIds);
        }
    }

    private static int includeIndex(String[] layouts, Object tag) {
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/") || !((String) tag).endsWith("_0")) {
            return -1;
        }
        String name = ((String) tag).substring(7, ((String) tag).length() - 2);
        for (int n = 0; n < layouts.length; n++) {
            if (name.equals(layouts[n])) {
                return n;
            }
        }
        return -1;
    }

    /** Included layouts per slot: names, target slots and layout ids. */
    public static class c_2 {
        public final String[][] a;
        public final int[][] b;
        public final int[][] c;

        public c_2(int bindingCount) {
            a = new String[bindingCount][];
            b = new int[bindingCount][];
            c = new int[bindingCount][];
        }
    }
}
