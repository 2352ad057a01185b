// Stand-in for OpenCV Core: its natives bind to the opencv_java 4.5.1 library of org.bytedeco:opencv.
package org.opencv.core;

import java.util.List;

import org.opencv.android.StaticHelper;

public class Core {
    static {
        StaticHelper.a("opencv_java4");
    }

    public static final int NORM_MINMAX = 32;

    /** inRange */
    public static void a(Mat src, Scalar lowerb, Scalar upperb, Mat dst) {
        inRange_0(src.a, lowerb.val[0], lowerb.val[1], lowerb.val[2], lowerb.val[3],
                upperb.val[0], upperb.val[1], upperb.val[2], upperb.val[3], dst.a);
    }

    /** split: adds one Mat per channel to mv. */
    public static void b(Mat m, List<Mat> mv) {
        Mat packed = new Mat();
        split_0(m.a, packed.a);
        int[] buf = new int[packed.d() * 2];
        packed.c(0, 0, buf);
        // mv is not cleared first, so earlier entries stay, unlike OpenCV's split, which empties
        // the list before filling it.
        for (int i = 0; i < buf.length; i += 2) {
            mv.add(new Mat(((long) buf[i] << 32) | (buf[i + 1] & 0xffffffffL)));
        }
    }

    private static native void inRange_0(long src, double l0, double l1, double l2, double l3,
                                         double u0, double u1, double u2, double u3, long dst);

    private static native void split_0(long m, long mv);

    public static native void addWeighted_1(long src1, double alpha, long src2, double beta, double gamma, long dst);

    public static native void merge_0(long mv, long dst);

    public static native void bitwise_and_0(long src1, long src2, long dst, long mask);

    public static native void normalize_0(long src, long dst, double alpha, double beta, int normType, int dtype, long mask);

    public static native void convertScaleAbs_2(long src, long dst);

    public static native float fastAtan2_0(float y, float x);

    public static native String getBuildInformation_0();
}
