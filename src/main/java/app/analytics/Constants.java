/*
 * Holds shared static values: a tag built from the OS release string, three fixed date patterns
 * and a screen enum.
 */
package app.analytics;

import android.os.Build;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class Constants {
    /**
     * On an OS release of 10 this is update_10.
     */
    public final static String updateTag = "update_" + Build.VERSION.RELEASE;

    public final static DateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public final static DateFormat fileStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSS");
    public final static DateFormat displayDateFormat = new SimpleDateFormat("dd MMM yyyy");

    public enum Screen{
        HOME, FOLDER, PDF, SETTINGS, RECOGNITIONS, ADDFOLDER, DEFAULT
    }

}
