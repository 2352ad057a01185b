/*
 * Binds a layout that is only a ConstraintLayout root: viewIds is null and only bindings[0] is
 * read. Its dirtyFlags cycle matches the other bindings: 1 after construction or f(), 0 after a(),
 * and e() true while it is nonzero.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import talvaria.scanner.pdf.converter.R;

public class ConstraintBinding extends PlainBaseBinding {
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ConstraintBinding(a.k.c_2 bindingComponent, View root) {
        // Slot count 1 holds just the root, the only entry the private constructor reads.
        this(bindingComponent, root, i(bindingComponent, root, 1, null, null));
    }

    private ConstraintBinding(a.k.c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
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
