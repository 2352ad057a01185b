/*
 * Builds the crop screen binding from a 26-slot Object array. Slot 0 becomes the root
 * RelativeLayout, and slots 1 to 25, numbered in viewIds, are cast to the views CropBaseBinding
 * takes. A single long flag tracks whether the binding is dirty: the constructor and f() set it to
 * 1 and then call k(), a() clears it, and e() answers whether it is nonzero. Each of them touches
 * the flag under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import talvaria.scanner.pdf.converter.R;
import talvaria.scanner.pdf.converter.view.drawable.PolygonView;

public class CropBinding extends CropBaseBinding {

    /**
     * rl_bottom and the back, rotate, no-crop and next controls take slots 1 to 16. The source
     * frame and image take 17 and 18, the left and right previews 19 to 24, and polygonView 25.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rl_bottom, 1);
        viewIds.put(R.id.ll_back, 2);
        viewIds.put(R.id.goback, 3);
        viewIds.put(R.id.tv_back, 4);
        viewIds.put(R.id.ll_rotate_left, 5);
        viewIds.put(R.id.rotateLeft, 6);
        viewIds.put(R.id.tv_left, 7);
        viewIds.put(R.id.ll_rotate_right, 8);
        viewIds.put(R.id.rightRotate, 9);
        viewIds.put(R.id.tv_right, 10);
        viewIds.put(R.id.ll_nocrop, 11);
        viewIds.put(R.id.nocrop, 12);
        viewIds.put(R.id.tv_no_crop, 13);
        viewIds.put(R.id.ll_next, 14);
        viewIds.put(R.id.scanButton, 15);
        viewIds.put(R.id.tv_next, 16);
        viewIds.put(R.id.sourceFrame, 17);
        viewIds.put(R.id.sourceImageView, 18);
        viewIds.put(R.id.ll_preview_left, 19);
        viewIds.put(R.id.crossLeft, 20);
        viewIds.put(R.id.iv_preview_left, 21);
        viewIds.put(R.id.ll_preview_right, 22);
        viewIds.put(R.id.crossRight, 23);
        viewIds.put(R.id.iv_preview_right, 24);
        viewIds.put(R.id.polygonView, 25);
    }

    public final RelativeLayout root;
    /**
     * Begins at -1, a value e() already counts as dirty.
     */
    public long dirtyFlags = -1L;

    public CropBinding(a.k.c_2 bindingComponent, View view) {
        // 26 is one more than polygonView's slot 25, so every id in viewIds has a place in the
        // array.
        this(bindingComponent, view, ViewDataBinding.i(bindingComponent, view, 26, null, viewIds));
    }

    private CropBinding(a.k.c_2 bindingComponent, View view, Object[] objects) {
        // Casts are ordered by the base constructor's parameters, not by slot. The first two are
        // crossLeft at 20 and crossRight at 23, and polygonView at 25 comes fourteenth.
        super(bindingComponent, view, 0,
                (ImageView) objects[20]
                , (ImageView) objects[23]
                , (Button) objects[3]
                , (AppCompatImageView) objects[21]
                , (AppCompatImageView) objects[24]
                , (LinearLayout) objects[2]
                , (LinearLayout) objects[14]
                , (LinearLayout) objects[11]
                , (RelativeLayout) objects[19]
                , (RelativeLayout) objects[22]
                , (LinearLayout) objects[5]
                , (LinearLayout) objects[8]
                , (Button) objects[12]
                , (PolygonView) objects[25]
                , (Button) objects[9]
                , (LinearLayout) objects[1]
                , (Button) objects[6]
                , (Button) objects[15]
                , (FrameLayout) objects[17]
                , (ImageView) objects[18]
                , (TextView) objects[4]
                , (TextView) objects[7]
                , (TextView) objects[16]
                , (TextView) objects[13]
                , (TextView) objects[10]);
        root = (RelativeLayout) objects[0];
        root.setTag(null);
        // Lets code that holds the root view reach this binding through getTag(R.id.dataBinding).
        view.setTag(R.id.dataBinding, this);
        // The flag is set before k(), so the binding is already dirty when k() runs.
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
