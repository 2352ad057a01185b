// Stand-in for Play Core's Task: already complete, with a result or an exception.
package c.c.a.f.a.h;

import java.util.concurrent.Executor;

public class o<T> {
    private final T result;
    private final Exception exception;

    public o(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /**
     * Only success listeners exist, so a failed task notifies no one.
     */
    public o<T> c(Executor executor, b_2<? super T> listener) {
        if (exception == null) {
            executor.execute(() -> listener.b(result));
        }
        return this;
    }
}
