/*
 * Binds a two-image layout, iv_gallery and iv_status, by handing them to ImageStatusBaseBinding.
 * The root ConstraintLayout from slot 0 is kept in this class's own field. No expressions are
 * bound, so dirtyFlags is 1 after construction or f() and 0 after a(). e() reports true while it
 * is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import talvaria.scanner.pdf.converter.R;

public class GalleryStatusBinding extends ImageStatusBaseBinding {

    public final ConstraintLayout rootLayout;

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.iv_gallery, 1);
        viewIds.put(R.id.iv_status, 2);
    }

    public long dirtyFlags = -1L;

    public GalleryStatusBinding(a.k.c_2 component, View view) {
        // The count 3 is the highest slot, 2, plus one for the root at slot 0.
        this(component, view, ViewDataBinding.i(component, view, 3, null, viewIds));
    }

    private GalleryStatusBinding(a.k.c_2 component, View view, Object[] views) {
        // Slot 1 (iv_gallery) becomes galleryImage and slot 2 (iv_status) becomes statusImage.
        super(component, view, 0, (AppCompatImageView) views[1], (AppCompatImageView) views[2]);
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Worked case: right after construction dirtyFlags is 1, so e() returns true. A call
            // to a() sets it to 0, and e() then returns false.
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
