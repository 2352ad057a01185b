/*
 * Abstract base that holds two image views as final fields. A subclass passes them to the
 * constructor in the order crossImage, previewImage, after the component, root view and exclude
 * mask that go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Two image views. CrossPreviewBinding fills crossImage from cross and previewImage from iv_preview.
 */
public abstract class CrossPreviewBaseBinding extends ViewDataBinding {

    public final AppCompatImageView crossImage;
    public final AppCompatImageView previewImage;

    public CrossPreviewBaseBinding(Object component, View view, int rootExcludeMask, AppCompatImageView crossImage, AppCompatImageView previewImage) {
        super(component, view, rootExcludeMask);
        this.crossImage = crossImage;
        this.previewImage = previewImage;
    }
}
