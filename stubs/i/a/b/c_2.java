// Stand-in for OpenCV MatOfPoint: a new header over the same data as a CV_32SC2 contour Mat.
package i.a.b;

import org.opencv.core.Mat;

public class c_2 extends Mat {
    public c_2(Mat m) {
        // No type check here, unlike OpenCV's MatOfPoint, which throws IllegalArgumentException
        // for a Mat that is not a point vector.
        super(n_Mat(m.a, Integer.MIN_VALUE, Integer.MAX_VALUE));
    }
}
