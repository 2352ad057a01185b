/*
 * Bundles a record's id, parent id and timestamp as nullable Long values.
 */
package app.data.model;

public class RecordIds {

    public Long id;
    public Long parentId;
    public Long timestamp;

    public RecordIds(Long id, Long parentId, String cover, Long timestamp) {

        this.id = id;
        this.parentId = parentId;
        this.timestamp = timestamp;
    }
}
