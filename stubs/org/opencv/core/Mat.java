// Stand-in for OpenCV Mat: its natives bind to the opencv_java 4.5.1 library of org.bytedeco:opencv.
package org.opencv.core;

import java.lang.ref.Cleaner;

import org.opencv.android.StaticHelper;

public class Mat {
    static {
        StaticHelper.a("opencv_java4");
    }

    private static final Cleaner CLEANER = Cleaner.create();

    /** Address of the native cv::Mat, deleted when this object becomes unreachable. */
    public final long a;

    /**
     * An address of 0 is taken as it is and still registered for deletion, unlike OpenCV's Mat,
     * which throws UnsupportedOperationException for it.
     */
    public Mat(long addr) {
        a = addr;
        CLEANER.register(this, () -> n_delete(addr));
    }

    public Mat() {
        this(n_Mat());
    }

    public Mat(int rows, int cols, int type) {
        this(n_Mat(rows, cols, type));
    }

    public Mat(Size size, int type) {
        this(n_Mat(size.width, size.height, type));
    }

    /** cols */
    public int b() {
        return n_cols(a);
    }

    /** rows */
    public int d() {
        return n_rows(a);
    }

    /** size (width, height) */
    public Size e() {
        double[] size = n_size(a);
        return new Size(size[0], size[1]);
    }

    /** type */
    public int f() {
        return n_type(a);
    }

    @Override
    public Mat clone() {
        return new Mat(n_clone(a));
    }

    /** Reads ints starting at (row, col) into data; returns the count read. */
    public int c(int row, int col, int[] data) {
        // No check of the Mat's depth or of data's length against its channel count, unlike
        // OpenCV's Mat.get, which throws UnsupportedOperationException for a Mat that is not
        // CV_32S or for an array that is not a whole number of elements.
        return nGetI(a, row, col, data.length, data);
    }

    static native long n_Mat();

    static native long n_Mat(int rows, int cols, int type);

    static native long n_Mat(double width, double height, int type);

    protected static native long n_Mat(long m, int rowStart, int rowEnd);

    static native int n_cols(long self);

    static native int n_rows(long self);

    static native int n_type(long self);

    static native double[] n_size(long self);

    static native long n_clone(long self);

    static native void n_delete(long self);

    static native int nGetI(long self, int row, int col, int count, int[] data);

    protected static native int nPutF(long self, int row, int col, int count, float[] data);

    protected static native int nGetF(long self, int row, int col, int count, float[] data);

    public static native void n_create(long self, int rows, int cols, int type);

    public static native int nPutB(long self, int row, int col, int count, byte[] data);

    public static native int nGetB(long self, int row, int col, int count, byte[] data);

    public static native int nPutI(long self, int row, int col, int count, int[] data);

    public static native long n_total(long self);

    public static native double[] nGet(long self, int row, int col);

    public static native long n_setTo(long self, double s0, double s1, double s2, double s3);

    public static native void n_convertTo(long self, long m, int rtype, double alpha);

    public static native void n_release(long self);
}
