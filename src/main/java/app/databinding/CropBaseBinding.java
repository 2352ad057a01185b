/*
 * Declares the abstract binding for the crop screen. Its constructor receives twenty-five views in
 * alphabetical parameter order and keeps six of them as public fields: the two cross images, plus
 * the icon and layout of the left and right previews. The binding component, root view and local
 * field count are passed on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import talvaria.scanner.pdf.converter.view.drawable.PolygonView;

public abstract class CropBaseBinding extends ViewDataBinding {
    public final ImageView crossLeft;
    public final ImageView crossRight;
    public final AppCompatImageView previewLeftIcon;
    public final AppCompatImageView previewRightIcon;
    public final RelativeLayout previewLeftLayout;
    public final RelativeLayout previewRightLayout;

    public CropBaseBinding(Object bindingComponent, View view, int localFieldCount, ImageView crossLeft, ImageView crossRight, Button goback, AppCompatImageView ivPreviewLeft, AppCompatImageView ivPreviewRight, LinearLayout llBack, LinearLayout llNext, LinearLayout llNocrop, RelativeLayout llPreviewLeft, RelativeLayout llPreviewRight, LinearLayout llRotateLeft, LinearLayout llRotateRight, Button nocrop, PolygonView polygonView, Button rightRotate, LinearLayout rlBottom, Button rotateLeft, Button scanButton, FrameLayout sourceFrame, ImageView sourceImageView, TextView tvBack, TextView tvLeft, TextView tvNext, TextView tvNoCrop, TextView tvRight) {
        super(bindingComponent, view, localFieldCount);
        this.crossLeft = crossLeft;
        this.crossRight = crossRight;
        // The fields are renamed from the parameters: ivPreviewLeft and ivPreviewRight become the
        // icon fields, and llPreviewLeft and llPreviewRight become the layout fields.
        this.previewLeftIcon = ivPreviewLeft;
        this.previewRightIcon = ivPreviewRight;
        this.previewLeftLayout = llPreviewLeft;
        this.previewRightLayout = llPreviewRight;

    }
}
