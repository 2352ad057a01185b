/*
 * Holds one MediaStore image's content uri and its selected state in the grid.
 */
package app.gallery;

import android.net.Uri;

public class GalleryImage {

    public GalleryImage(Uri uri, long id, String name, int size, long date) {
        this.uri = uri;
    }

    public Uri uri;
    public boolean selected;
}
