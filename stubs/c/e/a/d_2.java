// Stand-in for CameraView's CameraLogger (only held as a value here).
package c.e.a;

public class d_2 {
}
