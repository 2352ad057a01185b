package shared.prefs;

import android.content.Context;

import a.u.m;

/**
 * The preference helper under the names FolderListFragment uses; same store as a.u.m.
 */
public class Prefs {
    public static String get(Context context, String key) {
        return m.b(context, key);
    }

    public static void put(Context context, String key, String value) {
        m.d(context, key, value);
    }

    public static boolean getBoolean(Context context, String key) {
        return m.a(context, key);
    }
}
