package app.filedb.model;

import java.util.Date;

public class FolderRecord {

    public Long id;

    public String name;

    public String displayName;

    public Date createDate;

    public Date modifiedDate;

    public Date lastAccess;

    public Integer shareCount;

    public Boolean cloudBacked;

    public FolderRecord() {
    }

    /**
     * The display name starts out equal to the name; each timestamp is set to now, the share count
     * to zero and cloudBacked to false.
     */
    public FolderRecord(String name) {
        this.name = name;
        this.displayName = name;
        this.createDate = new Date();
        this.modifiedDate = new Date();
        this.lastAccess = new Date();
        this.shareCount = 0;
        this.cloudBacked = false;
    }
}
