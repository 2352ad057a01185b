/*
 * Binds the camera layout by casting slots of an Object array into typed views, then tracks one
 * dirty state in dirtyFlags. The constructor marks the binding dirty and calls k(). e() reports
 * whether dirtyFlags is nonzero, a() clears it, and f() marks it again before calling k(). Every
 * read and write of dirtyFlags in these methods happens under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.folder.ui.CameraFragment;

import talvaria.scanner.pdf.converter.R;

import com.otaliastudios.cameraview.CameraView;

public class CameraBinding extends CameraBaseBinding {

    /**
     * Maps each layout id to the array slot the private constructor reads. For example,
     * R.id.flashlight is put at 5, and objects[5] is cast to AppCompatImageButton for
     * flashlightButton.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tv_camera, 1);
        viewIds.put(R.id.camera_delay, 2);
        viewIds.put(R.id.guideline, 3);
        viewIds.put(R.id.flash, 4);
        viewIds.put(R.id.flashlight, 5);
    }

    public final ConstraintLayout root;

    /**
     * Starts at -1, which e() already treats as dirty, before the constructor sets it to 2.
     */
    public long dirtyFlags = -1L;

    public CameraBinding(a.k.c_2 bindingComponent, View view) {
        // The count 6 is one more than the highest slot in viewIds (5), and slot 0 is cast to the
        // root ConstraintLayout.
        this(bindingComponent, view, ViewDataBinding.i(bindingComponent, view, 6, null, viewIds));
    }

    private CameraBinding(a.k.c_2 bindingComponent, View view, Object[] objects) {
        // Arguments follow the base constructor's parameter order, not slot order: cameraDelay
        // takes slot 2, flash 4, flashlightButton 5, guideline 3 and tvCamera 1.
        super(bindingComponent, view, 0,
                (ProgressBar) objects[2], (RelativeLayout) objects[4], (AppCompatImageButton) objects[5], (Guideline) objects[3], (CameraView) objects[1]);

        root = (ConstraintLayout) objects[0];
        root.setTag(null);
        // Stores this binding on the view under R.id.dataBinding, so code holding the view can get
        // it back with getTag.
        view.setTag(R.id.dataBinding, this);
        // The flag is set before k(), so the binding already counts as dirty when k() runs.
        synchronized (this) {
            dirtyFlags = 2;
        }
        k();
    }

    @Override
    public void a() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void f() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        k();
    }

    /**
     * The body is empty, so passing a fragment here changes no state of this binding.
     */
    @Override
    public void setViewModel(CameraFragment viewModel) {}

}
