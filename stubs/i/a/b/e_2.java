// Stand-in for OpenCV Scalar: a always holds 4 values, missing ones are 0.
package i.a.b;

import java.util.Arrays;

public class e_2 {
    public double[] a;

    public e_2(double[] vals) {
        a = Arrays.copyOf(vals, 4);
    }

    public e_2(double v0, double v1, double v2) {
        a = new double[]{v0, v1, v2, 0};
    }
}
