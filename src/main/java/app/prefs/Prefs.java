package app.prefs;

import android.content.Context;

import a.u.m;

/**
 * The preference helper under the name ResultFragment uses; same store and letters as a.u.m.
 */
public class Prefs {
    public static boolean i(Context context, String key) {
        return m.i(context, key);
    }

    public static String b(Context context, String key) {
        return m.b(context, key);
    }

    public static void d(Context context, String key, String value) {
        m.d(context, key, value);
    }
}
