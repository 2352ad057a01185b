package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import talvaria.scanner.pdf.converter.R;

/**
 * cross and iv_preview take slots 1 and 2 with the root at 0, matching the 3 passed to i().
 */
public class CrossPreviewBinding extends CrossPreviewBaseBinding {

    public final ConstraintLayout rootLayout;

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cross, 1);
        viewIds.put(R.id.iv_preview, 2);
    }

    public long dirtyFlags = -1L;

    public CrossPreviewBinding(a.k.c_2 component, View view) {
        this(component, view, ViewDataBinding.i(component, view, 3, null, viewIds));
    }

    private CrossPreviewBinding(a.k.c_2 component, View view, Object[] views) {
        // Slot 1 (cross) becomes crossImage and slot 2 (iv_preview) becomes previewImage.
        // These are the same roles FilePreviewBinding gives these ids.
        super(component, view, 0, (AppCompatImageView) views[1], (AppCompatImageView) views[2]);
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
        // f() may run at any time after construction. The lock keeps this long write whole for
        // e(), which reads under the same monitor.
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
