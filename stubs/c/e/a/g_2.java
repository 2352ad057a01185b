// Stand-in for CameraView's CameraUtils: a = its logger.
package c.e.a;

public class g_2 {
    public static final d_2 a = new d_2();
}
