// Stand-in for Glide's plain-name entry point; shares the request classes of the shrunk-name stand-in.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static c.b.a.h_2 with(Context context) {
        return c.b.a.b_2.d(context);
    }
}
