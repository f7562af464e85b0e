/*
 * Reads and writes SurveyModel rows in the surveys table of a Room database. The constructor
 * builds three reusable statement adapters, for insert, delete and update, whose bind methods map
 * model fields to the ? placeholders by position. Insert, delete and update each run one adapter
 * inside their own transaction. The three get overloads bind their arguments to a pooled query,
 * read the cursor by column name into new SurveyModel objects, and close the cursor and release
 * the query in a finally block. Rows are matched by the pair serverId and surveyId, and the
 * boolean deleted is stored as the integer 1 or 0.
 */
package app.scenario.store;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.database.entity.SurveyModel;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomSurveyDao;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class SurveyDaoImpl implements RoomSurveyDao {
  /**
   * Database shared by all adapters and queries. Every method checks that it is not inside a
   * suspending transaction before touching it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by each insert call.
   */
  private final EntityInsertionAdapter<SurveyModel> __insertAdapterOfSurveyModel;

  /**
   * Delete and update both use EntityDeletionOrUpdateAdapter, whose handle binds one model and
   * runs the statement. The two differ only in their SQL and bind order.
   */
  private final EntityDeletionOrUpdateAdapter<SurveyModel> __deleteAdapterOfSurveyModel;

  private final EntityDeletionOrUpdateAdapter<SurveyModel> __updateAdapterOfSurveyModel;

  public SurveyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholder positions 1 to 8 follow the INSERT column list: serverId, surveyId, name,
    // description, companyId, languages, packageVersion, deleted. Reordering either the SQL
    // columns or the bind calls without the other would write values into the wrong columns.
    this.__insertAdapterOfSurveyModel = new EntityInsertionAdapter<SurveyModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate value in a unique or primary
        // key column, fail this statement with an exception instead of replacing or skipping the
        // row.
        return "INSERT OR ABORT INTO `surveys`(`serverId`,`surveyId`,`name`,`description`,`companyId`,`languages`,`packageVersion`,`deleted`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SurveyModel value) {
        // A null string is bound with bindNull so the column receives SQL NULL. companyId and
        // packageVersion are bound with bindLong without a null check.
        if (value.getServerId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getServerId());
        }
        if (value.getSurveyId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSurveyId());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDescription());
        }
        statement.bindLong(5, value.getCompanyId());
        if (value.getLanguages() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getLanguages());
        }
        statement.bindLong(7, value.getPackageVersion());
        final int _tmp;
        // SQLite has no boolean type, so deleted is stored as 1 for true and 0 for false. The
        // readers below turn any nonzero value back into true.
        _tmp = value.getDeleted() ? 1 : 0;
        statement.bindLong(8, _tmp);
      }
    };
    // Binds only the two key values used in the WHERE clause; the other fields of the model are
    // ignored.
    this.__deleteAdapterOfSurveyModel = new EntityDeletionOrUpdateAdapter<SurveyModel>(__db) {
      @Override
      public String createQuery() {
        // Equality with a bound NULL is never true in SQL, so a model with a null serverId or
        // surveyId deletes no rows.
        return "DELETE FROM `surveys` WHERE `serverId` = ? AND `surveyId` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SurveyModel value) {
        if (value.getServerId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getServerId());
        }
        if (value.getSurveyId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSurveyId());
        }
      }
    };
    this.__updateAdapterOfSurveyModel = new EntityDeletionOrUpdateAdapter<SurveyModel>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 8 carry the new column values, and positions 9 and 10 repeat serverId and
        // surveyId for the WHERE clause. Because both come from the same model, an update rewrites
        // the other columns of an existing row but cannot move it to different keys. A model whose
        // keys match no row changes nothing.
        return "UPDATE OR ABORT `surveys` SET `serverId` = ?,`surveyId` = ?,`name` = ?,`description` = ?,`companyId` = ?,`languages` = ?,`packageVersion` = ?,`deleted` = ? WHERE `serverId` = ? AND `surveyId` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SurveyModel value) {
        if (value.getServerId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getServerId());
        }
        if (value.getSurveyId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSurveyId());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDescription());
        }
        statement.bindLong(5, value.getCompanyId());
        if (value.getLanguages() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getLanguages());
        }
        statement.bindLong(7, value.getPackageVersion());
        final int _tmp;
        _tmp = value.getDeleted() ? 1 : 0;
        statement.bindLong(8, _tmp);
        // Second binding of the keys, filling the WHERE placeholders. Left unbound, these would
        // act as NULL and match no row.
        if (value.getServerId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getServerId());
        }
        if (value.getSurveyId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getSurveyId());
        }
      }
    };
  }

  @Override
  public void insert(final SurveyModel item) {
    // Throws if the database is inside a suspending transaction, where this blocking call must not
    // run.
    __db.assertNotSuspendingTransaction();
    // The transaction is marked successful only when the adapter call returns normally. If the
    // call throws, for example on an OR ABORT conflict, the finally block ends the transaction
    // without that mark and the insert is rolled back.
    __db.beginTransaction();
    try {
      __insertAdapterOfSurveyModel.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SurveyModel item) {
    __db.assertNotSuspendingTransaction();
    // Same pattern as insert: commit on normal return, roll back on any exception.
    __db.beginTransaction();
    try {
      __deleteAdapterOfSurveyModel.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SurveyModel item) {
    __db.assertNotSuspendingTransaction();
    // Same pattern again, so a failed update leaves the row as it was.
    __db.beginTransaction();
    try {
      __updateAdapterOfSurveyModel.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SurveyModel get(final String serverId, final String surveyId) {
    final String _sql = "SELECT * FROM surveys WHERE serverId = ? AND surveyId = ?";
    // Takes a pooled query sized for two arguments. It must be returned with release in the
    // finally block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null argument binds NULL, and since serverId = NULL is never true, the lookup then returns
    // null.
    if (serverId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, serverId);
    }
    if (surveyId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, surveyId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are looked up by name, so the column order of SELECT * does not matter. A
      // missing column throws instead of returning -1.
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
      final int _cursorIndexOfPackageVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "packageVersion");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final SurveyModel _result;
      // Only the first matching row is read and any further rows are ignored. An empty result
      // yields null rather than an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final String _tmpSurveyId;
        _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpCompanyId;
        // Read back as int although written with bindLong, so these fields round-trip unchanged
        // only for values within the int range.
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        final String _tmpLanguages;
        _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages);
        final int _tmpPackageVersion;
        _tmpPackageVersion = _cursor.getInt(_cursorIndexOfPackageVersion);
        final boolean _tmpDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        // Any nonzero stored value reads as deleted: 1 or 2 both give true, and 0 gives false.
        _tmpDeleted = _tmp != 0;
        _result = new SurveyModel(_tmpServerId,_tmpSurveyId,_tmpName,_tmpDescription,_tmpCompanyId,_tmpLanguages,_tmpPackageVersion,_tmpDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both return paths and on exceptions, so the cursor is closed and the query goes
      // back to the pool even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SurveyModel get(final String serverId, final String surveyId, final boolean deleted) {
    // Same single-row lookup as the two-argument get, further restricted by the deleted flag. For
    // example, get(s, v, false) binds 0 and misses a row stored with deleted = 1, returning null.
    final String _sql = "SELECT * FROM surveys WHERE serverId = ? AND surveyId = ? AND deleted = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (serverId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, serverId);
    }
    if (surveyId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, surveyId);
    }
    int _tmp;
    _tmp = deleted ? 1 : 0;
    _statement.bindLong(3, _tmp);
    __db.assertNotSuspendingTransaction();
    // Executes the query after all three arguments are bound. The cursor is owned by this method
    // and closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
      final int _cursorIndexOfPackageVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "packageVersion");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final SurveyModel _result;
      if(_cursor.moveToFirst()) {
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final String _tmpSurveyId;
        _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpCompanyId;
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        final String _tmpLanguages;
        _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages);
        final int _tmpPackageVersion;
        _tmpPackageVersion = _cursor.getInt(_cursorIndexOfPackageVersion);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
        _result = new SurveyModel(_tmpServerId,_tmpSurveyId,_tmpName,_tmpDescription,_tmpCompanyId,_tmpLanguages,_tmpPackageVersion,_tmpDeleted);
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
  public List<SurveyModel> get(final boolean deleted) {
    // Returns every row with the given deleted flag, in whatever order SQLite yields them, since
    // the query has no ORDER BY.
    final String _sql = "SELECT * FROM surveys WHERE deleted = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _tmp;
    _tmp = deleted ? 1 : 0;
    _statement.bindLong(1, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
      final int _cursorIndexOfPackageVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "packageVersion");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      // Presized with the cursor's row count. An empty result returns an empty list, never null.
      final List<SurveyModel> _result = new ArrayList<SurveyModel>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // stops after the last.
      while(_cursor.moveToNext()) {
        final SurveyModel _item;
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final String _tmpSurveyId;
        _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpCompanyId;
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        final String _tmpLanguages;
        _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages);
        final int _tmpPackageVersion;
        _tmpPackageVersion = _cursor.getInt(_cursorIndexOfPackageVersion);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
        _item = new SurveyModel(_tmpServerId,_tmpSurveyId,_tmpName,_tmpDescription,_tmpCompanyId,_tmpLanguages,_tmpPackageVersion,_tmpDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed, mirroring the single-row getters.
      _statement.release();
    }
  }
}
