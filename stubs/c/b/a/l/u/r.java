// Stand-in for Glide's GlideException (shrunk name); the same exception as the plain-name class.
package c.b.a.l.u;

import com.bumptech.glide.load.engine.GlideException;

public class r extends GlideException {
    public r(String message, Throwable cause) {
        super(message, cause);
    }
}
