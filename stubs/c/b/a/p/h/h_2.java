// Stand-in for Glide's Target (shrunk name): marker for what a request loads into.
package c.b.a.p.h;

public interface h_2 {
}
