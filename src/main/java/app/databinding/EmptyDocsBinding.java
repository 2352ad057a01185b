/*
 * Binds the empty-documents layout. Five ids map to slots 1 to 5, and slot 0 is the root. Unlike
 * the sibling bindings, the root is handed to the base class instead of to a field declared here.
 * The dirty flag follows the shared cycle: 1 after construction or f(), 0 after a(), and e() is
 * true while it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import talvaria.scanner.pdf.converter.R;

public class EmptyDocsBinding extends EmptyDocsBaseBinding {

    public static final SparseIntArray viewIds;

    static {
        // Each number is read back as an index: nodocs is views[1], docs_iv views[2], and the
        // three buttons views[3] to views[5].
        viewIds = new SparseIntArray();
        viewIds.put(R.id.nodocs, 1);
        viewIds.put(R.id.docs_iv, 2);
        viewIds.put(R.id.card_view_docs, 3);
        viewIds.put(R.id.card_view2_docs, 4);
        viewIds.put(R.id.card_view3_docs, 5);
    }

    public long dirtyFlags = -1L;

    public EmptyDocsBinding(a.k.c_2 component, View view) {
        // The count 6 is the highest slot, 5, plus one for the root at slot 0.
        this(component, view, ViewDataBinding.i(component, view, 6, null, viewIds));
    }

    private EmptyDocsBinding(a.k.c_2 component, View view, Object[] views) {
        // Buttons go in base parameter order, card_view2_docs (4), card_view3_docs (5), then
        // card_view_docs (3), so these slots are not ascending.
        super(component, view, 0, (Button) views[4], (Button) views[5],
                (Button) views[3], (ImageView) views[2], (TextView) views[1],
                (ConstraintLayout) views[0]);
        // rootLayout is the base field assigned inside super, so it can be touched only after that
        // call.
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
