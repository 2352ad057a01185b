package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Two image views. GalleryStatusBinding passes iv_gallery as the first and iv_status as the
 * second.
 */
public abstract class ImageStatusBaseBinding extends ViewDataBinding {

    public final AppCompatImageView firstImageView;
    public final AppCompatImageView secondImageView;

    public ImageStatusBaseBinding(Object component, View view, int rootExcludeMask, AppCompatImageView firstImageView, AppCompatImageView secondImageView) {
        super(component, view, rootExcludeMask);
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
    }
}
