package app.filedb.dao;

/**
 * An empty interface; code holding only this type can call nothing.
 */
public interface TagDao {
}
