/*
 * Reads and writes LinkRecord rows in foldertags through three adapters built in the constructor,
 * each with an SQL string from c() and a binder e(). Insert and delete run their adapter's f
 * between __db.b() and c(), with j() only on success and f() always last. Two queries list the
 * links for one folder or for one tag. Each filters on a single column that leads one of the
 * indexes created by MIGRATION_2_3.
 */
package app.filedb.dao;

import a.u.m;
import a.w.b_2;
import a.w.c_2;
import a.w.g_2;
import a.w.i_2;
import a.y.a.f.f_2;

import android.database.Cursor;

import app.filedb.model.LinkRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps LinkRecord to foldertags. folderId holds a dbfolders row id and tagId a dbtags row id.
 */
public final class FolderTagDaoImpl implements FolderTagDao {
  public final g_2 __db;

  /**
   * Used by insertFolderTag, whose result is the Long this adapter's f returns.
   */
  public final c_2<LinkRecord> __insertionAdapterOfLinkRecord;

  public final b_2<LinkRecord> __deletionAdapterOfLinkRecord;

  public final b_2<LinkRecord> __updateAdapterOfLinkRecord;

  public FolderTagDaoImpl(final g_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfLinkRecord = new c_2<LinkRecord>(__db) {
      @Override
      public String c() {
        return "INSERT OR ABORT INTO `foldertags` (`foldertagid`,`folderid`,`tagid`) VALUES (?,?,?)";
      }

      @Override
      public void e(final f_2 statement, final LinkRecord entity) {
        // Binds id, folderId and tagId to positions 1 to 3 in the column order of the INSERT; a
        // null field goes to bindNull.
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
        if (entity.tagId == null) {
          statement.b.bindNull(3);
        } else {
          statement.b.bindLong(3, entity.tagId);
        }
      }
    };
    this.__deletionAdapterOfLinkRecord = new b_2<LinkRecord>(__db) {
      @Override
      public String c() {
        return "DELETE FROM `foldertags` WHERE `foldertagid` = ?";
      }

      @Override
      public void e(final f_2 statement, final LinkRecord entity) {
        // Only id is bound. foldertagid = NULL matches no row, so deleting a record with a null id
        // removes nothing.
        if (entity.id == null) {
          statement.b.bindNull(1);
        } else {
          statement.b.bindLong(1, entity.id);
        }
      }
    };
    this.__updateAdapterOfLinkRecord = new b_2<LinkRecord>(__db) {
      @Override
      public String c() {
        return "UPDATE OR ABORT `foldertags` SET `foldertagid` = ?,`folderid` = ?,`tagid` = ? WHERE `foldertagid` = ?";
      }

      @Override
      public void e(final f_2 statement, final LinkRecord entity) {
        // Position 4 binds id again for the WHERE clause, so the row is found by its own id and
        // foldertagid is rewritten to the same value.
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
        if (entity.tagId == null) {
          statement.b.bindNull(3);
        } else {
          statement.b.bindLong(3, entity.tagId);
        }
        if (entity.id == null) {
          statement.b.bindNull(4);
        } else {
          statement.b.bindLong(4, entity.id);
        }
      }
    };
  }

  /**
   * Returns the Long given by the adapter's f(link). j() is reached only if that call did not
   * throw.
   */
  public Long insertFolderTag(final LinkRecord link) {
    __db.b();
    __db.c();
    try {
      final Long _result = __insertionAdapterOfLinkRecord.f(link);
      __db.j();
      return _result;
    } finally {
      __db.f();
    }
  }

  public void deleteFolderTag(final LinkRecord link) {
    __db.b();
    __db.c();
    try {
      __deletionAdapterOfLinkRecord.f(link);
      __db.j();
    } finally {
      __db.f();
    }
  }

  public List<LinkRecord> getFolderTagsByFolderId(final Long folderId) {
    // There is no ORDER BY, so the links come back in whatever order SQLite yields and callers
    // cannot rely on any order.
    final String _sql = "select * from foldertags where folderid = ?";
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
      // Columns are found by name. Each of the three is boxed only when not NULL, so a NULL
      // folderid or tagid reads as null.
      final int _cursorIndexOfId = m.m(_cursor, "foldertagid");
      final int _cursorIndexOfFolderId = m.m(_cursor, "folderid");
      final int _cursorIndexOfTagId = m.m(_cursor, "tagid");
      // Presized to the row count; with no matching rows the result is an empty list, not null.
      final List<LinkRecord> _result = new ArrayList<LinkRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkRecord _item;
        _item = new LinkRecord();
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
        final Long _tmpTagId;
        if (_cursor.isNull(_cursorIndexOfTagId)) {
          _tmpTagId = null;
        } else {
          _tmpTagId = _cursor.getLong(_cursorIndexOfTagId);
        }
        _item.tagId = _tmpTagId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  public List<LinkRecord> getFolderTagsByTagId(final Long tagId) {
    // Works like getFolderTagsByFolderId but filters on tagid, so a tag's links also come back in
    // no fixed order.
    final String _sql = "select * from foldertags where tagid = ?";
    final i_2 _statement = i_2.c(_sql, 1);
    int _argIndex = 1;
    // A null tagId calls e(1) in place of d(1, tagId), as every lookup here does for a null
    // argument.
    if (tagId == null) {
      _statement.e(_argIndex);
    } else {
      _statement.d(_argIndex, tagId);
    }
    __db.b();
    final Cursor _cursor = a.w.m.b_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = m.m(_cursor, "foldertagid");
      final int _cursorIndexOfFolderId = m.m(_cursor, "folderid");
      final int _cursorIndexOfTagId = m.m(_cursor, "tagid");
      final List<LinkRecord> _result = new ArrayList<LinkRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkRecord _item;
        _item = new LinkRecord();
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
        final Long _tmpTagId;
        if (_cursor.isNull(_cursorIndexOfTagId)) {
          _tmpTagId = null;
        } else {
          _tmpTagId = _cursor.getLong(_cursorIndexOfTagId);
        }
        _item.tagId = _tmpTagId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }
}
