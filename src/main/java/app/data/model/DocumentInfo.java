package app.data.model;

import app.analytics.Constants;
import app.filedb.model.DocumentRecord;
import app.filedb.model.FolderRecord;

import java.util.List;

public class DocumentInfo {

    public Long id;
    public String title;
    public String subtitle;
    public String path;
    public int pageCount;
    public String dateText;
    public List<PageEntry> pages;
    public long size;
    public boolean selected;
    public boolean enabled;

    /**
     * Title takes the folder's display name and subtitle its name, the reverse of DocumentSummary.
     */
    public DocumentInfo(FolderRecord folder, DocumentRecord document, int pages, boolean enabled, List pageEntries, long size) {
        id = folder.id;
        title = folder.displayName;
        subtitle = folder.name;
        path = document.path;
        pageCount = pages;
        dateText = Constants.displayDateFormat.format(folder.createDate);
        this.pages = pageEntries;
        this.size  = size;
        this.enabled = enabled;
        // the cloudBacked flag is only unboxed, its value is not used
        if (folder.cloudBacked)
            ;
    }

    public String getTitle() {
        // both branches return the title
        if (title == null || !title.equals(subtitle))
            return title;
        else return title;
    }

    /**
     * Equality rests on id alone: two entries with null ids are equal, and a null id never equals
     * a non-null one.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        if (object == this) {
            return true;
        }

        if (!(object instanceof DocumentInfo)) {
            return false;
        }

        DocumentInfo other = (DocumentInfo) object;
        if (id == null && other.id != null) {
            return false;
        }

        if (id == null && other.id == null) {
            return true;
        }

        // Reached only with a non-null id here; a null other.id yields false.
        if(id.equals(other.id)) {
            return true;
        }
        return false;
    }

    /**
     * Hashes the id alone, so entries equal by id share a hash; a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        if (id == null)
            return 0;
        return id.hashCode();
    }
}
