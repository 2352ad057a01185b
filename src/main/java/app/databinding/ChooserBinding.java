/*
 * Builds the chooser layout binding from an Object array whose slots are numbered in viewIds.
 * Slots 1 to 16 are cast into the views the base constructor expects, and slot 0 is kept as the
 * root ConstraintLayout. Dirty tracking uses one long under the instance lock: the constructor and
 * f() set it to 1 and call k(), a() resets it to 0, and e() reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import talvaria.scanner.pdf.converter.R;

public class ChooserBinding extends ChooserBaseBinding {

    /**
     * Slot numbers run from 1 to 16 with no gaps, so the array size 17 passed to ViewDataBinding.i
     * leaves slot 0 for the root.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.main_rl, 1);
        viewIds.put(R.id.chooser, 2);
        viewIds.put(R.id.tv_instruction, 3);
        viewIds.put(R.id.ll_pdf, 4);
        viewIds.put(R.id.select_pdf_button, 5);
        viewIds.put(R.id.ll_files, 6);
        viewIds.put(R.id.selectButton, 7);
        viewIds.put(R.id.ll_camera, 8);
        viewIds.put(R.id.cameraButton, 9);
        viewIds.put(R.id.ll_proceed, 10);
        viewIds.put(R.id.badgecount_text, 11);
        viewIds.put(R.id.iv_proceed, 12);
        viewIds.put(R.id.tv_proceed, 13);
        viewIds.put(R.id.textChooser, 14);
        viewIds.put(R.id.frame_camera, 15);
        viewIds.put(R.id.rv_images, 16);
    }

    public final ConstraintLayout root;
    /**
     * The initial -1 is nonzero, so e() reports dirty even before the constructor sets 1.
     */
    public long dirtyFlags = -1L;

    public ChooserBinding(a.k.c_2 bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.i(bindingComponent, view, 17, null, viewIds));
    }

    private ChooserBinding(a.k.c_2 bindingComponent, View view, Object[] objects) {
        // Each cast must match that view's slot in viewIds. For example, badgecountText is
        // R.id.badgecount_text at 11, and rvImages is R.id.rv_images at 16, cast to RecyclerView.
        super(bindingComponent, view, 0,
                (TextView) objects[11]
                , (AppCompatImageView) objects[9]
                , (RelativeLayout) objects[2]
                , (FrameLayout) objects[15]
                , (AppCompatImageView) objects[12]
                , (LinearLayout) objects[8]
                , (LinearLayout) objects[6]
                , (LinearLayout) objects[4]
                , (LinearLayout) objects[10]
                , (RelativeLayout) objects[1]
                , (RecyclerView) objects[16]
                , (AppCompatImageView) objects[7]
                , (AppCompatImageView) objects[5]
                , (RelativeLayout) objects[14]
                , (TextView) objects[3]
                , (AppCompatTextView) objects[13]);

        root = (ConstraintLayout) objects[0];
        root.setTag(null);
        // Tagging the view with R.id.dataBinding lets this binding be fetched from the view
        // through getTag.
        view.setTag(R.id.dataBinding, this);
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
