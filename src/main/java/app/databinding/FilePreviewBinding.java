/*
 * Binds a file preview item layout. It pulls file_num, iv_preview and iv_cross out of the views
 * array by the slot numbers in viewIds and hands them to FileItemBaseBinding. The root
 * ConstraintLayout from slot 0 stays in a field here. No expressions are bound: dirtyFlags is set
 * to 1 at construction and by f(), and cleared by a(). e() is true whenever it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import talvaria.scanner.pdf.converter.R;

public class FilePreviewBinding extends FileItemBaseBinding {

    public final ConstraintLayout rootLayout;

    public static final SparseIntArray viewIds;

    static {
        // Slots: file_num is 1, iv_preview 2 and iv_cross 3. The constructor indexes views with
        // these same numbers.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.file_num, 1);
        viewIds.put(R.id.iv_preview, 2);
        viewIds.put(R.id.iv_cross, 3);
    }

    public long dirtyFlags = -1L;

    public FilePreviewBinding(a.k.c_2 component, View view) {
        // The count 4 is the highest slot, 3, plus one for the root at slot 0.
        this(component, view, ViewDataBinding.i(component, view, 4, null, viewIds));
    }

    private FilePreviewBinding(a.k.c_2 component, View view, Object[] views) {
        // Slot 3 (iv_cross) is passed before slot 2 (iv_preview), following the base parameter
        // order.
        super(component, view, 0, (TextView) views[1],
                (AppCompatImageView) views[3], (AppCompatImageView) views[2]);
        // The root is not a base argument, so this class holds it. Its tag is cleared before the
        // binding is stored on the view under R.id.dataBinding.
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Worked case: after construction dirtyFlags is 1 and e() returns true. After a() it is 0
        // and e() returns false.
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
