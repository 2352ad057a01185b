// Stand-in for Play Core's TaskCompletionSource.
package c.c.a.f.a.h;

public class k<T> {
}
