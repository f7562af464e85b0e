/*
 * Sets up a four-table Room database at schema version 2 holding programs, their scenario scripts,
 * per-program key/value preferences and per-scenario-and-survey counters. createOpenHelper passes
 * a RoomOpenHelper delegate to the configured SQLite helper factory. That delegate creates or
 * drops the four tables, records the schema hash, wires the invalidation tracker and registered
 * callbacks on open, and checks each table's shape after a migration. clearAllTables deletes every
 * row in one transaction, then checkpoints and vacuums the file. Each DAO getter lazily builds one
 * shared DAO over this database.
 */
package com.brabelia.mobilesdk.database.providers.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramPrefDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioCounterDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.util.TableInfo;

import app.scenario.store.ProgramDaoImpl;
import app.scenario.store.ProgramPrefDaoImpl;
import app.scenario.store.ScenarioCounterDaoImpl;
import app.scenario.store.ScenarioDaoImpl;

@SuppressWarnings({"unchecked", "deprecation","all"})
public final class RoomTriggerDatabase_Impl extends RoomTriggerDatabase {
  // Each of the four DAO fields is filled once by its getter under the instance lock; volatile
  // makes the finished object visible to callers that read it without the lock.
  private volatile RoomProgramDao programDao;

  private volatile RoomScenarioDao scenarioDao;

  private volatile RoomProgramPrefDao programPrefDao;

  private volatile RoomScenarioCounterDao scenarioCounterDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps are empty; the tracker watches exactly the
    // four table names listed, and writes to any of them notify matching observers.
    final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "programs","scenario","programPref","scenarioCounter");
  }

  @Override
  public void clearAllTables() {
    // Must not run on the main thread: it rewrites every table and then runs VACUUM over the whole
    // file.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so either every table is emptied or, if one delete
      // throws, endTransaction rolls all of them back. No foreign keys are declared, so the delete
      // order does not matter.
      super.beginTransaction();
      db.execSQL("DELETE FROM `programs`");
      db.execSQL("DELETE FROM `scenario`");
      db.execSQL("DELETE FROM `programPref`");
      db.execSQL("DELETE FROM `scenarioCounter`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run only after endTransaction, so they see committed data.
      // VACUUM is skipped while an outer transaction is still open, because SQLite refuses it
      // inside one.
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!db.inTransaction()) {
        db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version; the first hash string equals the value createAllTables stores in
    // room_master_table, which RoomOpenHelper reads back on open to detect a schema that no longer
    // matches.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // One row per programKey; programKey is also the first part of the composite keys in
        // `scenario` and `programPref`, though no foreign key enforces the link.
        db.execSQL("CREATE TABLE IF NOT EXISTS `programs` (`programKey` TEXT NOT NULL, `started` INTEGER NOT NULL, `publishedVersion` INTEGER NOT NULL, PRIMARY KEY(`programKey`))");
        // The composite key allows many scenarios per program but only one row for each
        // (programKey, scenarioId) pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `scenario` (`programKey` TEXT NOT NULL, `scenarioId` INTEGER NOT NULL, `script` TEXT NOT NULL, PRIMARY KEY(`programKey`, `scenarioId`))");
        // `value` is the only column declared without NOT NULL, so a preference may exist with a
        // null value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `programPref` (`programKey` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`programKey`, `key`))");
        // Counters are keyed by the (scenarioId, surveyId) pair, so the same scenario keeps
        // separate hour, day, week and total counts per survey.
        db.execSQL("CREATE TABLE IF NOT EXISTS `scenarioCounter` (`scenarioId` INTEGER NOT NULL, `surveyId` TEXT NOT NULL, `currentHourCount` INTEGER NOT NULL, `currentDayCount` INTEGER NOT NULL, `currentWeekCount` INTEGER NOT NULL, `totalCount` INTEGER NOT NULL, PRIMARY KEY(`scenarioId`, `surveyId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1a6a4f9f1464e81b3ccead7733a3660b')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Drops the same four tables that createAllTables creates; room_master_table is left in
        // place.
        db.execSQL("DROP TABLE IF EXISTS `programs`");
        db.execSQL("DROP TABLE IF EXISTS `scenario`");
        db.execSQL("DROP TABLE IF EXISTS `programPref`");
        db.execSQL("DROP TABLE IF EXISTS `scenarioCounter`");
      }

      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // The handle is stored and the tracker initialised on it before any callback runs, so each
        // callback's onOpen finds a usable database and tracker.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Runs before migration steps; removes any FTS sync triggers so a migration can alter
        // tables without them firing.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
      }

      @Override
      protected void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Expected shape of `programs`: the last Column argument is the primary-key position, 1
        // for programKey and 0 for the other two columns.
        final HashMap<String, TableInfo.Column> _columnsPrograms = new HashMap<String, TableInfo.Column>(3);
        _columnsPrograms.put("programKey", new androidx.room.util.TableInfo.Column("programKey", "TEXT", true, 1));
        _columnsPrograms.put("started", new androidx.room.util.TableInfo.Column("started", "INTEGER", true, 0));
        _columnsPrograms.put("publishedVersion", new androidx.room.util.TableInfo.Column("publishedVersion", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrograms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrograms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrograms = new TableInfo("programs", _columnsPrograms, _foreignKeysPrograms, _indicesPrograms);
        final TableInfo _existingPrograms = TableInfo.read(db, "programs");
        if (! _infoPrograms.equals(_existingPrograms)) {
          throw new IllegalStateException("Migration didn't properly handle programs(com.brabelia.mobilesdk.database.providers.room.model.RoomProgramModel).\n"
                  + " Expected:\n" + _infoPrograms + "\n"
                  + " Found:\n" + _existingPrograms);
        }
        // For `scenario`, programKey is key position 1 and scenarioId position 2, matching PRIMARY
        // KEY(`programKey`, `scenarioId`); a table whose key columns come in the other order fails
        // the comparison.
        final HashMap<String, TableInfo.Column> _columnsScenario = new HashMap<String, TableInfo.Column>(3);
        _columnsScenario.put("programKey", new androidx.room.util.TableInfo.Column("programKey", "TEXT", true, 1));
        _columnsScenario.put("scenarioId", new androidx.room.util.TableInfo.Column("scenarioId", "INTEGER", true, 2));
        _columnsScenario.put("script", new androidx.room.util.TableInfo.Column("script", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScenario = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScenario = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScenario = new TableInfo("scenario", _columnsScenario, _foreignKeysScenario, _indicesScenario);
        final TableInfo _existingScenario = TableInfo.read(db, "scenario");
        if (! _infoScenario.equals(_existingScenario)) {
          throw new IllegalStateException("Migration didn't properly handle scenario(com.brabelia.mobilesdk.database.providers.room.model.RoomScenarioModel).\n"
                  + " Expected:\n" + _infoScenario + "\n"
                  + " Found:\n" + _existingScenario);
        }
        // The third Column argument is the NOT NULL flag: false for `value`, true elsewhere,
        // matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsProgramPref = new HashMap<String, TableInfo.Column>(3);
        _columnsProgramPref.put("programKey", new androidx.room.util.TableInfo.Column("programKey", "TEXT", true, 1));
        _columnsProgramPref.put("key", new androidx.room.util.TableInfo.Column("key", "TEXT", true, 2));
        _columnsProgramPref.put("value", new androidx.room.util.TableInfo.Column("value", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgramPref = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgramPref = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgramPref = new TableInfo("programPref", _columnsProgramPref, _foreignKeysProgramPref, _indicesProgramPref);
        final TableInfo _existingProgramPref = TableInfo.read(db, "programPref");
        if (! _infoProgramPref.equals(_existingProgramPref)) {
          throw new IllegalStateException("Migration didn't properly handle programPref(com.brabelia.mobilesdk.database.providers.room.model.RoomProgramPrefModel).\n"
                  + " Expected:\n" + _infoProgramPref + "\n"
                  + " Found:\n" + _existingProgramPref);
        }
        // scenarioCounter expects six columns: scenarioId (key position 1), surveyId (key position
        // 2), and four non-null INTEGER counts outside the key.
        final HashMap<String, TableInfo.Column> _columnsScenarioCounter = new HashMap<String, TableInfo.Column>(6);
        _columnsScenarioCounter.put("scenarioId", new androidx.room.util.TableInfo.Column("scenarioId", "INTEGER", true, 1));
        _columnsScenarioCounter.put("surveyId", new androidx.room.util.TableInfo.Column("surveyId", "TEXT", true, 2));
        _columnsScenarioCounter.put("currentHourCount", new androidx.room.util.TableInfo.Column("currentHourCount", "INTEGER", true, 0));
        _columnsScenarioCounter.put("currentDayCount", new androidx.room.util.TableInfo.Column("currentDayCount", "INTEGER", true, 0));
        _columnsScenarioCounter.put("currentWeekCount", new androidx.room.util.TableInfo.Column("currentWeekCount", "INTEGER", true, 0));
        _columnsScenarioCounter.put("totalCount", new androidx.room.util.TableInfo.Column("totalCount", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScenarioCounter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScenarioCounter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScenarioCounter = new TableInfo("scenarioCounter", _columnsScenarioCounter, _foreignKeysScenarioCounter, _indicesScenarioCounter);
        final TableInfo _existingScenarioCounter = TableInfo.read(db, "scenarioCounter");
        // Tables are checked in a fixed order and the first mismatch throws, so tables after the
        // failing one are not compared in that run.
        if (! _infoScenarioCounter.equals(_existingScenarioCounter)) {
          throw new IllegalStateException("Migration didn't properly handle scenarioCounter(com.brabelia.mobilesdk.database.providers.room.model.RoomScenarioCounterModel).\n"
                  + " Expected:\n" + _infoScenarioCounter + "\n"
                  + " Found:\n" + _existingScenarioCounter);
        }
      }
    }, "1a6a4f9f1464e81b3ccead7733a3660b", "98557644384cf2d30c58a8a56ac21fbb");
    // The helper gets only the context, file name and this callback from the configuration; the
    // factory decides which SQLite helper implementation is used.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public RoomProgramDao getProgramDao() {
    // Double-checked locking: the fast path skips the lock once the DAO is set, and the second
    // null test inside the lock makes two racing first callers share one instance.
    if (programDao != null) {
      return programDao;
    } else {
      synchronized(this) {
        if(programDao == null) {
          programDao = new ProgramDaoImpl(this);
        }
        return programDao;
      }
    }
  }

  @Override
  public RoomScenarioDao getScenarioDao() {
    // Same lazy, locked creation as getProgramDao; every getter locks on this database instance,
    // so concurrent first calls to different getters wait on each other.
    if (scenarioDao != null) {
      return scenarioDao;
    } else {
      synchronized(this) {
        if(scenarioDao == null) {
          scenarioDao = new ScenarioDaoImpl(this);
        }
        return scenarioDao;
      }
    }
  }

  @Override
  public RoomProgramPrefDao getProgramPrefDao() {
    // Builds the preference DAO once; later calls return the cached instance.
    if (programPrefDao != null) {
      return programPrefDao;
    } else {
      synchronized(this) {
        if(programPrefDao == null) {
          programPrefDao = new ProgramPrefDaoImpl(this);
        }
        return programPrefDao;
      }
    }
  }

  @Override
  public RoomScenarioCounterDao getScenarioCounterDao() {
    // Builds the counter DAO once; later calls return the cached instance.
    if (scenarioCounterDao != null) {
      return scenarioCounterDao;
    } else {
      synchronized(this) {
        if(scenarioCounterDao == null) {
          scenarioCounterDao = new ScenarioCounterDaoImpl(this);
        }
        return scenarioCounterDao;
      }
    }
  }
}
