package app.filedb.model;

import java.util.Date;

public class FolderRecord {

    public Long id;

    public String name;

    public String path;

    public Date createdAt;

    public Date modifiedAt;

    public Date lastOpenedAt;

    public Integer pageCount;

    public Boolean starred;

    public FolderRecord() {
    }

    /**
     * The path starts out equal to the name; each timestamp is set to now, with zero pages and not
     * starred.
     */
    public FolderRecord(String name) {
        this.name = name;
        this.path = name;
        this.createdAt = new Date();
        this.modifiedAt = new Date();
        this.lastOpenedAt = new Date();
        this.pageCount = 0;
        this.starred = false;
    }
}
