// Stand-in for Play Core's OnSuccessListener: b(result).
package c.c.a.f.a.h;

public interface b_2<T> {
    void b(T result);
}
