/*
 * Abstract base for the crop and scan screen. Its constructor takes 27 widgets in a fixed
 * parameter order. It keeps six of them as final fields in left and right pairs: the two cross
 * icons, the two preview image views and the two preview layouts. CropScreenBinding fills it by
 * casting slots of its views array to these parameter types.
 */
package app.databinding;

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

import talvaria.scanner.pdf.converter.view.drawable.PolygonView;

public abstract class ScanBaseBinding extends ViewDataBinding {

    /**
     * Each left field has a right twin of the same type, so passing the two in swapped order
     * compiles without error.
     */
    public final ImageView crossLeft;
    public final ImageView crossRight;
    public final AppCompatImageView leftPreviewView;
    public final AppCompatImageView rightPreviewView;
    public final RelativeLayout leftPreviewLayout;
    public final RelativeLayout rightPreviewLayout;

    public ScanBaseBinding(Object component, View view, int rootExcludeMask,
                              ImageView crossLeft, ImageView crossRight, Button goback,
                              AppCompatImageView ivPreviewLeft, AppCompatImageView ivPreviewRight,
                              LinearLayout llBack, LinearLayout llNext,
                              LinearLayout llNocrop, RelativeLayout llPreviewLeft,
                              RelativeLayout llPreviewRight, LinearLayout llRotateLeft,
                              LinearLayout llRotateLeftRight, Button nocrop,
                              ProgressBar pleaseWait, PolygonView polygonView,
                              Button rightRotate, LinearLayout rlBottom, Button rotateLeft,
                              Button scanButton, FrameLayout sourceFrame, ImageView sourceImageView,
                              TextView tvBack, TextView tvLeft, TextView tvNext,
                              TextView tvNoCrop, TextView tvPage, TextView tvRight) {
        super(component, view, rootExcludeMask);
        this.crossLeft = crossLeft;
        this.crossRight = crossRight;
        // Parameter and field names differ. ivPreviewLeft and ivPreviewRight become
        // leftPreviewView and rightPreviewView. llPreviewLeft and llPreviewRight, typed
        // RelativeLayout despite the ll prefix, become leftPreviewLayout and rightPreviewLayout.
        this.leftPreviewView = ivPreviewLeft;
        this.rightPreviewView = ivPreviewRight;
        this.leftPreviewLayout = llPreviewLeft;
        this.rightPreviewLayout = llPreviewRight;
    }
}
