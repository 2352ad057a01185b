/*
 * Maps FolderRecord objects to rows of the dbfolders table and back. The constructor builds three
 * adapters once, holding the insert, delete and update SQL and the code that binds a record's
 * fields to their placeholders. insert, delete and update each run one adapter inside a
 * transaction on the shared RoomDatabase, so a failed statement leaves no partial change. The two
 * read methods bind their arguments into a pooled RoomSQLiteQuery, copy each cursor row into a new
 * FolderRecord, and close the cursor and release the query in a finally block. Date fields pass
 * through m.A before binding and through m.z after reading.
 */
package app.filedb.dao;

import a.u.m;
import a.w.m.DBUtil;
import a.w.RoomDatabase;
import a.w.RoomSQLiteQuery;
import a.w.EntityDeletionOrUpdateAdapter;
import a.w.EntityInsertionAdapter;
import a.y.a.f.FrameworkSQLiteStatement;

import app.filedb.model.FolderRecord;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FolderDaoImpl implements FolderDao {
    // Used by all three adapters and by every read and write method below, so all of them work
    // against the same database.
    public final RoomDatabase database;

    // Built once in the constructor and reused on every insert call; its SQL text is fixed, so
    // bind has to set all eight placeholders each time.
    public final EntityInsertionAdapter<FolderRecord> folderInsertionAdapter;

    public final EntityDeletionOrUpdateAdapter<FolderRecord> folderDeletionAdapter;

    public final EntityDeletionOrUpdateAdapter<FolderRecord> folderUpdateAdapter;

    // All three adapters are created against the same database that the read methods query.
    public FolderDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.folderInsertionAdapter = new EntityInsertionAdapter<FolderRecord>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the placeholder numbers used in bind: 1 is folderid
                // and 8 is foldercloudbacked. OR ABORT makes a constraint conflict fail this
                // statement with an exception rather than replacing or skipping the row.
                return "INSERT OR ABORT INTO `dbfolders` (`folderid`,`foldername`,`folderdisplayname`,`foldercreatedate`,`foldermodidate`,`folderlastaccess`,`foldersharecount`,`foldercloudbacked`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(FrameworkSQLiteStatement stmt, FolderRecord value) {
                if(value.id == null) {
                    stmt.mDelegate.bindNull(1);
                } else {
                    stmt.mDelegate.bindLong(1, value.id);
                }

                if(value.name == null) {
                    stmt.mDelegate.bindNull(2);
                } else {
                    stmt.mDelegate.bindString(2, value.name);
                }

                if(value.displayName == null) {
                    stmt.mDelegate.bindNull(3);
                } else {
                    stmt.mDelegate.bindString(3, value.displayName);
                }

                // The Long returned by m.A, not the field itself, decides whether placeholder 4
                // gets NULL or a long value; the two other date columns follow the same pattern.
                Long _tmp = m.A(value.createDate);
                if(_tmp == null) {
                    stmt.mDelegate.bindNull(4);
                } else {
                    stmt.mDelegate.bindLong(4, _tmp);
                }

                Long _tmp_1 = m.A(value.modifiedDate);
                if(_tmp_1 == null) {
                    stmt.mDelegate.bindNull(5);
                } else {
                    stmt.mDelegate.bindLong(5, _tmp_1);
                }

                Long _tmp_2 = m.A(value.lastAccess);
                if(_tmp_2 == null) {
                    stmt.mDelegate.bindNull(6);
                } else {
                    stmt.mDelegate.bindLong(6, _tmp_2);
                }

                // shareCount is an Integer bound through bindLong, so a count of 5 is stored as
                // the integer 5 and a null count as NULL.
                if(value.shareCount == null) {
                    stmt.mDelegate.bindNull(7);
                } else {
                    stmt.mDelegate.bindLong(7, value.shareCount);
                }

                // Booleans are stored as 0/1
                Integer _tmp_3;
                // Three Java states map to three column values: TRUE to 1, FALSE to 0 and null to
                // NULL, so an unset flag stays distinct from false.
                if(value.cloudBacked == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = value.cloudBacked ? 1 : 0;
                }
                if(_tmp_3 == null) {
                    stmt.mDelegate.bindNull(8);
                } else {
                    stmt.mDelegate.bindLong(8, _tmp_3);
                }
            }
        };
        this.folderDeletionAdapter = new EntityDeletionOrUpdateAdapter<FolderRecord>(__db) {
            @Override
            public String createQuery() {
                // A record with a null id binds NULL here, and folderid = NULL is never true in
                // SQL, so such a delete matches no row.
                return "DELETE FROM `dbfolders` WHERE `folderid` = ?";
            }

            @Override
            public void bind(FrameworkSQLiteStatement stmt, FolderRecord value) {
                if(value.id == null) {
                    stmt.mDelegate.bindNull(1);
                } else {
                    stmt.mDelegate.bindLong(1, value.id);
                }
            }
        };
        this.folderUpdateAdapter = new EntityDeletionOrUpdateAdapter<FolderRecord>(__db) {
            @Override
            public String createQuery() {
                // folderid appears in SET as placeholder 1 and in WHERE as placeholder 9. Because
                // bind writes the same id to both, the matched row keeps its key: for id 7 the
                // statement becomes SET folderid = 7, ... WHERE folderid = 7.
                return "UPDATE OR ABORT `dbfolders` SET `folderid` = ?,`foldername` = ?,`folderdisplayname` = ?,`foldercreatedate` = ?,`foldermodidate` = ?,`folderlastaccess` = ?,`foldersharecount` = ?,`foldercloudbacked` = ? WHERE `folderid` = ?";
            }

            @Override
            public void bind(FrameworkSQLiteStatement stmt, FolderRecord value) {
                if(value.id == null) {
                    stmt.mDelegate.bindNull(1);
                } else {
                    stmt.mDelegate.bindLong(1, value.id);
                }

                if(value.name == null) {
                    stmt.mDelegate.bindNull(2);
                } else {
                    stmt.mDelegate.bindString(2, value.name);
                }

                if(value.displayName == null) {
                    stmt.mDelegate.bindNull(3);
                } else {
                    stmt.mDelegate.bindString(3, value.displayName);
                }

                Long _tmp = m.A(value.createDate);
                if(_tmp == null) {
                    stmt.mDelegate.bindNull(4);
                } else {
                    stmt.mDelegate.bindLong(4, _tmp);
                }

                Long _tmp_1 = m.A(value.modifiedDate);
                if(_tmp_1 == null) {
                    stmt.mDelegate.bindNull(5);
                } else {
                    stmt.mDelegate.bindLong(5, _tmp_1);
                }

                Long _tmp_2 = m.A(value.lastAccess);
                if(_tmp_2 == null) {
                    stmt.mDelegate.bindNull(6);
                } else {
                    stmt.mDelegate.bindLong(6, _tmp_2);
                }

                if(value.shareCount == null) {
                    stmt.mDelegate.bindNull(7);
                } else {
                    stmt.mDelegate.bindLong(7, value.shareCount);
                }

                Integer _tmp_3;
                if(value.cloudBacked == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = value.cloudBacked ? 1 : 0;
                }
                if(_tmp_3 == null) {
                    stmt.mDelegate.bindNull(8);
                } else {
                    stmt.mDelegate.bindLong(8, _tmp_3);
                }

                // Key for the WHERE clause
                if(value.id == null) {
                    stmt.mDelegate.bindNull(9);
                } else {
                    stmt.mDelegate.bindLong(9, value.id);
                }
            }
        };
    }

    @Override
    public long insert(FolderRecord folder) {
        database.b();
        // The insert is all-or-nothing. If insertAndReturnId throws, setTransactionSuccessful is
        // skipped and endTransaction in the finally block rolls the work back before the exception
        // reaches the caller.
        database.beginTransaction();
        try {
            // Returns the row id that SQLite reports for the newly inserted row.
            long _result = folderInsertionAdapter.insertAndReturnId(folder);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(FolderRecord folder) {
        database.b();
        database.beginTransaction();
        try {
            // The DELETE is bound with this record's id only; no other field matters. The method
            // returns nothing, so a caller cannot tell whether a row matched.
            folderDeletionAdapter.handle(folder);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(FolderRecord folder) {
        database.b();
        database.beginTransaction();
        try {
            // Follows the same transaction pattern as insert. An ABORT from a constraint conflict
            // propagates as an exception and the update is rolled back.
            folderUpdateAdapter.handle(folder);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<FolderRecord> getAllFolders() {
        // Newest modification first. SQLite sorts NULL below every other value, so folders whose
        // foldermodidate is NULL come last in this descending order.
        final String _sql = "select * from dbfolders order by foldermodidate desc";
        // The query takes zero bind arguments. The acquired query is released in the finally
        // block, after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.b();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop, so the mapping does not
            // rely on the column order that select * returns.
            final int _cursorIndexOfId = m.m(_cursor, "folderid");
            final int _cursorIndexOfName = m.m(_cursor, "foldername");
            final int _cursorIndexOfDisplayName = m.m(_cursor, "folderdisplayname");
            final int _cursorIndexOfCreatedDate = m.m(_cursor, "foldercreatedate");
            final int _cursorIndexOfModifiedDate = m.m(_cursor, "foldermodidate");
            final int _cursorIndexOfLastAccess = m.m(_cursor, "folderlastaccess");
            final int _cursorIndexOfShareCount = m.m(_cursor, "foldersharecount");
            final int _cursorIndexOfIsCloudBacked = m.m(_cursor, "foldercloudbacked");
            // The list is presized with the row count, and an empty table gives an empty list
            // rather than null.
            final List<FolderRecord> _result = new ArrayList<FolderRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FolderRecord _item;
                _item = new FolderRecord();
                // id is checked for NULL before getLong, so a NULL column comes back as a null id
                // instead of a number.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                }
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.displayName = _cursor.getString(_cursorIndexOfDisplayName);
                // Each date column is read as a nullable Long, with null for a NULL column, and
                // that value is handed to m.z.
                _item.createDate = m.z(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getLong(_cursorIndexOfCreatedDate));
                _item.modifiedDate = m.z(_cursor.isNull(_cursorIndexOfModifiedDate) ? null : _cursor.getLong(_cursorIndexOfModifiedDate));
                _item.lastAccess = m.z(_cursor.isNull(_cursorIndexOfLastAccess) ? null : _cursor.getLong(_cursorIndexOfLastAccess));
                if (_cursor.isNull(_cursorIndexOfShareCount)) {
                    _item.shareCount = null;
                } else {
                    _item.shareCount = _cursor.getInt(_cursorIndexOfShareCount);
                }
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsCloudBacked)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsCloudBacked);
                }
                // Any non-zero value reads back as true: a stored 1 gives TRUE, 0 gives FALSE and
                // NULL gives null.
                _item.cloudBacked = _tmp == null ? null : _tmp != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on every path, including when mapping a row throws, so the cursor is closed and
            // the pooled query is handed back either way.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public FolderRecord getFolderById(Long folderId) {
        // limit 1 stops at the first match. If folderId is null, the bound NULL makes folderid =
        // NULL match nothing, so the method returns null.
        final String _sql = "select * from dbfolders where folderid = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, folderId);
        }
        database.b();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = m.m(_cursor, "folderid");
            final int _cursorIndexOfName = m.m(_cursor, "foldername");
            final int _cursorIndexOfDisplayName = m.m(_cursor, "folderdisplayname");
            final int _cursorIndexOfCreatedDate = m.m(_cursor, "foldercreatedate");
            final int _cursorIndexOfModifiedDate = m.m(_cursor, "foldermodidate");
            final int _cursorIndexOfLastAccess = m.m(_cursor, "folderlastaccess");
            final int _cursorIndexOfShareCount = m.m(_cursor, "foldersharecount");
            final int _cursorIndexOfIsCloudBacked = m.m(_cursor, "foldercloudbacked");
            final FolderRecord _result;
            // moveToFirst returns false for an empty result, which is how a missing id becomes a
            // null return value rather than an exception.
            if (_cursor.moveToFirst()) {
                _result = new FolderRecord();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result.id = null;
                } else {
                    _result.id = _cursor.getLong(_cursorIndexOfId);
                }
                _result.name = _cursor.getString(_cursorIndexOfName);
                _result.displayName = _cursor.getString(_cursorIndexOfDisplayName);
                _result.createDate = m.z(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getLong(_cursorIndexOfCreatedDate));
                _result.modifiedDate = m.z(_cursor.isNull(_cursorIndexOfModifiedDate) ? null : _cursor.getLong(_cursorIndexOfModifiedDate));
                _result.lastAccess = m.z(_cursor.isNull(_cursorIndexOfLastAccess) ? null : _cursor.getLong(_cursorIndexOfLastAccess));
                if (_cursor.isNull(_cursorIndexOfShareCount)) {
                    _result.shareCount = null;
                } else {
                    _result.shareCount = _cursor.getInt(_cursorIndexOfShareCount);
                }
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsCloudBacked)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsCloudBacked);
                }
                _result.cloudBacked = _tmp == null ? null : _tmp != 0;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
