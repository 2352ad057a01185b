/*
 * Binds a layout made of a ConstraintLayout root and one text view, exposing the text view as
 * itemText through TextItemBaseBinding and the root as rootLayout. The constructor sets dirtyFlags
 * to 1 under the instance lock. f() resets it to 1, a() clears it to 0, and e() reports whether it
 * is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import talvaria.scanner.pdf.converter.R;

public class BottomSheetItemBinding extends TextItemBaseBinding {
    /**
     * The -1 initializer is replaced by 1 before the constructor returns.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // Slot 0 of the bindings array is left for the root, so the single id takes slot 1.
        viewIds.put(R.id.tv_bottom_sheet_item, 1);
    }

    public BottomSheetItemBinding(a.k.c_2 bindingComponent, View root) {
        // The count 2 covers the root in slot 0 and the text view in slot 1, the two entries the
        // private constructor reads.
        this(bindingComponent, root, i(bindingComponent, root, 2, null, viewIds));
    }

    private BottomSheetItemBinding(a.k.c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView)bindings[1]);

        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under the key R.id.dataBinding, where
        // View.getTag(R.id.dataBinding) can fetch it back.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        k();
    }

    @Override
    public void a() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean e() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void f() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        k();
    }
}
