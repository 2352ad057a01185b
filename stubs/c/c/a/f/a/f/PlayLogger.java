// Stand-in for Play Core's internal logger: a(level, format, args) writes to android.util.Log.
package c.c.a.f.a.f;

import android.util.Log;

public class PlayLogger {
    private final String tag;

    public PlayLogger(String tag) {
        this.tag = tag;
    }

    public void a(int level, String format, Object[] args) {
        Log.println(level, tag, String.format(format, args));
    }
}
