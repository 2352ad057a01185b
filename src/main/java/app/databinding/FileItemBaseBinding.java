package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class FileItemBaseBinding extends ViewDataBinding {

    public final TextView textView;
    public final AppCompatImageView firstImageView;
    public final AppCompatImageView secondImageView;

    /**
     * FilePreviewBinding passes iv_cross as firstImageView and iv_preview as secondImageView, so
     * "first" does not mean the lower slot.
     */
    public FileItemBaseBinding(Object component, View view, int rootExcludeMask, TextView textView, AppCompatImageView firstImageView, AppCompatImageView secondImageView) {
        super(component, view, rootExcludeMask);
        this.textView = textView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
    }
}
