// Stand-in for an unidentified library value class: holds an id and a key.
package i.b.e.b.e;

public class d_2 {
    public final int id;
    public final String key;

    public d_2(int id, String key) {
        this.id = id;
        this.key = key;
    }
}
