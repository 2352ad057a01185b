// Stand-in for Glide's RequestManagerRetriever: gives a request manager for a context.
package com.bumptech.glide.manager;

import android.content.Context;

public class RequestManagerRetriever {
    private final c.b.a.b_2 glide;

    public RequestManagerRetriever(c.b.a.b_2 glide) {
        this.glide = glide;
    }

    /**
     * Makes a new manager each call; Glide reuses them.
     */
    public c.b.a.h_2 c(Context context) {
        return new c.b.a.h_2(glide, context);
    }
}
