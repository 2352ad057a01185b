// Stand-in for CameraView's decode-bitmap task: decodes JPEG bytes, applies rotation (-1 = from EXIF) and size limits, posts the bitmap to the callback.
package c.e.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class f_2 implements Runnable {
    private final byte[] data;
    private final int maxWidth;
    private final int maxHeight;
    private final BitmapFactory.Options options;
    private final int rotation;
    private final Handler ui;
    private final a_2 callback;

    public f_2(byte[] data, int maxWidth, int maxHeight, BitmapFactory.Options options, int rotation, Handler ui, a_2 callback) {
        this.data = data;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.options = options;
        this.rotation = rotation;
        this.ui = ui;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap != null) {
            int degrees = rotation;
            if (degrees == -1) {
                degrees = 0;
                try {
                    int orientation = new ExifInterface(new ByteArrayInputStream(data)).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        degrees = 90;
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        degrees = 180;
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        degrees = 270;
                    }
                } catch (IOException ignored) {
                }
            }
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            float scale = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            }
        }
        Bitmap result = bitmap;
        ui.post(() -> callback.a(result));
    }
}
