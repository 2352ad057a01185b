/*
 * Shares the query parameters for loadImages: a fixed projection of id, name, size and
 * modification date, plus selectionArgs, which each query overwrites.
 */
package app.gallery;

import android.provider.MediaStore;

public class MediaQueryHolder {
    public static volatile MediaQueryHolder instance;

    public String[] projection;
    public String[] selectionArgs;

    public MediaQueryHolder(){
        projection = new String[] {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_MODIFIED,
        };
        selectionArgs = new String[1];
    }
}
