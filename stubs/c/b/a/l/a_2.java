// Stand-in for Glide's DataSource enum (shrunk name).
package c.b.a.l;

public enum a_2 {
    LOCAL
}
