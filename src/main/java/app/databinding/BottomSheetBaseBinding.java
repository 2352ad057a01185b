/*
 * Abstract ViewDataBinding base that keeps five views of one layout as public final fields, so
 * callers can reach them directly. GalleryBinding supplies them from its bindings array, and the
 * order of its super call decides which view lands in which field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BottomSheetBaseBinding extends ViewDataBinding {

    public final TextView doneText;
    public final ImageView drawableRightIcon;
    public final ImageButton imgCrossButton;
    public final LinearLayout crossLayout;
    public final AppCompatTextView spinnerText;

    /**
     * frameGallery is the third view parameter, so callers must pass it between drawableRightIcon
     * and imgCrossButton even though no field holds it.
     */
    public BottomSheetBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView doneText, ImageView drawableRightIcon, FrameLayout frameGallery, ImageButton imgCrossButton, LinearLayout crossLayout, AppCompatTextView spinnerText) {
        super(bindingComponent, root, localFieldCount);
        this.doneText = doneText;
        this.drawableRightIcon = drawableRightIcon;
        this.imgCrossButton = imgCrossButton;
        this.crossLayout = crossLayout;
        this.spinnerText = spinnerText;
    }

}
