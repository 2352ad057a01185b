/*
 * Groups a cover Uri, image and thumbnail Uri lists, a name and a ColorFilter source. The lists
 * are stored as the references passed in.
 */
package app.data.model;

import android.net.Uri;

import app.analytics.ColorFilter;

import java.util.ArrayList;

public class UriSet {

    public Uri cover;
    public ArrayList<Uri> images;
    public String name;
    public ArrayList<Uri> thumbnails;
    public ColorFilter source;

    public UriSet(Uri cover, ArrayList<Uri> images, String name,
                  ArrayList<Uri> thumbnails, ColorFilter source) {

        this.cover = cover;
        this.images = images;
        this.name = name;
        this.thumbnails = thumbnails;
        this.source = source;
    }
}
