/*
 * Reads and writes DocumentRecord rows in the dbfiles table. The constructor builds three adapters
 * around __db, each pairing an SQL string from c() with an e() that binds the record's fields,
 * sending nulls to bindNull. The write methods run their adapter between __db.b() and c(), call
 * j() only after it returns and always end with f(). The read methods bind one Long, query through
 * a.w.m.b_2.a, find columns by name with m.m, and close the cursor and call _statement.f() in
 * finally. Columns map path to filesname, createdAt to filescreatedate, type to filessequence and
 * label to filebackupname.
 */
package app.filedb.dao;

import a.u.m;
import a.w.b_2;
import a.w.c_2;
import a.w.g_2;
import a.w.i_2;
import a.y.a.f.f_2;

import android.database.Cursor;

import app.filedb.model.DocumentRecord;

import java.util.ArrayList;
import java.util.List;

public final class FileDaoImpl implements FileDao {
  public final g_2 __db;

  /**
   * Each adapter is created once per DAO instance and reused by every call of the method that uses
   * it.
   */
  public final c_2<DocumentRecord> __insertionAdapterOfDocumentRecord;

  public final b_2<DocumentRecord> __deletionAdapterOfDocumentRecord;

  public final b_2<DocumentRecord> __updateAdapterOfDocumentRecord;

  public FileDaoImpl(final g_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocumentRecord = new c_2<DocumentRecord>(__db) {
      @Override
      public String c() {
        return "INSERT OR ABORT INTO `dbfiles` (`filesid`,`filesfolderid`,`filesname`,`filescreatedate`,`filessequence`,`filebackupname`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void e(final f_2 statement, final DocumentRecord entity) {
        // Binds in the column order of the INSERT in c(): id, folderId, path, createdAt, type and
        // label go to positions 1 to 6.
        if (entity.id == null) {
          statement.b.bindNull(1);
        } else {
          statement.b.bindLong(1, entity.id);
        }
        if (entity.folderId == null) {
          statement.b.bindNull(2);
        } else {
          statement.b.bindLong(2, entity.folderId);
        }
        if (entity.path == null) {
          statement.b.bindNull(3);
        } else {
          statement.b.bindString(3, entity.path);
        }
        final Long _tmp;
        // createdAt is stored as the Long that m.A returns for it, and a null result binds NULL;
        // the read methods turn the column back with m.z.
        _tmp = m.A(entity.createdAt);
        if (_tmp == null) {
          statement.b.bindNull(4);
        } else {
          statement.b.bindLong(4, _tmp);
        }
        if (entity.type == null) {
          statement.b.bindNull(5);
        } else {
          statement.b.bindLong(5, entity.type);
        }
        if (entity.label == null) {
          statement.b.bindNull(6);
        } else {
          statement.b.bindString(6, entity.label);
        }
      }
    };
    this.__deletionAdapterOfDocumentRecord = new b_2<DocumentRecord>(__db) {
      @Override
      public String c() {
        return "DELETE FROM `dbfiles` WHERE `filesid` = ?";
      }

      @Override
      public void e(final f_2 statement, final DocumentRecord entity) {
        // Only the id is bound. A null id goes to bindNull, and since an SQL comparison with NULL
        // is never true, filesid = NULL deletes no row.
        if (entity.id == null) {
          statement.b.bindNull(1);
        } else {
          statement.b.bindLong(1, entity.id);
        }
      }
    };
    this.__updateAdapterOfDocumentRecord = new b_2<DocumentRecord>(__db) {
      @Override
      public String c() {
        return "UPDATE OR ABORT `dbfiles` SET `filesid` = ?,`filesfolderid` = ?,`filesname` = ?,`filescreatedate` = ?,`filessequence` = ?,`filebackupname` = ? WHERE `filesid` = ?";
      }

      @Override
      public void e(final f_2 statement, final DocumentRecord entity) {
        // Positions 1 to 6 repeat the insert binding, and position 7 binds id again for the WHERE
        // clause. The row is therefore chosen by the record's current id and filesid is rewritten
        // with that same value, so an update cannot move a row to a new id.
        if (entity.id == null) {
          statement.b.bindNull(1);
        } else {
          statement.b.bindLong(1, entity.id);
        }
        if (entity.folderId == null) {
          statement.b.bindNull(2);
        } else {
          statement.b.bindLong(2, entity.folderId);
        }
        if (entity.path == null) {
          statement.b.bindNull(3);
        } else {
          statement.b.bindString(3, entity.path);
        }
        final Long _tmp;
        _tmp = m.A(entity.createdAt);
        if (_tmp == null) {
          statement.b.bindNull(4);
        } else {
          statement.b.bindLong(4, _tmp);
        }
        if (entity.type == null) {
          statement.b.bindNull(5);
        } else {
          statement.b.bindLong(5, entity.type);
        }
        if (entity.label == null) {
          statement.b.bindNull(6);
        } else {
          statement.b.bindString(6, entity.label);
        }
        if (entity.id == null) {
          statement.b.bindNull(7);
        } else {
          statement.b.bindLong(7, entity.id);
        }
      }
    };
  }

  public void insertFile(final DocumentRecord file) {
    // Every write calls b() and then c() before the work. j() is reached only when the work did
    // not throw, while f() in finally runs on both paths.
    __db.b();
    __db.c();
    try {
      // Acquire the shared insert statement, bind and execute it, then release it.
      final c_2<DocumentRecord> _adapter = __insertionAdapterOfDocumentRecord;
      final f_2 _stmt = _adapter.a();
      try {
        _adapter.e(_stmt, file);
        // The row id returned by executeInsert is not passed back, so this method returns nothing,
        // whereas insertFolderTag returns its adapter's Long.
        _stmt.c.executeInsert();
      } catch (Throwable _error) {
        // On failure the statement is handed to d before the error is rethrown, so the finally
        // below runs f() without j().
        _adapter.d(_stmt);
        throw _error;
      }
      // On success a_5 is reset to false only when the statement used is the adapter's stored c;
      // any other statement leaves the flag as it is.
      if (_stmt == _adapter.c) {
        _adapter.a_5.set(false);
      }
      __db.j();
    } finally {
      __db.f();
    }
  }

  public void deleteFile(final DocumentRecord file) {
    __db.b();
    __db.c();
    try {
      __deletionAdapterOfDocumentRecord.f(file);
      __db.j();
    } finally {
      __db.f();
    }
  }

  public void updateFile(final DocumentRecord file) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfDocumentRecord.f(file);
      __db.j();
    } finally {
      __db.f();
    }
  }

  public DocumentRecord getFileById(final Long id) {
    final String _sql = "select * from dbfiles where filesid = ?";
    final i_2 _statement = i_2.c(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.e(_argIndex);
    } else {
      _statement.d(_argIndex, id);
    }
    __db.b();
    final Cursor _cursor = a.w.m.b_2.a(__db, _statement, false, null);
    try {
      // Columns are located by name, so the order in which select * returns them does not affect
      // the mapping.
      final int _cursorIndexOfId = m.m(_cursor, "filesid");
      final int _cursorIndexOfFolderId = m.m(_cursor, "filesfolderid");
      final int _cursorIndexOfPath = m.m(_cursor, "filesname");
      final int _cursorIndexOfCreatedAt = m.m(_cursor, "filescreatedate");
      final int _cursorIndexOfType = m.m(_cursor, "filessequence");
      final int _cursorIndexOfLabel = m.m(_cursor, "filebackupname");
      final DocumentRecord _result;
      // Only the first row is used; with no row the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new DocumentRecord();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.id = _tmpId;
        final Long _tmpFolderId;
        if (_cursor.isNull(_cursorIndexOfFolderId)) {
          _tmpFolderId = null;
        } else {
          _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
        }
        _result.folderId = _tmpFolderId;
        // path and label are read with getString without an isNull check. The numeric columns are
        // boxed only when not NULL, so a NULL number becomes null rather than a primitive value.
        _result.path = _cursor.getString(_cursorIndexOfPath);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _result.createdAt = m.z(_tmp);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _result.type = _tmpType;
        _result.label = _cursor.getString(_cursorIndexOfLabel);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  public DocumentRecord getFirstFileInFolder(final Long folderId) {
    // Ordering by filessequence and then filesid makes ties pick the smaller id. For rows (id 5,
    // seq 0), (id 3, seq 1) and (id 7, seq 0) this returns id 5. SQLite sorts NULL before any
    // value in ascending order, so a row with a NULL filessequence comes first.
    final String _sql = "select * from dbfiles where filesfolderid = ? order by filessequence asc, filesid asc limit 1";
    final i_2 _statement = i_2.c(_sql, 1);
    int _argIndex = 1;
    if (folderId == null) {
      _statement.e(_argIndex);
    } else {
      _statement.d(_argIndex, folderId);
    }
    __db.b();
    final Cursor _cursor = a.w.m.b_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = m.m(_cursor, "filesid");
      final int _cursorIndexOfFolderId = m.m(_cursor, "filesfolderid");
      final int _cursorIndexOfPath = m.m(_cursor, "filesname");
      final int _cursorIndexOfCreatedAt = m.m(_cursor, "filescreatedate");
      final int _cursorIndexOfType = m.m(_cursor, "filessequence");
      final int _cursorIndexOfLabel = m.m(_cursor, "filebackupname");
      final DocumentRecord _result;
      if (_cursor.moveToFirst()) {
        _result = new DocumentRecord();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.id = _tmpId;
        final Long _tmpFolderId;
        if (_cursor.isNull(_cursorIndexOfFolderId)) {
          _tmpFolderId = null;
        } else {
          _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
        }
        _result.folderId = _tmpFolderId;
        _result.path = _cursor.getString(_cursorIndexOfPath);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _result.createdAt = m.z(_tmp);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _result.type = _tmpType;
        _result.label = _cursor.getString(_cursorIndexOfLabel);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  public int countFilesInFolder(final Long folderId) {
    // count(0) counts every matching row because the constant 0 is never NULL; if the cursor has
    // no first row, the result falls back to 0.
    final String _sql = "select count(0) from dbfiles where filesfolderid = ?";
    final i_2 _statement = i_2.c(_sql, 1);
    int _argIndex = 1;
    if (folderId == null) {
      _statement.e(_argIndex);
    } else {
      _statement.d(_argIndex, folderId);
    }
    __db.b();
    final Cursor _cursor = a.w.m.b_2.a(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  public List<DocumentRecord> getFilesByFolderId(final Long folderId) {
    // Uses the same order as getFirstFileInFolder, so its first element is that method's result;
    // the example rows there come back as ids 5, 7, 3.
    final String _sql = "select * from dbfiles where filesfolderid = ? order by filessequence asc, filesid asc";
    final i_2 _statement = i_2.c(_sql, 1);
    int _argIndex = 1;
    if (folderId == null) {
      _statement.e(_argIndex);
    } else {
      _statement.d(_argIndex, folderId);
    }
    __db.b();
    final Cursor _cursor = a.w.m.b_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = m.m(_cursor, "filesid");
      final int _cursorIndexOfFolderId = m.m(_cursor, "filesfolderid");
      final int _cursorIndexOfPath = m.m(_cursor, "filesname");
      final int _cursorIndexOfCreatedAt = m.m(_cursor, "filescreatedate");
      final int _cursorIndexOfType = m.m(_cursor, "filessequence");
      final int _cursorIndexOfLabel = m.m(_cursor, "filebackupname");
      // The list is presized to the cursor's row count. moveToNext from the start position visits
      // every row once, and no matching rows gives an empty list, not null.
      final List<DocumentRecord> _result = new ArrayList<DocumentRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DocumentRecord _item;
        _item = new DocumentRecord();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.id = _tmpId;
        final Long _tmpFolderId;
        if (_cursor.isNull(_cursorIndexOfFolderId)) {
          _tmpFolderId = null;
        } else {
          _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
        }
        _item.folderId = _tmpFolderId;
        _item.path = _cursor.getString(_cursorIndexOfPath);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _item.createdAt = m.z(_tmp);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.type = _tmpType;
        _item.label = _cursor.getString(_cursorIndexOfLabel);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }
}
