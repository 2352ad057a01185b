/*
 * Binds the gallery layout. The public constructor collects the layout's views into an array, and
 * the private one takes the root from slot 0 and the list from slot 1. a(), e() and f() share
 * dirtyFlags under the object's own lock: f() marks the binding dirty again and calls k(), and e()
 * keeps returning true until a() clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import talvaria.scanner.pdf.converter.R;

/**
 * Binding for a two-slot layout. Slot 0 is the root ConstraintLayout and slot 1 is the rv_gallery
 * list.
 */
public class GalleryFragmentBinding extends GalleryFragmentBaseBinding {

    /**
     * Maps the rv_gallery id to slot 1. The root has no entry and is read from slot 0.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rv_gallery, 1);
    }

    public final ConstraintLayout root;

    /**
     * The -1 start value is replaced with 1 inside the constructor before k() is called.
     */
    public long dirtyFlags = -1L;

    public GalleryFragmentBinding(a.k.c_2 bindingComponent, View view) {
        // The count of 2 covers root slot 0 plus the single id in viewIds.
        this(bindingComponent, view, ViewDataBinding.i(bindingComponent, view, 2, null, viewIds));
    }

    private GalleryFragmentBinding(a.k.c_2 bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0,
                (RecyclerView) objects[1]);

        root = (ConstraintLayout) objects[0];
        root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Starts at 1 so e() returns true until a() sets it to 0.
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
