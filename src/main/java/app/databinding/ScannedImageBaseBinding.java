/*
 * Abstract base whose constructor takes one ImageView, scannedImage, and forwards only its first
 * three arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ScannedImageBaseBinding extends ViewDataBinding {

    public ScannedImageBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView scannedImage) {
        super(bindingComponent, root, localFieldCount);
    }
}
