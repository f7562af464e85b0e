/*
 * Stores per-scenario counter rows in the SQLite table scenarioCounter through Room, implementing
 * RoomScenarioCounterDao. The constructor builds two statement adapters on the shared
 * RoomDatabase. One writes a full row with INSERT OR REPLACE, and the other deletes the row
 * matched on scenarioId and surveyId. Each write method runs its adapter call in its own
 * transaction. Both get methods run a pooled query, map cursor rows into ScenarioCounterModel
 * through its six-argument constructor, and close the cursor and release the query before
 * returning. Throughout, the model's getValue() supplies the surveyId column.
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

import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioCounterDao;

import app.database.entity.ScenarioCounterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The only state is the database handle and the two adapters, all final and set once in the
 * constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScenarioCounterDaoImpl implements RoomScenarioCounterDao {
  // Every adapter, query and transaction in this class runs against this handle.
  private final RoomDatabase __db;

  // Writes one model per insert call. Because the SQL is INSERT OR REPLACE, a row that conflicts
  // on a unique key is removed and the new values take its place instead of the call failing.
  private final EntityInsertionAdapter __replaceAdapterOfScenarioCounterModel;

  // Deletes the row whose scenarioId and surveyId equal the model's. When no row matches, nothing
  // is removed and no error is raised.
  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfScenarioCounterModel;

  public ScenarioCounterDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__replaceAdapterOfScenarioCounterModel = new EntityInsertionAdapter<ScenarioCounterModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `scenarioCounter`(`scenarioId`,`surveyId`,`currentHourCount`,`currentDayCount`,`currentWeekCount`,`totalCount`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScenarioCounterModel value) {
        // Bind positions follow the INSERT column list: scenarioId, surveyId, the hour, day and
        // week counts, then totalCount.
        stmt.bindLong(1, value.getScenarioId());
        // surveyId comes from getValue(). A null is bound as SQL NULL because bindString rejects
        // null.
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        stmt.bindLong(3, value.getCurrentHourCount());
        stmt.bindLong(4, value.getCurrentDayCount());
        stmt.bindLong(5, value.getCurrentWeekCount());
        stmt.bindLong(6, value.getTotalCount());
      }
    };
    this.__deleteAdapterOfScenarioCounterModel = new EntityDeletionOrUpdateAdapter<ScenarioCounterModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `scenarioCounter` WHERE `scenarioId` = ? AND `surveyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScenarioCounterModel value) {
        stmt.bindLong(1, value.getScenarioId());
        // With a null surveyId the WHERE clause becomes surveyId = NULL, which SQL never treats as
        // true, so no row is deleted.
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
      }
    };
  }

  @Override
  public void replace(final ScenarioCounterModel replaced) {
    // Room's guard against running this blocking call while a suspending transaction is in
    // progress.
    __db.assertNotSuspendingTransaction();
    // The write runs in its own transaction. If insert throws, setTransactionSuccessful is skipped
    // and endTransaction in the finally block rolls the change back.
    __db.beginTransaction();
    try {
      __replaceAdapterOfScenarioCounterModel.insert(replaced);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ScenarioCounterModel deleted) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the model's key pair and runs the DELETE. The count of rows removed that it
      // returns is dropped here.
      __deleteAdapterOfScenarioCounterModel.handle(deleted);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every counter row for one scenarioId, one per stored surveyId, in cursor order. The
  // result is an empty list, not null, when nothing matches.
  @Override
  public List<ScenarioCounterModel> get(final long scenarioId) {
    final String _sql = "SELECT * FROM scenarioCounter WHERE scenarioId = ?";
    // acquire takes a pooled query object sized for one argument. It must be handed back with
    // release, which the finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scenarioId);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, so rows are read directly and the cursor has to be
    // closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are resolved by name once, before the loop. A missing column throws
      // rather than letting the loop read the wrong field.
      final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
      final int _cursorIndexOfCurrentHourCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentHourCount");
      final int _cursorIndexOfCurrentDayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDayCount");
      final int _cursorIndexOfCurrentWeekCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentWeekCount");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
      // getCount() presizes the list to the number of matching rows.
      final List<ScenarioCounterModel> _result = new ArrayList<ScenarioCounterModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScenarioCounterModel _item;
        final long _tmpScenarioId;
        _tmpScenarioId = _cursor.getLong(_cursorIndexOfScenarioId);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final long _tmpCurrentHourCount;
        _tmpCurrentHourCount = _cursor.getLong(_cursorIndexOfCurrentHourCount);
        final long _tmpCurrentDayCount;
        _tmpCurrentDayCount = _cursor.getLong(_cursorIndexOfCurrentDayCount);
        final long _tmpCurrentWeekCount;
        _tmpCurrentWeekCount = _cursor.getLong(_cursorIndexOfCurrentWeekCount);
        final long _tmpTotalCount;
        _tmpTotalCount = _cursor.getLong(_cursorIndexOfTotalCount);
        // Constructor order is scenarioId, surveyId, hour, day, week, total, the same order the
        // insert adapter binds.
        _item = new ScenarioCounterModel(_tmpScenarioId,_tmpValue,_tmpCurrentHourCount,_tmpCurrentDayCount,_tmpCurrentWeekCount,_tmpTotalCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up the single counter for a scenarioId and surveyId pair and returns null when no row
  // matches.
  @Override
  public ScenarioCounterModel get(final long scenarioId, final String surveyId) {
    final String _sql = "SELECT * FROM scenarioCounter WHERE scenarioId = ? AND surveyId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scenarioId);
    _argIndex = 2;
    // A null surveyId binds SQL NULL. surveyId = NULL never matches, so the method then returns
    // null.
    if (surveyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surveyId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
      final int _cursorIndexOfCurrentHourCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentHourCount");
      final int _cursorIndexOfCurrentDayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDayCount");
      final int _cursorIndexOfCurrentWeekCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentWeekCount");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
      final ScenarioCounterModel _result;
      // Only the first row is read, and any further matches are ignored. An empty cursor leaves
      // the result null.
      if(_cursor.moveToFirst()) {
        final long _tmpScenarioId;
        _tmpScenarioId = _cursor.getLong(_cursorIndexOfScenarioId);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final long _tmpCurrentHourCount;
        _tmpCurrentHourCount = _cursor.getLong(_cursorIndexOfCurrentHourCount);
        final long _tmpCurrentDayCount;
        _tmpCurrentDayCount = _cursor.getLong(_cursorIndexOfCurrentDayCount);
        final long _tmpCurrentWeekCount;
        _tmpCurrentWeekCount = _cursor.getLong(_cursorIndexOfCurrentWeekCount);
        final long _tmpTotalCount;
        _tmpTotalCount = _cursor.getLong(_cursorIndexOfTotalCount);
        _result = new ScenarioCounterModel(_tmpScenarioId,_tmpValue,_tmpCurrentHourCount,_tmpCurrentDayCount,_tmpCurrentWeekCount,_tmpTotalCount);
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
