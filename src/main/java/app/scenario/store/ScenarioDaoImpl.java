/*
 * Stores scenario rows, each a programKey, scenarioId and script, in the SQLite table scenario
 * through Room, implementing RoomScenarioDao. The constructor prepares four statement adapters on
 * the shared RoomDatabase: INSERT OR REPLACE, INSERT OR ABORT, a DELETE by programKey and
 * scenarioId, and an UPDATE keyed on the same pair. Each write method runs one adapter inside its
 * own transaction, which commits only if the call returns normally. Both getAll methods map cursor
 * rows into ScenarioModel objects and close the cursor and release the pooled query in finally
 * blocks.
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

import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioDao;

import app.database.entity.ScenarioModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScenarioDaoImpl implements RoomScenarioDao {
  private final RoomDatabase __db;

  // Upsert adapter. A row that conflicts on a unique key is replaced rather than causing an error.
  private final EntityInsertionAdapter __replaceAdapterOfScenarioModel;

  // Plain insert adapter. A constraint conflict aborts the statement and throws, so insert fails
  // instead of overwriting.
  private final EntityInsertionAdapter __insertAdapterOfScenarioModel;

  // Removes the row whose programKey and scenarioId equal the model's. When no row matches,
  // nothing changes.
  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfScenarioModel;

  // Rewrites all three columns of the row matching the model's programKey and scenarioId. When no
  // row matches, nothing changes and no row is added.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfScenarioModel;

  public ScenarioDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__replaceAdapterOfScenarioModel = new EntityInsertionAdapter<ScenarioModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `scenario`(`programKey`,`scenarioId`,`script`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScenarioModel value) {
        // A null string binds as SQL NULL because bindString rejects null. script at position 3
        // follows the same pattern, and scenarioId is always bound as a long.
        if (value.getProgramKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramKey());
        }
        stmt.bindLong(2, value.getScenarioId());
        if (value.getScript() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScript());
        }
      }
    };
    this.__insertAdapterOfScenarioModel = new EntityInsertionAdapter<ScenarioModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `scenario`(`programKey`,`scenarioId`,`script`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScenarioModel value) {
        if (value.getProgramKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramKey());
        }
        stmt.bindLong(2, value.getScenarioId());
        if (value.getScript() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScript());
        }
      }
    };
    this.__deleteAdapterOfScenarioModel = new EntityDeletionOrUpdateAdapter<ScenarioModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `scenario` WHERE `programKey` = ? AND `scenarioId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScenarioModel value) {
        // A null programKey makes the WHERE clause programKey = NULL, which never matches, so
        // nothing is deleted.
        if (value.getProgramKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramKey());
        }
        stmt.bindLong(2, value.getScenarioId());
      }
    };
    this.__updateAdapterOfScenarioModel = new EntityDeletionOrUpdateAdapter<ScenarioModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `scenario` SET `programKey` = ?,`scenarioId` = ?,`script` = ? WHERE `programKey` = ? AND `scenarioId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScenarioModel value) {
        // Positions 1 to 3 fill the SET list and positions 4 and 5 fill the WHERE clause, both
        // taken from the same model. An update can therefore only reach the row that already has
        // that key and cannot move a row to a new key. For example, programKey "A" with scenarioId
        // 7 rewrites the script of row ("A", 7) and leaves every other row alone.
        if (value.getProgramKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramKey());
        }
        stmt.bindLong(2, value.getScenarioId());
        if (value.getScript() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScript());
        }
        if (value.getProgramKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProgramKey());
        }
        stmt.bindLong(5, value.getScenarioId());
      }
    };
  }

  @Override
  public void replace(final ScenarioModel replaced) {
    __db.assertNotSuspendingTransaction();
    // The replace runs in its own transaction. An exception skips setTransactionSuccessful, so
    // endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      __replaceAdapterOfScenarioModel.insert(replaced);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ScenarioModel inserted) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the row conflicts with an existing key, INSERT OR ABORT throws here, and the finally
      // block ends the transaction without committing.
      __insertAdapterOfScenarioModel.insert(inserted);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ScenarioModel deleted) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is discarded here, so deleting an absent
      // row is silent.
      __deleteAdapterOfScenarioModel.handle(deleted);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ScenarioModel updated) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of updated rows, which is discarded, so a missing row is not
      // reported to the caller.
      __updateAdapterOfScenarioModel.handle(updated);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every stored scenario across all program keys. The result is an empty list, not null,
  // when the table is empty.
  @Override
  public List<ScenarioModel> getAll() {
    final String _sql = "SELECT * FROM scenario";
    // The query has no placeholders, so the pooled object takes zero arguments. It is still
    // released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indices are resolved once before the loop. getColumnIndexOrThrow throws if the
      // result set lacks one of the columns.
      final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
      final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioId");
      final int _cursorIndexOfScript = CursorUtil.getColumnIndexOrThrow(_cursor, "script");
      // Presized to the number of rows the cursor reports.
      final List<ScenarioModel> _result = new ArrayList<ScenarioModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScenarioModel _item;
        final String _tmpProgramKey;
        _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
        final long _tmpScenarioId;
        _tmpScenarioId = _cursor.getLong(_cursorIndexOfScenarioId);
        final String _tmpScript;
        _tmpScript = _cursor.getString(_cursorIndexOfScript);
        // Constructor order programKey, scenarioId, script mirrors the column order the write
        // adapters bind.
        _item = new ScenarioModel(_tmpProgramKey,_tmpScenarioId,_tmpScript);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the scenarios stored under one programKey, in cursor order, or an empty list when
  // there are none.
  @Override
  public List<ScenarioModel> getAll(final String programKey) {
    final String _sql = "SELECT * FROM scenario WHERE programKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null programKey binds NULL, and programKey = NULL matches no row, so the list comes back
    // empty.
    if (programKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programKey);
    }
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, so it is read directly and must be closed in the
    // finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
      final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioId");
      final int _cursorIndexOfScript = CursorUtil.getColumnIndexOrThrow(_cursor, "script");
      final List<ScenarioModel> _result = new ArrayList<ScenarioModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScenarioModel _item;
        final String _tmpProgramKey;
        _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
        final long _tmpScenarioId;
        _tmpScenarioId = _cursor.getLong(_cursorIndexOfScenarioId);
        final String _tmpScript;
        _tmpScript = _cursor.getString(_cursorIndexOfScript);
        _item = new ScenarioModel(_tmpProgramKey,_tmpScenarioId,_tmpScript);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is returned, and both steps run even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
