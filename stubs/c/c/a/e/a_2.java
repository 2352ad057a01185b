// Stand-in for material's merged Preconditions helper: checkNotNull.
package c.c.a.e;

public class a_2 {
    public static Object h(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }
}
