package app.data.model;

import app.analytics.Constants;
import app.filedb.model.DocumentRecord;
import app.filedb.model.FolderRecord;
import app.filedb.model.TagRecord;

public class DocumentSummary {

    public String title;
    public String date;
    public String subtitle;
    public String path;
    public int pageCount;
    public long size;
    public boolean selected;
    public Long id;
    public boolean valid;

    /**
     * Marks the summary valid; title takes the folder name and subtitle its display name.
     */
    public DocumentSummary(FolderRecord folder, DocumentRecord document, int pages, boolean enabled, long size) {
        valid = true;
        id = folder.id;
        title = folder.name;
        date = Constants.displayDateFormat.format(folder.createDate);
        subtitle = folder.displayName;
        pageCount = pages;
        path = document.path;
        this.size = size;
        // the cloudBacked flag is only unboxed, its value is not used
        if (folder.cloudBacked) {
            ;
        }
    }

    /**
     * Marks the summary not valid; date, path, subtitle and size keep their defaults.
     */
    public DocumentSummary(TagRecord tag, int pages) {
        id = tag.id;
        title = tag.name;
        valid = false;
        pageCount = pages;
    }

    /**
     * Returns subtitle, which is null for a summary built from a tag record.
     */
    public String getTitle() {
        // both branches return the subtitle
        if (subtitle == null || !subtitle.equals(title))
            return subtitle;
        else return subtitle;
    }
}
