/*
 * Concrete binding for the views that EditScreenBaseBinding stores. viewIds gives each of 39
 * layout ids a slot from 1 to 39 in the bindings array, and slot 0 is the root. The private
 * constructor casts every slot to its view type and passes them positionally to the base
 * constructor. It then clears the root's plain tag, stores itself on the view under
 * R.id.dataBinding, sets dirtyFlags to 1 and calls k(). a(), e() and f() clear, test and reset
 * that flag under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.drawable.PDFZoomImageView;

public class EditScreenBinding extends EditScreenBaseBinding {

    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIds;

    static {
        // Slot numbers must be unique and must match the casts in the private constructor; for
        // example R.id.goBack_1 maps to 30, and bindings[30] is what reaches
        // goBackSecondaryButton.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.appbar, 1);
        viewIds.put(R.id.iv_back, 2);
        viewIds.put(R.id.pageHeading, 3);

        viewIds.put(R.id.iv_preview, 4);

        viewIds.put(R.id.bottom_icons, 5);
        viewIds.put(R.id.ll_del, 6);
        viewIds.put(R.id.del, 7);
        viewIds.put(R.id.tv_delete, 8);

        viewIds.put(R.id.ll_edit_screen, 9);
        viewIds.put(R.id.iv_edit, 10);
        viewIds.put(R.id.tv_edit, 11);

        viewIds.put(R.id.ll_download, 12);
        viewIds.put(R.id.imgDownload, 13);
        viewIds.put(R.id.tv_download, 14);

        viewIds.put(R.id.ll_share, 15);
        viewIds.put(R.id.imgShare, 16);
        viewIds.put(R.id.tv_share, 17);

        viewIds.put(R.id.seek_layout, 18);
        viewIds.put(R.id.iv_brightness, 19);
        viewIds.put(R.id.iv_contrast, 20);
        viewIds.put(R.id.seekbar_brightness, 21);
        viewIds.put(R.id.seekbar_contrast, 22);


        viewIds.put(R.id.ll_edit, 23);
        viewIds.put(R.id.ll_back, 24);
        viewIds.put(R.id.goBack, 25);

        viewIds.put(R.id.ll_done, 26);
        viewIds.put(R.id.doneButton, 27);

        viewIds.put(R.id.ll_edit_1, 28);
        viewIds.put(R.id.ll_back_1, 29);
        viewIds.put(R.id.goBack_1, 30);

        viewIds.put(R.id.ll_modify, 31);
        viewIds.put(R.id.iv_adjust, 32);
        viewIds.put(R.id.tv_modify, 33);

        viewIds.put(R.id.ll_crop, 34);
        viewIds.put(R.id.iv_crop, 35);
        viewIds.put(R.id.tv_crop, 36);

        viewIds.put(R.id.ll_retake, 37);
        viewIds.put(R.id.iv_retake, 38);
        viewIds.put(R.id.tv_retake, 39);

    }


    public EditScreenBinding(a.k.c_2 bindingComponent, View view) {
        // The count 40 is the highest slot, 39, plus one for the root in slot 0.
        this(bindingComponent, view, i(bindingComponent, view, 40, null, viewIds));
    }

    private EditScreenBinding(a.k.c_2 bindingComponent, View view, Object[] bindings) {

        // Casts follow the base parameter order, not slot order. appbar (1) and bottomIcons (5)
        // come before the root (0), and doneButton takes 27 before goBackButton takes 25. A view
        // in any slot whose runtime type differs from its cast throws ClassCastException here.
        super(bindingComponent, view, 0, (RelativeLayout) bindings[1], (LinearLayout) bindings[5], (ConstraintLayout) bindings[0], (ImageView) bindings[7], (AppCompatButton) bindings[27], (AppCompatButton) bindings[25], (AppCompatButton) bindings[30], (ImageView) bindings[13], (ImageView) bindings[16], (AppCompatButton) bindings[32], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[19], (AppCompatImageView) bindings[20], (AppCompatButton) bindings[35], (AppCompatImageView) bindings[10], (PDFZoomImageView) bindings[4], (AppCompatButton) bindings[38], (LinearLayout) bindings[24], (LinearLayout) bindings[29], (LinearLayout) bindings[34], (LinearLayout) bindings[6], (LinearLayout) bindings[26], (LinearLayout) bindings[12], (LinearLayout) bindings[23], (LinearLayout) bindings[28], (LinearLayout) bindings[9], (LinearLayout) bindings[31], (LinearLayout) bindings[37], (LinearLayout) bindings[15], (TextView) bindings[3], (ConstraintLayout) bindings[18], (AppCompatSeekBar) bindings[21], (AppCompatSeekBar) bindings[22], (AppCompatTextView) bindings[36], (TextView) bindings[8], (TextView) bindings[14], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[33], (AppCompatTextView) bindings[39], (TextView) bindings[17]);

        // this.root is bindings[0], the slot the other bindings here cast to rootLayout.
        this.root.setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        k();
    }

    @Override
    public void a() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean e() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void f() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        k();
    }
}
