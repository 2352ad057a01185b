/*
 * Declares an empty interface that FileDaoImpl implements; it has no methods.
 */
package app.filedb.dao;

public interface FileDao {
}
