// The app's preference helper and Room's column/date helpers, merged under this shrunk name; one "settings" store for all prefs.
package a.u;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import java.util.Date;

public class m {
    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static boolean a(Context context, String key) {
        return store(context).getBoolean(key, false);
    }

    public static String b(Context context, String key) {
        return store(context).getString(key, "");
    }

    public static void c(Context context, String key, boolean value) {
        store(context).edit().putBoolean(key, value).apply();
    }

    public static void d(Context context, String key, String value) {
        store(context).edit().putString(key, value).apply();
    }

    public static boolean i(Context context, String key) {
        return store(context).contains(key);
    }

    /** getColumnIndexOrThrow that also accepts the back-quoted column name. */
    public static int m(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        if (index >= 0) {
            return index;
        }
        index = cursor.getColumnIndex("`" + column + "`");
        return index >= 0 ? index : cursor.getColumnIndexOrThrow(column);
    }

    public static Long A(Date date) {
        return date == null ? null : date.getTime();
    }

    public static Date z(Long time) {
        return time == null ? null : new Date(time);
    }
}
