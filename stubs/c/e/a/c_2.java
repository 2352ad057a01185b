// Stand-in for CameraView's CameraListener: a = onPictureTaken.
package c.e.a;

public class c_2 {
    public void a(l result) {
    }
}
