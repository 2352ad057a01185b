// Stand-in for OpenCV Android Utils: Bitmap <-> Mat copies in Java (the desktop library has no Bitmap natives).
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvException;
import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {
    /** bitmapToMat: fills mat as CV_8UC4 in R, G, B, A byte order. */
    public static void a(Bitmap bmp, Mat mat) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] px = new int[w * h];
        bmp.getPixels(px, 0, w, 0, 0, w, h);
        byte[] buf = new byte[px.length * 4];
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            buf[4 * i] = (byte) (p >> 16);
            buf[4 * i + 1] = (byte) (p >> 8);
            buf[4 * i + 2] = (byte) p;
            buf[4 * i + 3] = (byte) (p >>> 24);
        }
        Mat.n_create(mat.a, h, w, CvType.CV_8UC4);
        Mat.nPutB(mat.a, 0, 0, buf.length, buf);
    }

    /** matToBitmap: mat is CV_8UC1 (grey), CV_8UC3 (RGB) or CV_8UC4 (RGBA) of the bitmap's size. */
    public static void b(Mat mat, Bitmap bmp) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        if (mat.d() != h || mat.b() != w) {
            throw new CvException("Mat size " + mat.b() + "x" + mat.d() + " does not match bitmap size " + w + "x" + h);
        }
        // No check of depth or channel count here, unlike OpenCV's matToBitmap, which throws for
        // any type but CV_8UC1, CV_8UC3 or CV_8UC4.
        int cn = CvType.channels(mat.f());
        byte[] buf = new byte[w * h * cn];
        Mat.nGetB(mat.a, 0, 0, buf.length, buf);
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            int o = i * cn;
            int r = buf[o] & 0xff;
            int g = cn == 1 ? r : buf[o + 1] & 0xff;
            int b = cn == 1 ? r : buf[o + 2] & 0xff;
            int alpha = cn == 4 ? buf[o + 3] & 0xff : 0xff;
            px[i] = alpha << 24 | r << 16 | g << 8 | b;
        }
        bmp.setPixels(px, 0, w, 0, 0, w, h);
    }
}
