/*
 * Binds the folder list layout. Nine ids map to slots 1 to 9, and slot 0 is the root
 * ConstraintLayout. The private constructor casts each slot to the type FolderListBaseBinding
 * expects for that position. No expressions are bound, so dirtyFlags only moves between 1, set at
 * construction and by f(), and 0, set by a(). e() is true while it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import talvaria.scanner.pdf.converter.R;

public class FolderListBinding extends FolderListBaseBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.appbar, 1);
        viewIds.put(R.id.iv_back, 2);
        viewIds.put(R.id.title, 3);
        viewIds.put(R.id.tv_move, 4);
        viewIds.put(R.id.cv_add_folder, 5);
        viewIds.put(R.id.rl_add_folder, 6);
        viewIds.put(R.id.iv_folder, 7);
        viewIds.put(R.id.tv_add_folder, 8);
        viewIds.put(R.id.recyclerview, 9);
    }

    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public FolderListBinding(a.k.c_2 component, View view) {
        // The count 10 is the highest slot, 9, plus one for the root at slot 0.
        this(component, view, ViewDataBinding.i(component, view, 10, null, viewIds));
    }

    private FolderListBinding(a.k.c_2 component, View view, Object[] views) {
        // Arguments follow the base parameter order, so slots appear as 1, 5, 2, 7, 9, 6, 3, 8, 4.
        // For example, slot 5 is cv_add_folder, cast to CardView to match the base's second
        // parameter.
        super(component, view, 0, (RelativeLayout) views[1],
                (CardView) views[5], (AppCompatImageView) views[2],
                (ImageView) views[7], (RecyclerView) views[9],
                (RelativeLayout) views[6], (TextView) views[3],
                (TextView) views[8], (TextView) views[4]);
        // Slot 0 is the root. It is read after super because the super call must come first.
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The lock is the same monitor that e(), f() and a() take, so every write and read of
        // dirtyFlags goes through it.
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
