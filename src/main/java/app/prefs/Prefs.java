/*
 * Static helpers that forward a context and key (plus a value when writing) straight to a.u.m and
 * return its answer unchanged, adding no caching or checks.
 */
package app.prefs;

import android.content.Context;

import a.u.m;

/**
 * Reads and writes the app's preferences through a.u.m, in the one "settings" store.
 */
public class Prefs {
    public static boolean contains(Context context, String key) {
        return m.i(context, key);
    }

    public static String get(Context context, String key) {
        return m.b(context, key);
    }

    public static void put(Context context, String key, String value) {
        m.d(context, key, value);
    }
}
