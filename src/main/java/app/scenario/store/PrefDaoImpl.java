/*
 * Does the same upsert and single-key lookup as the custom-data store, but on the prefs table:
 * replace writes a key/value row in a transaction, and get returns the value for one key or null.
 */
package app.scenario.store;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.PrefModel;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomPrefDao;

public final class PrefDaoImpl implements RoomPrefDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PrefModel> __insertionAdapterOfPrefModel;

  public PrefDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrefModel = new EntityInsertionAdapter<PrefModel>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes on the table's unique constraints replaces the old one, so repeated
        // writes overwrite instead of failing.
        return "INSERT OR REPLACE INTO `prefs`(`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrefModel value) {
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
  public void replace(PrefModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrefModel.insert(model);
      // Marks success so that endTransaction commits; if insert throws, the write is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String get(String key) {
    final String _sql = "SELECT value FROM prefs WHERE `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      // Returns null both when the key is absent and when its stored value is NULL.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query object for reuse; it must not be touched after this.
      _statement.release();
    }
  }
}
