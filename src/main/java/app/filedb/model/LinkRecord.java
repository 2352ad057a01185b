package app.filedb.model;

/**
 * Pairs one folder id with one document id; id starts null.
 */
public class LinkRecord {

    public Long id;

    public Long folderId;

    public Long documentId;

    public LinkRecord() {
    }

    public LinkRecord(Long folderId, Long documentId) {
        this.folderId = folderId;
        this.documentId = documentId;
    }

}
