// Stand-in for CameraView's BitmapCallback: a = onBitmapReady.
package c.e.a;

import android.graphics.Bitmap;

public interface a_2 {
    default void a(Bitmap bitmap) {
    }
}
