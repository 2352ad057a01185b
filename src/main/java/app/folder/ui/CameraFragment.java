/*
 * Sets up the camera screen once its view exists. It binds itself as the layout's view model and
 * ties the CameraView to the view's lifecycle. It shows the base container and hides its spinner,
 * then applies the flash mode restored from the flashCam value. It registers
 * FallbackFrameCallback, so captured frames become JPEG files passed to listener, and it wires
 * FlashToggleListener to the flashlight button. Shutter sounds follow the camerSound flag.
 */
package app.folder.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import app.databinding.CameraBaseBinding;
import c.e.a.o.f_2;

import com.otaliastudios.cameraview.CameraView;

/**
 * Fragment for camera functionality
 */
public class CameraFragment extends BaseBindingFragment<CameraBaseBinding> {

    /**
     * Current flash choice; FlashToggleListener overwrites it on each tap.
     */
    public f_2 flashMode;
    public CameraView cameraView;
    public ProgressBar progressBar;
    /**
     * Set only by the one-argument constructor; FallbackFrameCallback calls it with each saved
     * image path.
     */
    public CameraCallback listener;
    public CameraBaseBinding cameraBinding;

    public CameraFragment(CameraCallback listener) {
        this.listener = listener;
    }

    /**
     * Android recreates fragments through this constructor, which leaves listener null.
     */
    public CameraFragment() {
    }

    /**
     * Called after the view has been created, used for setting up view-related properties.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // binding was filled by BaseBindingFragment.onCreateView, which runs before this method.
        cameraBinding = binding;

        cameraBinding.setViewModel(this);
        cameraView = view.findViewById(talvaria.scanner.pdf.converter.R.id.tv_camera);
        // the view's lifecycle owner exists only while the fragment has a view
        a.n.b.n0 viewLifecycleOwner = getViewLifecycleOwner();
        // The view lifecycle owner only exists between onCreateView and onDestroyView.
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // Binding to the view lifecycle makes the camera open and close with the view rather than
        // with the fragment.
        cameraView.setLifecycleOwner(viewLifecycleOwner);
        progressBar = view.findViewById(talvaria.scanner.pdf.converter.R.id.camera_delay);

        if (baseBinding != null) {
            baseBinding.container.setVisibility(View.VISIBLE);
        }

        if (baseBinding != null) {
            baseBinding.progressBar.setVisibility(View.GONE);
        }

        String flashStr = a.u.m.b(h().getApplication(), "flashCam");
        flashMode = f_2.AUTO;
        if (flashStr != null && !flashStr.isEmpty()) {
            // Null or empty keeps AUTO; any other string must exactly match a constant name, or
            // valueOf throws IllegalArgumentException.
            flashMode = f_2.valueOf(flashStr);
        }
        cameraView.s.add(new FallbackFrameCallback(this));
        // If enabled initially then TORCH
        f_2 deviceDefault = f_2.TORCH;
        cameraView.setFocusableInTouchMode(true);
        switch (flashMode) {
            case ON:
            case TORCH:
                cameraView.setFlash(deviceDefault);
                cameraBinding.flashlightButton.setImageDrawable(h().getApplicationContext().getDrawable(talvaria.scanner.pdf.converter.R.drawable.ic_torch_on));
                break;


            // OFF and AUTO only change the icon; setFlash is not called, so the camera keeps its
            // current flash setting.
            case OFF:
            case AUTO:
                cameraBinding.flashlightButton.setImageDrawable(h().getApplicationContext().getDrawable(talvaria.scanner.pdf.converter.R.drawable.ic_torch_off));
                break;
            default:
                break;
        }

        cameraBinding.flashlightButton.setOnClickListener(new FlashToggleListener(this));

        if (a.u.m.a(h().getApplication(), "camerSound")) {
            cameraView.setPlaySounds(true);
        } else {
            cameraView.setPlaySounds(false);
        }

    }

    @Override
    public int getLayoutId() {
        return talvaria.scanner.pdf.converter.R.layout.fragment_camera2;
    }

    public interface CameraCallback {
        void onImageCaptured(String path);
    }
}
