// Stand-in for Glide (com.bumptech.glide.Glide): one process-wide instance that hands out request managers.
package c.b.a;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class b_2 {
    private static b_2 instance;

    public final RequestManagerRetriever g = new RequestManagerRetriever(this);

    /**
     * The context is ignored; the instance is bare, with no configuration.
     */
    public static synchronized b_2 b(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public static h_2 d(Context context) {
        return b(context).g.c(context);
    }
}
