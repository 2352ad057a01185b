// Stand-in for OpenCV Imgproc: its natives bind to the opencv_java 4.5.1 library of org.bytedeco:opencv.
package org.opencv.imgproc;

import i.a.b.d_2;

import org.opencv.android.StaticHelper;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;

public class Imgproc {
    static {
        StaticHelper.a("opencv_java4");
    }

    public static final int COLOR_BGR2GRAY = 6;
    public static final int COLOR_BGR2HSV = 40;
    public static final int COLOR_BGR2Lab = 44;
    public static final int COLOR_Lab2BGR = 56;
    public static final int THRESH_TOZERO = 3;
    public static final int RETR_LIST = 1;
    public static final int CHAIN_APPROX_SIMPLE = 2;

    /** line, thickness 1 */
    public static void a(Mat img, d_2 pt1, d_2 pt2, Scalar color) {
        line_3(img.a, pt1.a, pt1.b, pt2.a, pt2.b, color.val[0], color.val[1], color.val[2], color.val[3]);
    }

    /**
     * These natives are public here, so callers pass native addresses to them directly; in
     * OpenCV's Imgproc they are private and only the wrappers that take Mat are public.
     */
    public static native void cvtColor_1(long src, long dst, int code);

    public static native void resize_3(long src, long dst, double width, double height);

    public static native double threshold_0(long src, long dst, double thresh, double maxval, int type);

    public static native void GaussianBlur_2(long src, long dst, double kw, double kh, double sigmaX);

    public static native long createCLAHE_0(double clipLimit, double tileW, double tileH);

    public static native void Canny_2(long image, long edges, double threshold1, double threshold2);

    public static native void Canny_0(long image, long edges, double threshold1, double threshold2, int apertureSize, boolean L2gradient);

    public static native void findContours_1(long image, long contours, long hierarchy, int mode, int method);

    public static native double contourArea_1(long contour);

    public static native double arcLength_0(long curve, boolean closed);

    public static native void approxPolyDP_0(long curve, long approxCurve, double epsilon, boolean closed);

    public static native void HoughLinesP_0(long image, long lines, double rho, double theta, int threshold, double minLineLength, double maxLineGap);

    public static native void cornerHarris_0(long src, long dst, int blockSize, int ksize, double k, int borderType);

    public static native long getPerspectiveTransform_1(long src, long dst);

    public static native void warpPerspective_3(long src, long dst, long M, double width, double height);

    public static native void line_3(long img, double x1, double y1, double x2, double y2,
                                     double c0, double c1, double c2, double c3);
}
