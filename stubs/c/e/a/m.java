// Stand-in for OpenCV Converters (moved here by the shrinker): unpacks a Mat of packed native Mat addresses.
package c.e.a;

import java.util.List;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class m {
    /** Mat_to_vector_Mat: m is CV_32SC2 with one column, each row the high and low int of a cv::Mat address. */
    public static void b(Mat m, List<Mat> mats) {
        if (m.f() != CvType.CV_32SC2 || m.b() != 1) {
            throw new IllegalArgumentException("m must be CV_32SC2 with one column");
        }
        mats.clear();
        int[] buf = new int[m.d() * 2];
        m.c(0, 0, buf);
        for (int i = 0; i < buf.length; i += 2) {
            mats.add(new Mat(((long) buf[i] << 32) | (buf[i + 1] & 0xffffffffL)));
        }
    }
}
