// Stand-in for Glide's Priority enum.
package c.b.a;

public enum e_2 {
    /**
     * Only IMMEDIATE exists; Glide also has HIGH, NORMAL and LOW.
     */
    IMMEDIATE
}
