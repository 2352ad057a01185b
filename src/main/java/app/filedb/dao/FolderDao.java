/*
 * Contract for storing and reading FolderRecord objects. It covers single inserts, updates and
 * deletes, and fetching either all records or one by a boxed id.
 */
package app.filedb.dao;

import app.filedb.model.FolderRecord;

import java.util.List;

/**
 * The queries on the dbfolders table, implemented by FolderDaoImpl.
 */
public interface FolderDao {
    long insert(FolderRecord folder);

    void delete(FolderRecord folder);

    void update(FolderRecord folder);

    List<FolderRecord> getAllFolders();

    FolderRecord getFolderById(Long folderId);
}
