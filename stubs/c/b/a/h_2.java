// Stand-in for Glide's RequestManager: starts load requests for a context.
package c.b.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class h_2 {
    public final b_2 b;
    public final Context c_4;

    public h_2(b_2 glide, Context context) {
        this.b = glide;
        this.c_4 = context;
    }

    /**
     * Nothing here follows the context's lifecycle, unlike Glide's RequestManager.
     */
    public g_2<Drawable> m(String model) {
        g_2<Drawable> builder = new g_2<>(b, this, Drawable.class, c_4);
        builder.G = model;
        builder.J = true;
        return builder;
    }

    public g_2<Drawable> load(String model) {
        return m(model);
    }
}
