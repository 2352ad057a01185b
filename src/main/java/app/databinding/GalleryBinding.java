/*
 * Binds a layout with a ConstraintLayout root and six further views. It passes the six to
 * BottomSheetBaseBinding in that class's parameter order and keeps the root as rootLayout.
 * Construction then clears the root's plain tag, stores the binding under R.id.dataBinding, sets
 * dirtyFlags to 1 and calls k().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import talvaria.scanner.pdf.converter.R;

public class GalleryBinding extends BottomSheetBaseBinding {
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public static final SparseIntArray viewIds;

    static {
        // Slots 1 to 6 go to six ids; the count 7 in the public constructor adds slot 0 for the
        // root.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.frame_gallery, 1);
        viewIds.put(R.id.iv_cross, 2);
        viewIds.put(R.id.img_cross, 3);
        viewIds.put(R.id.spinner, 4);
        viewIds.put(R.id.drawable_right_tv, 5);
        viewIds.put(R.id.done_text, 6);
    }

    public GalleryBinding(a.k.c_2 bindingComponent, View root) {
        this(bindingComponent, root, i(bindingComponent, root, 7, null, viewIds));
    }

    private GalleryBinding(a.k.c_2 bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base order, not slot order: done_text (6) first, then
        // drawable_right_tv (5), frame_gallery (1), img_cross (3), iv_cross (2) as crossLayout and
        // spinner (4) as spinnerText.
        super(bindingComponent, root, 0, (TextView)bindings[6], (ImageView)bindings[5], (FrameLayout)bindings[1], (ImageButton)bindings[3], (LinearLayout)bindings[2], (AppCompatTextView)bindings[4]);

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
