/*
 * Abstract base that keeps two image views, galleryImage and statusImage, as final fields. They
 * are set once from the subclass constructor, after the component, root view and exclude mask go
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageStatusBaseBinding extends ViewDataBinding {

    public final AppCompatImageView galleryImage;
    public final AppCompatImageView statusImage;

    public ImageStatusBaseBinding(Object component, View view, int rootExcludeMask, AppCompatImageView galleryImage, AppCompatImageView statusImage) {
        super(component, view, rootExcludeMask);
        this.galleryImage = galleryImage;
        this.statusImage = statusImage;
    }
}
