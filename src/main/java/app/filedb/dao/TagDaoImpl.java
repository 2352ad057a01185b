/*
 * Reads and writes TagRecord rows through insertion, deletion and update adapters built in the
 * constructor, plus two query methods. Both queries bind a single argument into a pooled
 * RoomSQLiteQuery, map cursor rows to TagRecord with a null check on every column, and close the
 * cursor and release the query in a finally block. getSubfolders moves through the parent tree one
 * level at a time. Passing a row's tagid returns its folder children, and passing null returns the
 * top-level folders.
 */
package app.filedb.dao;

import a.u.m;
import a.w.m.DBUtil;
import a.w.RoomDatabase;
import a.w.RoomSQLiteQuery;
import a.w.EntityDeletionOrUpdateAdapter;
import a.w.EntityInsertionAdapter;
import a.y.a.f.FrameworkSQLiteStatement;

import app.filedb.model.TagRecord;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps TagRecord to the dbtags table. Rows refer to a parent row through tagparentid, and
 * tagfolder marks which rows are folders.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TagDaoImpl implements TagDao {
    // Used by the three adapters and by both query methods.
    public final RoomDatabase database;

    public final EntityInsertionAdapter<TagRecord> tagInsertionAdapter;

    public final EntityDeletionOrUpdateAdapter<TagRecord> tagDeletionAdapter;

    public final EntityDeletionOrUpdateAdapter<TagRecord> tagUpdateAdapter;

    public TagDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.tagInsertionAdapter = new EntityInsertionAdapter<TagRecord>(__db) {
            @Override
            public String createQuery() {
                // Placeholder order is 1 tagid, 2 tagfolder, 3 tagname, 4 tagparentid. The update
                // adapter repeats this numbering for its first four placeholders.
                return "INSERT OR ABORT INTO `dbtags` (`tagid`,`tagfolder`,`tagname`,`tagparentid`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(FrameworkSQLiteStatement stmt, TagRecord value) {
                if(value.id == null) {
                    stmt.mDelegate.bindNull(1);
                } else {
                    stmt.mDelegate.bindLong(1, value.id);
                }
                // Booleans are stored as 0/1
                final Integer _tmp;
                // null stays NULL, so a tag whose isFolder was never set is not read back as
                // false.
                if(value.isFolder == null) {
                    _tmp = null;
                } else {
                    _tmp = value.isFolder ? 1 : 0;
                }
                if(_tmp == null) {
                    stmt.mDelegate.bindNull(2);
                } else {
                    stmt.mDelegate.bindLong(2, _tmp);
                }
                if(value.name == null) {
                    stmt.mDelegate.bindNull(3);
                } else {
                    stmt.mDelegate.bindString(3, value.name);
                }
                // A null parentId stores NULL, and NULL is exactly what getSubfolders matches when
                // asked for top-level rows.
                if(value.parentId == null) {
                    stmt.mDelegate.bindNull(4);
                } else {
                    stmt.mDelegate.bindLong(4, value.parentId);
                }
            }
        };
        this.tagDeletionAdapter = new EntityDeletionOrUpdateAdapter<TagRecord>(__db) {
            @Override
            public String createQuery() {
                // A null id binds NULL, and tagid = NULL matches no row, so nothing is deleted.
                return "DELETE FROM `dbtags` WHERE `tagid` = ?";
            }

            @Override
            public void bind(FrameworkSQLiteStatement stmt, TagRecord value) {
                if(value.id == null) {
                    stmt.mDelegate.bindNull(1);
                } else {
                    stmt.mDelegate.bindLong(1, value.id);
                }
            }
        };
        this.tagUpdateAdapter = new EntityDeletionOrUpdateAdapter<TagRecord>(__db) {
            @Override
            public String createQuery() {
                // tagid is both set (placeholder 1) and matched (placeholder 5) with the same
                // value, so the row keeps its key. For id 12, the row with tagid 12 has its other
                // three columns replaced.
                return "UPDATE OR ABORT `dbtags` SET `tagid` = ?,`tagfolder` = ?,`tagname` = ?,`tagparentid` = ? WHERE `tagid` = ?";
            }

            @Override
            public void bind(FrameworkSQLiteStatement stmt, TagRecord value) {
                // The binding order must follow createQuery: the four SET values first, then the
                // key.
                if(value.id == null) {
                    stmt.mDelegate.bindNull(1);
                } else {
                    stmt.mDelegate.bindLong(1, value.id);
                }
                final Integer _tmp;
                if(value.isFolder == null) {
                    _tmp = null;
                } else {
                    _tmp = value.isFolder ? 1 : 0;
                }
                if(_tmp == null) {
                    stmt.mDelegate.bindNull(2);
                } else {
                    stmt.mDelegate.bindLong(2, _tmp);
                }
                if(value.name == null) {
                    stmt.mDelegate.bindNull(3);
                } else {
                    stmt.mDelegate.bindString(3, value.name);
                }
                if(value.parentId == null) {
                    stmt.mDelegate.bindNull(4);
                } else {
                    stmt.mDelegate.bindLong(4, value.parentId);
                }
                // Key for the WHERE clause
                if(value.id == null) {
                    stmt.mDelegate.bindNull(5);
                } else {
                    stmt.mDelegate.bindLong(5, value.id);
                }
            }
        };
    }


    // Maps the matching row to a TagRecord, or returns null when no row matches. A null tagId
    // matches nothing because = never treats NULL as equal to NULL.
    public TagRecord getTagById(Long tagId) {
        // The query has no limit clause, but only the row reached by moveToFirst is read.
        final String _sql = "select * from dbtags where tagid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (tagId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, tagId);
        }
        database.b();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Indices are resolved by column name, so the order in which select * returns columns
            // does not matter.
            final int _cursorIndexOfId = m.m(_cursor, "tagid");
            final int _cursorIndexOfFolder = m.m(_cursor, "tagfolder");
            final int _cursorIndexOfName = m.m(_cursor, "tagname");
            final int _cursorIndexOfParentId = m.m(_cursor, "tagparentid");
            final TagRecord _result;
            if (_cursor.moveToFirst()) {
                _result = new TagRecord();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result.id = null;
                } else {
                    _result.id = _cursor.getLong(_cursorIndexOfId);
                }
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfFolder)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfFolder);
                }
                // Non-zero reads back as true, zero as false and NULL as null, mirroring how the
                // adapters write the flag.
                _result.isFolder = _tmp == null ? null : _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.name = null;
                } else {
                    _result.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _result.parentId = null;
                } else {
                    _result.parentId = _cursor.getLong(_cursorIndexOfParentId);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public List<TagRecord> getSubfolders(Long parentId) {
        // tagfolder = 1 keeps only rows written with isFolder true, since the adapters store true
        // as 1; rows whose tagfolder is 0 or NULL are left out. For parentId 4 this returns every
        // folder row whose tagparentid is 4, in whatever order SQLite yields, since the query has
        // no order by clause.
        final String _sql = "select * from dbtags where tagfolder = 1 and tagparentid IS ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // IS compares NULL as a value, so a null parentId gives the top-level rows.
        if (parentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, parentId);
        }
        database.b();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = m.m(_cursor, "tagid");
            final int _cursorIndexOfFolder = m.m(_cursor, "tagfolder");
            final int _cursorIndexOfName = m.m(_cursor, "tagname");
            final int _cursorIndexOfParentId = m.m(_cursor, "tagparentid");
            // The list is presized with the row count; no match gives an empty list, not null.
            final List<TagRecord> _result = new ArrayList<TagRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TagRecord _item;
                _item = new TagRecord();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                }
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfFolder)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfFolder);
                }
                _item.isFolder = _tmp == null ? null : _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfName);
                }
                // parentId stays nullable, so top-level rows come back with a null parent, the
                // same value a caller passes in to list them.
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _item.parentId = null;
                } else {
                    _item.parentId = _cursor.getLong(_cursorIndexOfParentId);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on every path, even when mapping a row throws, so the cursor is always closed
            // and the query released.
            _cursor.close();
            _statement.release();
        }
    }
}
