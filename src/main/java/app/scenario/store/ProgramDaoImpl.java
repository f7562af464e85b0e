/*
 * Persists ProgramModel rows in the programs table; each row holds a string key, a started flag
 * and a published version number. Three adapters built in the constructor hold the insert, delete
 * and update statements. Each write method runs one of them inside its own transaction, which
 * commits only if the statement completes. The reads map cursor columns back into ProgramModel by
 * name and turn the stored integer flag into a boolean. Every read acquires a pooled query and
 * releases it, together with its cursor, in a finally block.
 */
package app.scenario.store;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.ProgramModel;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramDao;

import java.util.ArrayList;
import java.util.List;

public final class ProgramDaoImpl implements RoomProgramDao {
  private final RoomDatabase __db;

  /**
   * Its INSERT uses OR ABORT, so a constraint clash throws instead of overwriting, unlike the
   * replace writes of the other stores.
   */
  private final EntityInsertionAdapter<ProgramModel> __insertionAdapterOfProgramModel;

  private final EntityDeletionOrUpdateAdapter<ProgramModel> __deletionAdapterOfProgramModel;

  private final EntityDeletionOrUpdateAdapter<ProgramModel> __updateAdapterOfProgramModel;

  public ProgramDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProgramModel = new EntityInsertionAdapter<ProgramModel>(__db) {
      @Override
      public String createQuery() {
        // A conflict aborts the statement and throws SQLiteConstraintException, which skips
        // setTransactionSuccessful in insert and rolls the transaction back.
        return "INSERT OR ABORT INTO `programs`(`programKey`,`started`,`publishedVersion`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramModel value) {
        if (value.getProgramKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramKey());
        }
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0.
        _tmp = value.getStarted() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // The version is bound as a long, so its full 64-bit range is kept.
        stmt.bindLong(3, value.getPublishedVersion());
      }
    };
    this.__deletionAdapterOfProgramModel = new EntityDeletionOrUpdateAdapter<ProgramModel>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by key alone; the other fields of the passed model are ignored.
        return "DELETE FROM `programs` WHERE `programKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramModel value) {
        if (value.getProgramKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramKey());
        }
      }
    };
    this.__updateAdapterOfProgramModel = new EntityDeletionOrUpdateAdapter<ProgramModel>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause reuses the model's own key, so update rewrites the other columns of the
        // row with that key and cannot rename it; a model whose key has no row changes nothing.
        return "UPDATE OR ABORT `programs` SET `programKey` = ?,`started` = ?,`publishedVersion` = ? WHERE `programKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramModel value) {
        if (value.getProgramKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramKey());
        }
        final int _tmp;
        _tmp = value.getStarted() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getPublishedVersion());
        // Index 4 binds the same key a second time, for the WHERE clause.
        if (value.getProgramKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProgramKey());
        }
      }
    };
  }

  @Override
  public void insert(ProgramModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProgramModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ProgramModel program) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one DELETE for this model's key; a key with no row deletes nothing and does not
      // throw.
      __deletionAdapterOfProgramModel.handle(program);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ProgramModel program) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProgramModel.handle(program);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ProgramModel get(String programKey) {
    final String _sql = "SELECT * FROM programs WHERE programKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null programKey binds NULL, which matches no row, so the method returns null.
    if (programKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
      final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
      final int _cursorIndexOfPublishedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedVersion");
      final ProgramModel _result;
      // Only the first row is mapped; when there is no row the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpProgramKey;
        _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
        final boolean _tmpStarted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStarted);
        // Any non-zero stored value reads as true: for example 1 or 2 give true, and 0 gives
        // false.
        _tmpStarted = _tmp != 0;
        final long _tmpPublishedVersion;
        _tmpPublishedVersion = _cursor.getLong(_cursorIndexOfPublishedVersion);
        _result = new ProgramModel(_tmpProgramKey,_tmpStarted,_tmpPublishedVersion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProgramModel> getAll(String programKey) {
    // Uses the same filter as get but returns every matching row as a list, which is empty when
    // none match.
    final String _sql = "SELECT * FROM programs WHERE programKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (programKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
      final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
      final int _cursorIndexOfPublishedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedVersion");
      // Capacity comes from the row count, so a match of three rows builds a list sized for three.
      final List<ProgramModel> _result = new ArrayList<ProgramModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProgramModel _item;
        final String _tmpProgramKey;
        _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
        final boolean _tmpStarted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStarted);
        _tmpStarted = _tmp != 0;
        final long _tmpPublishedVersion;
        _tmpPublishedVersion = _cursor.getLong(_cursorIndexOfPublishedVersion);
        _item = new ProgramModel(_tmpProgramKey,_tmpStarted,_tmpPublishedVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProgramModel> getAll() {
    // Reads the whole table unfiltered; with no ORDER BY, rows come back in whatever order SQLite
    // returns them.
    final String _sql = "SELECT * FROM programs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
      final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
      final int _cursorIndexOfPublishedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedVersion");
      final List<ProgramModel> _result = new ArrayList<ProgramModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProgramModel _item;
        final String _tmpProgramKey;
        _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
        final boolean _tmpStarted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStarted);
        _tmpStarted = _tmp != 0;
        final long _tmpPublishedVersion;
        _tmpPublishedVersion = _cursor.getLong(_cursorIndexOfPublishedVersion);
        _item = new ProgramModel(_tmpProgramKey,_tmpStarted,_tmpPublishedVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
