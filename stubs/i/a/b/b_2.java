// Stand-in for OpenCV MatOfPoint2f: an n x 1 CV_32FC2 Mat of points.
package i.a.b;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class b_2 extends Mat {
    public b_2() {
    }

    public b_2(d_2... points) {
        float[] buf = new float[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            buf[2 * i] = (float) points[i].a;
            buf[2 * i + 1] = (float) points[i].b;
        }
        n_create(a, points.length, 1, CvType.CV_32FC2);
        nPutF(a, 0, 0, buf.length, buf);
    }

    /** toList */
    public List<d_2> g() {
        // This reads any Mat, while OpenCV's toList throws unless the Mat holds 2-channel floats.
        float[] buf = new float[(int) n_total(a) * 2];
        nGetF(a, 0, 0, buf.length, buf);
        List<d_2> points = new ArrayList<>();
        for (int i = 0; i < buf.length; i += 2) {
            points.add(new d_2(buf[i], buf[i + 1]));
        }
        return points;
    }
}
