/*
 * Turns each captured frame's bytes into a saved image. The bytes go to c.e.a.f_2 together with a
 * callback, and that object is posted for execution. When a Bitmap comes back, the callback saves
 * it as a temp JPEG. It then hides the camera progress bar and passes the file path to the
 * fragment's listener.
 */
package app.folder.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;

import app.analytics.PdfUtils;

public class FallbackFrameCallback extends c.e.a.c_2 {
  public final CameraFragment fragment;

  public FallbackFrameCallback(CameraFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(c.e.a.l frame) {
    byte[] data = frame.a;

    // The decoded photo is saved as a temp JPEG, which the camera's listener puts in its cart.
    c.e.a.a_2 callback = new c.e.a.a_2() {
      @Override
      public void a(Bitmap bitmap) {
        String path = PdfUtils.createTempImagePath("jpg", fragment.h());
        PdfUtils.saveAsJpeg(bitmap, path);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.listener.onImageCaptured(path);
      }
    };

    BitmapFactory.Options o = new BitmapFactory.Options();
    // The no-argument Handler binds to the calling thread's Looper, so this method must run on a
    // thread that has one.
    Handler handler = new Handler();
    // Integer.MAX_VALUE is passed for both size arguments, with default BitmapFactory options.
    c.e.a.f_2 converterE =
        new c.e.a.f_2(data, Integer.MAX_VALUE, Integer.MAX_VALUE, o, -1, handler, callback);
    c.e.a.t.e_2.g = c.e.a.t.e_2.a("FallbackCameraThread");
    c.e.a.t.e_2.g.c.post(converterE);
  }
}
