/*
 * Declares an empty interface with no methods.
 */
package app.filedb.dao;

public interface TagDao {
}
