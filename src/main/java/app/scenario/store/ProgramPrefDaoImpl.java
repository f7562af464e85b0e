/*
 * Keeps string settings per program in the programPref table; each row is addressed by a program
 * key plus a setting key. replace upserts a row and delete removes one by that key pair, each in
 * its own transaction. get looks up one pair, and getAll lists one program's settings. The
 * insertion and deletion adapters are built once in the constructor and reused. Reads map columns
 * by name and release the pooled query and the cursor in finally blocks.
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

import app.database.entity.ProgramPrefModel;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramPrefDao;

import java.util.ArrayList;
import java.util.List;

public final class ProgramPrefDaoImpl implements RoomProgramPrefDao {
  private final RoomDatabase __db;

  /**
   * Binds programKey, key and value at indices 1 to 3, matching the column order in its INSERT.
   */
  private final EntityInsertionAdapter<ProgramPrefModel> __insertionAdapterOfProgramPrefModel;

  private final EntityDeletionOrUpdateAdapter<ProgramPrefModel> __deletionAdapterOfProgramPrefModel;

  public ProgramPrefDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProgramPrefModel = new EntityInsertionAdapter<ProgramPrefModel>(__db) {
      @Override
      public String createQuery() {
        // A clash on the table's unique constraints replaces the old row, so writing an existing
        // setting overwrites it rather than failing.
        return "INSERT OR REPLACE INTO `programPref`(`programKey`,`key`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramPrefModel value) {
        if (value.getProgramKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramKey());
        }
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
      }
    };
    this.__deletionAdapterOfProgramPrefModel = new EntityDeletionOrUpdateAdapter<ProgramPrefModel>(__db) {
      @Override
      public String createQuery() {
        // Both key parts must match, so deleting one setting leaves the program's other settings
        // in place; the model's value is not consulted.
        return "DELETE FROM `programPref` WHERE `programKey` = ? AND `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramPrefModel value) {
        if (value.getProgramKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramKey());
        }
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
      }
    };
  }

  @Override
  public void replace(ProgramPrefModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Upserts one setting; if insert throws, endTransaction in the finally block rolls it back.
      __insertionAdapterOfProgramPrefModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ProgramPrefModel models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one DELETE for the given model's key pair; when no row matches, nothing is removed
      // and nothing throws.
      __deletionAdapterOfProgramPrefModel.handle(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ProgramPrefModel get(String programKey, String key) {
    final String _sql = "SELECT * FROM programPref WHERE programKey = ? AND `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Either key being null binds NULL, which SQL equality never matches, so the lookup returns
    // null.
    if (programKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programKey);
    }
    // The index moves to 2 for the setting key, because binding must follow the placeholder order
    // in the SQL.
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final ProgramPrefModel _result;
      // At most one row is read; for program key a and setting key b with no stored row, the
      // result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpProgramKey;
        _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _result = new ProgramPrefModel(_tmpProgramKey,_tmpKey,_tmpValue);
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
  public List<ProgramPrefModel> getAll(String programKey) {
    // Lists every setting of one program; an unknown program key yields an empty list.
    final String _sql = "SELECT * FROM programPref WHERE programKey = ?";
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
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final List<ProgramPrefModel> _result = new ArrayList<ProgramPrefModel>(_cursor.getCount());
      // Each row becomes a new ProgramPrefModel, and a NULL value column is carried through as a
      // null value.
      while(_cursor.moveToNext()) {
        final ProgramPrefModel _item;
        final String _tmpProgramKey;
        _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item = new ProgramPrefModel(_tmpProgramKey,_tmpKey,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
