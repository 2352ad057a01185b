package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Two image views. CrossPreviewBinding fills firstImageView from cross and secondImageView from
 * iv_preview.
 */
public abstract class CrossPreviewBaseBinding extends ViewDataBinding {

    public final AppCompatImageView firstImageView;
    public final AppCompatImageView secondImageView;

    public CrossPreviewBaseBinding(Object component, View view, int rootExcludeMask, AppCompatImageView firstImageView, AppCompatImageView secondImageView) {
        super(component, view, rootExcludeMask);
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
    }
}
