// Stand-in for OpenCV Point: a = x, b = y, compared by value.
package i.a.b;

public class d_2 {
    public double a;
    public double b;

    public d_2(double x, double y) {
        a = x;
        b = y;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof d_2 && ((d_2) o).a == a && ((d_2) o).b == b;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(a) + Double.hashCode(b);
    }
}
