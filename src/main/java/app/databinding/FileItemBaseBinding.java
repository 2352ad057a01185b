/*
 * Abstract base that stores three views of a file item as final fields: a number TextView and two
 * image views. A subclass fills them by passing the views to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class FileItemBaseBinding extends ViewDataBinding {

    public final TextView fileNumberText;
    public final AppCompatImageView crossImage;
    public final AppCompatImageView previewImage;

    /**
     * FilePreviewBinding passes file_num as fileNumberText, iv_cross as crossImage and iv_preview
     * as previewImage.
     */
    public FileItemBaseBinding(Object component, View view, int rootExcludeMask, TextView fileNumberText, AppCompatImageView crossImage, AppCompatImageView previewImage) {
        // The fields are final and assigned only here, so a subclass cannot swap these views
        // later.
        super(component, view, rootExcludeMask);
        this.fileNumberText = fileNumberText;
        this.crossImage = crossImage;
        this.previewImage = previewImage;
    }
}
