/*
 * Declares the abstract binding for the camera layout: its constructor forwards the binding
 * component, root view and local field count to ViewDataBinding, and each subclass must implement
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;

public abstract class CameraBaseBinding extends ViewDataBinding {
    /**
     * Of all the views the constructor receives, this is the only one kept as a field.
     */
    public final AppCompatImageButton flashlightButton;

    public CameraBaseBinding(Object bindingComponent, View view, int localFieldCount, ProgressBar cameraDelay, RelativeLayout flash, AppCompatImageButton flashlightButton, Guideline guideline, CameraView tvCamera) {
        super(bindingComponent, view, localFieldCount);
        this.flashlightButton = flashlightButton;
    }

    public abstract void setViewModel (app.folder.ui.CameraFragment viewModel);

}
