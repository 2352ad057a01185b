/*
 * Binds a layout with one mapped child, rv_add_folder, and the root ConstraintLayout in slot 0.
 * The private constructor reads both from the views array by their slot numbers. No expressions
 * are bound, so dirtyFlags is the only state. It is 1 after construction or f(), and 0 after a().
 * e() returns true while it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import talvaria.scanner.pdf.converter.R;

public class AddFolderListBinding extends AddFolderBaseBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // Slot 1 is read back as views[1] and cast to RecyclerView. Slot 0 is kept for the root
        // ConstraintLayout.
        viewIds.put(R.id.rv_add_folder, 1);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1 (all bits set), but the constructor sets it to 1 before calling k().
     */
    public long dirtyFlags = -1L;

    public AddFolderListBinding(a.k.c_2 component, View view) {
        // The count 2 is the highest slot, 1, plus one for the root in slot 0.
        this(component, view, ViewDataBinding.i(component, view, 2, null, viewIds));
    }

    private AddFolderListBinding(a.k.c_2 component, View view, Object[] views) {
        super(component, view, 0, (RecyclerView) views[1]);
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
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
