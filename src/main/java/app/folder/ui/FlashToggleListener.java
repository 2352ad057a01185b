/*
 * Toggles the camera flash between torch and off on each tap. The next state comes from the stored
 * flashCam value, which defaults to AUTO, and not from fragment.flashMode. Each branch updates the
 * fragment's mode and icon, writes the new mode name back under flashCam and applies it to the
 * camera. Example: with nothing stored, the first tap reads AUTO and turns the torch on, and the
 * second tap reads TORCH and switches it off.
 */
package app.folder.ui;

import android.view.View;

import c.e.a.o.f_2;
import talvaria.scanner.pdf.converter.R;

public class FlashToggleListener implements View.OnClickListener {

  public final CameraFragment fragment;

  public FlashToggleListener(CameraFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    String flashMode = a.u.m.b(fragment.h().getApplication(), "flashCam");

    f_2 currentFlash;

    currentFlash = f_2.AUTO;

    if (flashMode != null && !flashMode.isEmpty()) {

      // A non-empty value that is not a constant name throws IllegalArgumentException here.
      currentFlash = f_2.valueOf(flashMode);


    }


    switch (currentFlash) {
      case AUTO:
      case OFF:
        fragment.flashMode = f_2.TORCH;
        fragment.cameraBinding.flashlightButton.setImageDrawable(fragment.h().getApplicationContext().getDrawable(R.drawable.ic_torch_on));
        a.u.m.d(fragment.h().getApplication(), "flashCam", fragment.flashMode.name());
        fragment.cameraView.setFlash(fragment.flashMode);
        break;
      case ON:
      case TORCH:
        fragment.flashMode = f_2.OFF;
        fragment.cameraBinding.flashlightButton.setImageDrawable(fragment.h().getApplicationContext().getDrawable(R.drawable.ic_torch_off));
        a.u.m.d(fragment.h().getApplication(), "flashCam", fragment.flashMode.name());
        fragment.cameraView.setFlash(fragment.flashMode);
        break;
      // Any other stored mode leaves the fragment's mode unchanged; it just writes it back and
      // re-applies it.
      default:
        a.u.m.d(fragment.h().getApplication(), "flashCam", fragment.flashMode.name());
        fragment.cameraView.setFlash(fragment.flashMode);

    }
  }
}
