// Stand-in for Glide's DiskCacheStrategy; a = NONE (there is no disk cache here).
package c.b.a.l.u;

public final class k {
    public static final k a = new k();

    private k() {
    }
}
