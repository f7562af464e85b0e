/*
 * Stores and reads string key/value pairs in the customData table through Room. The constructor
 * builds one reusable insertion adapter, and replace writes through it inside a transaction. get
 * and getAll run read queries and map the rows by hand. Each read acquires a pooled
 * RoomSQLiteQuery, and its finally block closes the cursor and releases the query even when
 * mapping throws.
 */
package app.scenario.store;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.CustomDataModel;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomCustomDataDao;

import java.util.ArrayList;
import java.util.List;

public final class CustomDataDaoImpl implements RoomCustomDataDao {
  private final RoomDatabase __db;

  /**
   * Prepared once per DAO and reused by each replace call; it binds key at index 1 and value at
   * index 2.
   */
  private final EntityInsertionAdapter<CustomDataModel> __insertionAdapterOfCustomDataModel;

  public CustomDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomDataModel = new EntityInsertionAdapter<CustomDataModel>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing one on the table's unique
        // constraints deletes the old row and writes the new one, so replace behaves as an upsert.
        return "INSERT OR REPLACE INTO `customData`(`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomDataModel value) {
        // Null fields bind as SQL NULL rather than as the text null.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
      }
    };
  }

  @Override
  public void replace(CustomDataModel model) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomDataModel.insert(model);
      // Without this mark, endTransaction rolls the insert back; an exception from insert skips
      // this line and so undoes the write.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String get(String key) {
    final String _sql = "SELECT value FROM customData WHERE `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and NULL = NULL is never true in SQL, so get(null) finds no row and
    // returns null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      // Only the first matching row is read; a missing row and a NULL value column both give null,
      // so callers cannot tell the two apart.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
  public List<CustomDataModel> getAll() {
    final String _sql = "SELECT * FROM customData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // Sizing from getCount avoids regrowth; an empty table yields an empty list, never null.
      final List<CustomDataModel> _result = new ArrayList<CustomDataModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomDataModel _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item = new CustomDataModel(_tmpKey,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
