/*
 * Static helpers that build strings by concatenation or StringBuilder appends, some sending the
 * result to the Android log, a map or a handler. Methods given a StringBuilder append to the
 * caller's builder in place and return its whole text, so the builder keeps the added text and any
 * earlier contents appear in the result.
 */
package app.text;

import android.net.Uri;
import android.util.JsonReader;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import c.c.b.h.e.b_2;
import c.f.c.a.h_2;

import i.b.e.b.e.d_2;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {
    /**
     * Builds two handles and returns only the one made from b.
     */
    public static h_2 createHandles(String a, String b) {
        h_2 ac = new h_2(a, true);
        return new h_2(b, true);
    }

    /**
     * cap sets only the starting capacity, so cap 2 with "ab", "cd", "ef" still gives "abcdef"; a
     * null part is appended as "null".
     */
    public static String joinFour(int cap, String a1, String a2, String a3) {
        return new StringBuilder(cap).append(a1).append(a2).append(a3).toString();
    }

    public static String joinFive(int cap, String a1, String a2, String a3, String a4) {
        return new StringBuilder(cap).append(a1).append(a2).append(a3).append(a4).toString();
    }

    /**
     * nextName throws if the next JSON token is not a property name, so call it only at that point
     * inside an object.
     */
    public static String readName(JsonReader reader) throws IOException {
        String name = reader.nextName();
        name.hashCode();
        return name;
    }

    public static String appendLabel(RecyclerView e, StringBuilder sb) {
        sb.append(e.exceptionLabel());
        return sb.toString();
    }

    /**
     * Maps x linearly: (x - origin) * scale + off, so x=5, origin=2, scale=3, off=1 gives 10.
     */
    public static float scaleOffset(float x, float origin, float scale, float off) {
        return (x - origin) * scale + off;
    }

    /**
     * Overflow wraps silently, so Integer.MAX_VALUE, 1, 0, 0 gives Integer.MIN_VALUE.
     */
    public static int sumInts(int a, int b, int c, int d) {
        return a + b + c + d;
    }



    /**
     * A null a is written as "null", so concatInt(null, 3) gives "null3".
     */
    public static String concatInt(String a, int b) {
        return a + b;
    }

    public static String concatUri(String a, Uri b) {
        return a + b;
    }

    public static String concatFragment(String a, Fragment b, String c) {
        return a + b + c;
    }

    public static String concatObject(String a, Object b) {
        return a + b;
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendIntString(StringBuilder sb, int n, String s) {
        sb.append(n);
        sb.append(s);
        return sb.toString();
    }

    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * The format's pattern decides digits and rounding; DecimalFormat("0.0") with 1.5 and suffix "
     * MB" appends "1.5 MB".
     */
    public static String appendFormatted(DecimalFormat df, double v, StringBuilder sb, String suffix) {
        sb.append(df.format(v));
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * String.valueOf turns null into "null", so a null s with delta 2 gives 6 instead of throwing.
     */
    public static int lengthPlus(String s, int delta) {
        return String.valueOf(s).length() + delta;
    }

    /**
     * Returns the builder itself so callers can keep appending before calling toString.
     */
    public static StringBuilder newBuilder(int cap, String a1, String a2, String a3, String a4) {
        return new StringBuilder(cap).append(a1).append(a2).append(a3).append(a4);
    }

    public static StringBuilder newBuilderWith(String base) {
        return new StringBuilder().append(base);
    }

    public static StringBuilder newBuilderMid(String a1, int n, String a3) {
        return new StringBuilder().append(a1).append(n).append(a3);
    }

    public static StringBuilder newBuilderPair(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static void logWarn(int cap, String a, String b, String tag) {
        Log.w(tag, new StringBuilder(cap).append(a).append(b).toString());
    }

    public static void logWarnWith(int cap, String a, String b, String c, String tag) {
        Log.w(tag, new StringBuilder(cap).append(a).append(b).append(c).toString());
    }

    /**
     * put replaces any holder already stored under holderKey.
     */
    public static void putHolder(int id, String key, HashMap target, String holderKey) {
        target.put(holderKey, new d_2(id, key));
    }

    public static void logDebugFragment(StringBuilder sb, Fragment f, String tag) {
        sb.append(f);
        Log.d(tag, sb.toString());
    }

    /**
     * code and msg are joined with nothing between them.
     */
    public static void sendMessage(String code, String msg, b_2 handler) {
        handler.b(code + msg);
    }

    /**
     * The logged message is the builder's full contents, including anything appended before this
     * call.
     */
    public static void logWarnBuilder(StringBuilder sb, String msg, String tag) {
        sb.append(msg);
        Log.w(tag, sb.toString());
    }

    public static String buildWithInt(int cap, String prefix, int n) {
        return new StringBuilder(cap).append(prefix).append(n).toString();
    }

    public static String buildTwo(int cap, String a, String b) {
        return new StringBuilder(cap).append(a).append(b).toString();
    }
}
