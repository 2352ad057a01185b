/*
 * Binds a layout of a TabLayout and a ViewPager under a root ConstraintLayout, read from a
 * three-slot Object array. Under the instance lock, the constructor and f() set dirtyFlags to 1
 * and call k(), a() sets it to 0, and e() returns whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import talvaria.scanner.pdf.converter.R;

import com.google.android.material.tabs.TabLayout;

public class PagerBinding extends PagerBaseBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tab, 1);
        viewIds.put(R.id.pager, 2);
    }

    public final ConstraintLayout root;
    /**
     * Starts at -1, and e() counts any nonzero value as dirty.
     */
    public long dirtyFlags = -1L;

    public PagerBinding(a.k.c_2 bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.i(bindingComponent, view, 3, null, viewIds));
    }

    private PagerBinding(a.k.c_2 bindingComponent, View view, Object[] objects) {
        // The base constructor takes the pager first, so slot 2 (R.id.pager) is passed before slot
        // 1 (R.id.tab).
        super(bindingComponent, view, 0,
                (ViewPager) objects[2], (TabLayout) objects[1]);

        root = (ConstraintLayout) objects[0];
        root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        k();
    }

    @Override
    public void a() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void f() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        k();
    }

}
