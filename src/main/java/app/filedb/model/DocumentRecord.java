/*
 * Holds one stored document's fields as public members; the three-argument constructor stamps
 * createdAt with the current time and leaves id and label null.
 */
package app.filedb.model;

import java.util.Date;

public class DocumentRecord {

    public Long id;

    public String label;

    public Long folderId;
    public String path;

    public Date createdAt;

    public Integer type;

    public DocumentRecord() {
    }

    public DocumentRecord(Long folderId, String path, int type) {
        this.folderId = folderId;
        this.path = path;
        this.createdAt = new Date();
        this.type = type;
    }
}
