/*
 * Plain mutable record for an entry with a name, a parent id and a folder flag. Every field is
 * boxed, so any of them may be null.
 */
package app.filedb.model;

public class TagRecord {
    public Long id;

    public Boolean isFolder;

    public String name;

    public Long parentId;

    public TagRecord() {
    }

    /**
     * The boolean argument is boxed into isFolder; id stays null until assigned.
     */
    public TagRecord(boolean isFolder, String name, Long parentId) {
        this.isFolder = isFolder;
        this.name = name;
        this.parentId = parentId;
    }

}
