/*
 * Binds a layout holding frag_operations, a FrameLayout, and rv_multiple_images, a RecyclerView.
 * Both go to FrameListBaseBinding, and the root ConstraintLayout from slot 0 stays here.
 * dirtyFlags has no per-expression bits: it is 1 after construction or f() and 0 after a(). e()
 * returns true whenever it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import talvaria.scanner.pdf.converter.R;

public class MultipleImagesBinding extends FrameListBaseBinding {

    public final ConstraintLayout rootLayout;

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.frag_operations, 1);
        viewIds.put(R.id.rv_multiple_images, 2);
    }

    public long dirtyFlags = -1L;

    public MultipleImagesBinding(a.k.c_2 component, View view) {
        // The count 3 is the highest slot, 2, plus one for the root at slot 0.
        this(component, view, ViewDataBinding.i(component, view, 3, null, viewIds));
    }

    private MultipleImagesBinding(a.k.c_2 component, View view, Object[] views) {
        // Slot 1 must hold a FrameLayout and slot 2 a RecyclerView. A cast that does not match the
        // inflated view throws ClassCastException here.
        super(component, view, 0, (FrameLayout) views[1], (RecyclerView) views[2]);
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Worked case: dirtyFlags goes from its initial -1 to 1 here, so e() is true until a()
        // sets it to 0.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        k();
    }

    // Marks everything dirty and schedules a rebind.
    @Override
    public void f() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        k();
    }

    // Reports whether a rebind is pending.
    @Override
    public boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // No bound expressions; only clears the dirty flags.
    @Override
    public void a() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
