// Stand-in for OpenCV Size: a = width, b = height.
package i.a.b;

public class f_2 {
    public double a;
    public double b;

    public f_2(double width, double height) {
        a = width;
        b = height;
    }
}
