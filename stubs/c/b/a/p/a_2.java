// Stand-in for Glide's BaseRequestOptions: the sizing options a request is built with.
package c.b.a.p;

import c.b.a.l.w.c.i_2;
import c.b.a.l.w.c.l;

@SuppressWarnings("unchecked")
public abstract class a_2<T extends a_2<T>> {
    protected int overrideWidth = -1;
    protected int overrideHeight = -1;
    protected l downsample;
    protected i_2 transformation;

    public T h(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return (T) this;
    }

    /**
     * Stores the strategy, but g_2 never reads it when decoding.
     */
    public T o(l strategy, i_2 transform) {
        downsample = strategy;
        transformation = transform;
        return (T) this;
    }

    // No disk cache exists here: every load reads the file.
    public T e(c.b.a.l.u.k strategy) {
        return (T) this;
    }

    // No memory cache exists here: every load reads the file.
    public T m(boolean skip) {
        return (T) this;
    }

    // Loads run at once on the calling thread, so priority has no effect.
    public T i(c.b.a.e_2 priority) {
        return (T) this;
    }
}
