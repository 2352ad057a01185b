package app.filedb.model;

/**
 * Pairs one folder id with one tag id; id starts null.
 */
public class LinkRecord {

    public Long id;

    public Long folderId;

    public Long tagId;

    public LinkRecord() {
    }

    public LinkRecord(Long folderId, Long tagId) {
        this.folderId = folderId;
        this.tagId = tagId;
    }

}
