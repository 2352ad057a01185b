/*
 * Binds a layout with a RelativeLayout root, kept as rootLayout, and one ImageView in slot 1 that
 * is handed to ScannedImageBaseBinding. Construction casts both slots, clears the root's plain tag
 * and stores the binding under R.id.dataBinding. It then sets dirtyFlags to 1 and calls k(); f()
 * repeats those last two steps.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import talvaria.scanner.pdf.converter.R;

public class ScannedImageBinding extends ScannedImageBaseBinding {

    public long dirtyFlags = -1L;
    public final RelativeLayout rootLayout;
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.scannedImage, 1);
    }

    public ScannedImageBinding(a.k.c_2 bindingComponent, View root) {
        // Count 2 matches the root in slot 0 and R.id.scannedImage in slot 1.
        this(bindingComponent, root, i(bindingComponent, root, 2, null, viewIds));
    }

    private ScannedImageBinding(a.k.c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[1]);

        this.rootLayout = (RelativeLayout)bindings[0];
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
