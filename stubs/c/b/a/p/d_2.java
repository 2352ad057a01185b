// Stand-in for Glide's RequestListener (shrunk names): b = onLoadFailed, a = onResourceReady.
package c.b.a.p;

import c.b.a.l.u.r;

public interface d_2 {
    boolean b(r e, Object model, c.b.a.p.h.h_2 target, boolean isFirstResource);

    boolean a(Object resource, Object model, c.b.a.p.h.h_2 target, c.b.a.l.a_2 dataSource, boolean isFirstResource);
}
