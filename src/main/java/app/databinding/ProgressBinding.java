/*
 * Binds a layout whose root also serves as progressLayout. Because bindings[0] is passed as the
 * ConstraintLayout argument, there is no separate rootLayout field as in the other bindings.
 * Construction and the dirtyFlags cycle otherwise follow the same steps as the rest.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import talvaria.scanner.pdf.converter.R;

public class ProgressBinding extends ProgressBaseBinding {
    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // R.id.progress_layout takes slot 1, but that slot reaches the base as the RelativeLayout
        // layoutBackground; progressLayout itself comes from slot 0, the root.
        viewIds.put(R.id.progress_layout, 1);
        viewIds.put(R.id.progress_bar, 2);
        viewIds.put(R.id.layout_container, 3);
    }

    public ProgressBinding(a.k.c_2 bindingComponent, View root) {
        // The count 4 is the highest slot, 3, plus one for the root.
        this(bindingComponent, root, i(bindingComponent, root, 4, null, viewIds));
    }

    private ProgressBinding(a.k.c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout)bindings[0], (FrameLayout)bindings[3], (ProgressBar)bindings[2], (RelativeLayout)bindings[1]);

        // progressLayout is bindings[0], so this clears the root's plain tag just as the other
        // bindings do through rootLayout.
        this.progressLayout.setTag(null);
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
