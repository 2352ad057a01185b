// Stand-in for Glide's Target (plain name): marker for what a request loads into.
package com.bumptech.glide.request.target;

/**
 * No methods, unlike Glide's Target.
 */
public interface Target<R> {
}
