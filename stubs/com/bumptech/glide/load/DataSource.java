// Stand-in for Glide's DataSource enum (plain name).
package com.bumptech.glide.load;

public enum DataSource {
    /**
     * Only LOCAL, unlike Glide's five sources.
     */
    LOCAL
}
