/*
 * Binds the crop screen layout. viewIds maps 27 ids to slots 1 to 27, and slot 0 holds the root
 * RelativeLayout. The private constructor casts each slot to its widget type and passes them to
 * ScanBaseBinding in that base's parameter order. The dirty flag follows the same cycle as the
 * sibling bindings: 1 after construction or f(), true from e() while nonzero, and 0 after a().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.drawable.PolygonView;

public class CropScreenBinding extends ScanBaseBinding {

    public final RelativeLayout rootLayout;

    public static final SparseIntArray viewIds;

    static {
        // The numbers are positions in the views array, not layout ids, and the constructor must
        // index the same numbers. For example, polygonView is put at 27 and read back as views[27]
        // to become the PolygonView argument.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tv_page, 1);
        viewIds.put(R.id.rl_bottom, 2);
        viewIds.put(R.id.ll_back, 3);
        viewIds.put(R.id.goback, 4);
        viewIds.put(R.id.tv_back, 5);
        viewIds.put(R.id.ll_rotate_left, 6);
        viewIds.put(R.id.rotateLeft, 7);
        viewIds.put(R.id.tv_left, 8);
        viewIds.put(R.id.ll_rotate_left_right, 9);
        viewIds.put(R.id.rightRotate, 10);
        viewIds.put(R.id.tv_right, 11);
        viewIds.put(R.id.ll_nocrop, 12);
        viewIds.put(R.id.nocrop, 13);
        viewIds.put(R.id.tv_no_crop, 14);
        viewIds.put(R.id.ll_next, 15);
        viewIds.put(R.id.scanButton, 16);
        viewIds.put(R.id.tv_next, 17);
        viewIds.put(R.id.sourceFrame, 18);
        viewIds.put(R.id.please_wait, 19);
        viewIds.put(R.id.sourceImageView, 20);
        viewIds.put(R.id.ll_preview_left, 21);
        viewIds.put(R.id.crossLeft, 22);
        viewIds.put(R.id.iv_preview_left, 23);
        viewIds.put(R.id.ll_preview_right, 24);
        viewIds.put(R.id.crossRight, 25);
        viewIds.put(R.id.iv_preview_right, 26);
        viewIds.put(R.id.polygonView, 27);
    }

    public long dirtyFlags = -1L;

    public CropScreenBinding(a.k.c_2 component, View view) {
        // The count 28 is the highest slot, 27, plus one for the root at slot 0.
        this(component, view, ViewDataBinding.i(component, view, 28, null, viewIds));
    }

    private CropScreenBinding(a.k.c_2 component, View view, Object[] views) {
        // Arguments follow ScanBaseBinding's parameter order, not slot order. crossLeft (22) and
        // crossRight (25) come first, then the two preview images (23, 26). The preview layouts
        // are read from 21 and 24. Where neighbouring parameters share a type, a wrong slot still
        // compiles: swapping 23 and 26 would put the right preview into leftPreviewView.
        super(component, view, 0, (ImageView) views[22],
                (ImageView) views[25], (Button) views[4],
                (AppCompatImageView) views[23], (AppCompatImageView) views[26],
                (LinearLayout) views[3], (LinearLayout) views[15],
                (LinearLayout) views[12], (RelativeLayout) views[21],
                (RelativeLayout) views[24], (LinearLayout) views[6],
                (LinearLayout) views[9], (Button) views[13],
                (ProgressBar) views[19], (PolygonView) views[27],
                (Button) views[10], (LinearLayout) views[2], (Button) views[7],
                (Button) views[16], (FrameLayout) views[18],
                (ImageView) views[20], (TextView) views[5], (TextView) views[8],
                (TextView) views[17], (TextView) views[14],
                (TextView) views[1], (TextView) views[11]);
        // Slot 0 is the root view. It is not a base argument, so this class keeps it in its own
        // field.
        rootLayout = (RelativeLayout) views[0];
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The lock is the same monitor that e(), f() and a() take, so all reads and writes of
            // dirtyFlags go through it.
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
            // Any nonzero value counts as pending, including the initial -1, though the
            // constructor has already replaced that with 1.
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
