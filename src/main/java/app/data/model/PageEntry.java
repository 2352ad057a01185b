/*
 * Holds one page's name, file path, size and owning document id. Pages with the same id are equal
 * and hash alike, so lists and sets treat them as one page.
 */
package app.data.model;

import java.io.Serializable;

public class PageEntry implements Serializable {

    public String path;
    public long size;
    public String name;
    public Long id;
    public boolean checked;

    public PageEntry(String name, Long documentId, String basePath, String path, long size) {
        this.name = name;
        id = documentId;
        this.path = path;
        this.size = size;
    }

    /**
     * Compares by id only; two null ids are equal.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        if (!(object instanceof PageEntry)) {
            return false;
        }

        if (this == object) {
            return true;
        }

        PageEntry other = (PageEntry) object;
        if(id == null ? other.id == null : id.equals(other.id)) {
            return true;
        }
        return false;
    }

    /**
     * A null id hashes to -1, and any other id to its low 32 bits, so ids 5 and 4294967301 share
     * hash 5. Entries that are equal always share a hash, because equality goes by id alone.
     */
    @Override
    public int hashCode() {
        if (id == null)
            return -1;
        return id.intValue();
    }
}
