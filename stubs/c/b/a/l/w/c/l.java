// Stand-in for Glide's DownsampleStrategy; c_4 = CENTER_OUTSIDE (decode no smaller than the requested box).
package c.b.a.l.w.c;

public final class l {
    public static final l c_4 = new l();

    private l() {
    }
}
