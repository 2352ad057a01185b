// Stand-in for CameraView's Flash enum.
package c.e.a.o;

public enum f_2 {
    OFF, ON, AUTO, TORCH
}
