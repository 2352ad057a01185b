/*
 * Declares an empty interface that FolderTagDaoImpl implements; it has no methods.
 */
package app.filedb.dao;

public interface FolderTagDao {
}
