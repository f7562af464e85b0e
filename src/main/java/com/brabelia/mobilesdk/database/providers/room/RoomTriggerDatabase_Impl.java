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

import q0.g_2;

import app.scenario.store.ProgramDaoImpl;
import app.scenario.store.ProgramPrefDaoImpl;
import app.scenario.store.ScenarioCounterDaoImpl;
import app.scenario.store.ScenarioDaoImpl;

/**
 * Room database for programs, scenarios, program preferences and scenario counters. Each DAO is
 * created on first request and then reused.
 */
@SuppressWarnings({"unchecked", "deprecation","all"})
public final class RoomTriggerDatabase_Impl extends RoomTriggerDatabase {
  // volatile, as with the other DAO fields, so the double-checked getters publish fully built
  // instances.
  private volatile RoomProgramDao programDao;

  private volatile RoomScenarioDao scenarioDao;

  private volatile RoomProgramPrefDao programPrefDao;

  private volatile RoomScenarioCounterDao scenarioCounterDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    // All four tables must be listed. A table left out would never notify its observers of
    // changes.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "programs","scenario","programPref","scenarioCounter");
  }

  @Override
  public void clearAllTables() {
    // Room refuses to run this blocking disk work on the main thread.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase db = super.getOpenHelper().v0();
    try {
      // All four DELETEs share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      db.m("DELETE FROM `programs`");
      db.m("DELETE FROM `scenario`");
      db.m("DELETE FROM `programPref`");
      db.m("DELETE FROM `scenarioCounter`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      db.x0("PRAGMA wal_checkpoint(FULL)").close();
      if (!app.dao.F0()) {
        db.m("VACUUM");
      }
    }
  }

  @Override
  protected r0.b_2 createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2. A database still at version 1 needs a migration, or a fallback that drops
    // and recreates these tables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        db.m("CREATE TABLE IF NOT EXISTS `programs` (`programKey` TEXT NOT NULL, `started` INTEGER NOT NULL, `publishedVersion` INTEGER NOT NULL, PRIMARY KEY(`programKey`))");
        // Composite key: a programKey can own many scenarios, but each scenarioId appears only
        // once per program.
        db.m("CREATE TABLE IF NOT EXISTS `scenario` (`programKey` TEXT NOT NULL, `scenarioId` INTEGER NOT NULL, `script` TEXT NOT NULL, PRIMARY KEY(`programKey`, `scenarioId`))");
        db.m("CREATE TABLE IF NOT EXISTS `programPref` (`programKey` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`programKey`, `key`))");
        db.m("CREATE TABLE IF NOT EXISTS `scenarioCounter` (`scenarioId` INTEGER NOT NULL, `surveyId` TEXT NOT NULL, `currentHourCount` INTEGER NOT NULL, `currentDayCount` INTEGER NOT NULL, `currentWeekCount` INTEGER NOT NULL, `totalCount` INTEGER NOT NULL, PRIMARY KEY(`scenarioId`, `surveyId`))");
        db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Must stay equal to the first hash passed to RoomOpenHelper below. A stored hash that
        // differs makes the open fail.
        db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1a6a4f9f1464e81b3ccead7733a3660b')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Drops only the four entity tables. room_master_table is not touched here.
        db.m("DROP TABLE IF EXISTS `programs`");
        db.m("DROP TABLE IF EXISTS `scenario`");
        db.m("DROP TABLE IF EXISTS `programPref`");
        db.m("DROP TABLE IF EXISTS `scenarioCounter`");
      }

      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // mDatabase is set and the tracker started before the callbacks, so the callbacks can
        // query and observe from the start.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        q0.c_2.a(db);
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
      }

      @Override
      protected void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase db) {
        final HashMap<String, g_2.a_2> _columnsPrograms = new HashMap<String, g_2.a_2>(3);
        // The trailing number is the column's place in the primary key, and 0 when the column is
        // not part of it.
        _columnsPrograms.put("programKey", new q0.g_2.a_2("programKey", "TEXT", true, 1));
        _columnsPrograms.put("started", new q0.g_2.a_2("started", "INTEGER", true, 0));
        _columnsPrograms.put("publishedVersion", new q0.g_2.a_2("publishedVersion", "INTEGER", true, 0));
        final HashSet<g_2.b_2> _foreignKeysPrograms = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesPrograms = new HashSet<g_2.d_2>(0);
        final g_2 _infoPrograms = new g_2("programs", _columnsPrograms, _foreignKeysPrograms, _indicesPrograms);
        final g_2 _existingPrograms = g_2.a(db, "programs");
        // A mismatch in columns, types, nullability or key order aborts the open. The message
        // names the model class and shows the expected and found layouts.
        if (! _infoPrograms.equals(_existingPrograms)) {
          throw new IllegalStateException("Migration didn't properly handle programs(com.brabelia.mobilesdk.database.providers.room.model.RoomProgramModel).\n"
                  + " Expected:\n" + _infoPrograms + "\n"
                  + " Found:\n" + _existingPrograms);
        }
        final HashMap<String, g_2.a_2> _columnsScenario = new HashMap<String, g_2.a_2>(3);
        _columnsScenario.put("programKey", new q0.g_2.a_2("programKey", "TEXT", true, 1));
        // scenarioId is 2 because it comes second in PRIMARY KEY(`programKey`, `scenarioId`).
        _columnsScenario.put("scenarioId", new q0.g_2.a_2("scenarioId", "INTEGER", true, 2));
        _columnsScenario.put("script", new q0.g_2.a_2("script", "TEXT", true, 0));
        final HashSet<g_2.b_2> _foreignKeysScenario = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesScenario = new HashSet<g_2.d_2>(0);
        final g_2 _infoScenario = new g_2("scenario", _columnsScenario, _foreignKeysScenario, _indicesScenario);
        final g_2 _existingScenario = g_2.a(db, "scenario");
        if (! _infoScenario.equals(_existingScenario)) {
          throw new IllegalStateException("Migration didn't properly handle scenario(com.brabelia.mobilesdk.database.providers.room.model.RoomScenarioModel).\n"
                  + " Expected:\n" + _infoScenario + "\n"
                  + " Found:\n" + _existingScenario);
        }
        final HashMap<String, g_2.a_2> _columnsProgramPref = new HashMap<String, g_2.a_2>(3);
        _columnsProgramPref.put("programKey", new q0.g_2.a_2("programKey", "TEXT", true, 1));
        _columnsProgramPref.put("key", new q0.g_2.a_2("key", "TEXT", true, 2));
        // value is the only nullable column in this schema, so it is the only one checked with
        // notNull false.
        _columnsProgramPref.put("value", new q0.g_2.a_2("value", "TEXT", false, 0));
        final HashSet<g_2.b_2> _foreignKeysProgramPref = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesProgramPref = new HashSet<g_2.d_2>(0);
        final g_2 _infoProgramPref = new g_2("programPref", _columnsProgramPref, _foreignKeysProgramPref, _indicesProgramPref);
        final g_2 _existingProgramPref = g_2.a(db, "programPref");
        if (! _infoProgramPref.equals(_existingProgramPref)) {
          throw new IllegalStateException("Migration didn't properly handle programPref(com.brabelia.mobilesdk.database.providers.room.model.RoomProgramPrefModel).\n"
                  + " Expected:\n" + _infoProgramPref + "\n"
                  + " Found:\n" + _existingProgramPref);
        }
        final HashMap<String, g_2.a_2> _columnsScenarioCounter = new HashMap<String, g_2.a_2>(6);
        _columnsScenarioCounter.put("scenarioId", new q0.g_2.a_2("scenarioId", "INTEGER", true, 1));
        _columnsScenarioCounter.put("surveyId", new q0.g_2.a_2("surveyId", "TEXT", true, 2));
        _columnsScenarioCounter.put("currentHourCount", new q0.g_2.a_2("currentHourCount", "INTEGER", true, 0));
        _columnsScenarioCounter.put("currentDayCount", new q0.g_2.a_2("currentDayCount", "INTEGER", true, 0));
        _columnsScenarioCounter.put("currentWeekCount", new q0.g_2.a_2("currentWeekCount", "INTEGER", true, 0));
        _columnsScenarioCounter.put("totalCount", new q0.g_2.a_2("totalCount", "INTEGER", true, 0));
        final HashSet<g_2.b_2> _foreignKeysScenarioCounter = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesScenarioCounter = new HashSet<g_2.d_2>(0);
        final g_2 _infoScenarioCounter = new g_2("scenarioCounter", _columnsScenarioCounter, _foreignKeysScenarioCounter, _indicesScenarioCounter);
        final g_2 _existingScenarioCounter = g_2.a(db, "scenarioCounter");
        if (! _infoScenarioCounter.equals(_existingScenarioCounter)) {
          throw new IllegalStateException("Migration didn't properly handle scenarioCounter(com.brabelia.mobilesdk.database.providers.room.model.RoomScenarioCounterModel).\n"
                  + " Expected:\n" + _infoScenarioCounter + "\n"
                  + " Found:\n" + _existingScenarioCounter);
        }
      }
    }, "1a6a4f9f1464e81b3ccead7733a3660b", "98557644384cf2d30c58a8a56ac21fbb");
    final r0.b_2.b_3 _sqliteConfig = r0.b_2.b_3.a(configuration.b).c(configuration.c).b(_openCallback).a();
    final r0.b_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public RoomProgramDao getProgramDao() {
    // Double-checked locking. The unlocked read serves the common case, and the locked recheck
    // stops two threads from each creating a ProgramDaoImpl.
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
    // Same lazy pattern as getProgramDao. All four getters lock on this database instance.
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
