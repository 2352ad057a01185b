// Stand-in for OpenCV CLAHE: its native binds to the opencv_java 4.5.1 library of org.bytedeco:opencv.
package org.opencv.imgproc;

import org.opencv.core.Mat;

public class CLAHE {
    public final long a;

    /**
     * The native object is never freed here, unlike OpenCV's CLAHE, which deletes it when
     * finalised.
     */
    public CLAHE(long addr) {
        a = addr;
    }

    /** apply */
    public void a(Mat src, Mat dst) {
        apply_0(a, src.a, dst.a);
    }

    public static native void apply_0(long self, long src, long dst);
}
