/*
 * Sets up the single-table `respondents` database on Room. createOpenHelper gives the configured
 * SQLite helper factory a RoomOpenHelper delegate that creates, drops and checks the table at
 * schema version 1. On open, the delegate stores the database handle and starts the invalidation
 * tracker, which watches `respondents` for writes. clearAllTables empties and compacts the file.
 * getRespondentDao lazily builds one shared DAO bound to this database.
 */
package com.brabelia.mobilesdk.database.providers.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.util.TableInfo;

import app.scenario.store.RespondentDaoImpl;

@SuppressWarnings({"unchecked", "deprecation","all"})
public final class RoomSurveyDatabase_Impl extends RoomSurveyDatabase {
  // Set once under the instance lock and read without it; volatile lets threads that skip the lock
  // see the fully built DAO.
  private volatile RoomRespondentDao respondentDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps stay empty and only `respondents` is
    // tracked.
    final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "respondents");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, so if it throws, the endTransaction in the finally block
      // rolls it back instead of leaving partial state.
      super.beginTransaction();
      db.execSQL("DELETE FROM `respondents`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so the checkpoint and VACUUM work on committed data; VACUUM is
      // skipped while an outer transaction is still open, since SQLite rejects VACUUM inside a
      // transaction.
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!db.inTransaction()) {
        db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version; the first hash string must match the one createAllTables writes
    // into room_master_table, and RoomOpenHelper compares them when the database is opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `respondents` (`guid` TEXT NOT NULL, `sid` TEXT NOT NULL, `status` TEXT NOT NULL, `uploadStatus` INTEGER NOT NULL, `lastUploadTime` INTEGER NOT NULL, `nextUploadTime` INTEGER NOT NULL, `uploadRetry` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`guid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f9e5bcc034701f954ac9fdce29e75c66')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `respondents`");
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
        // The handle is stored and the tracker initialised before any callback runs, so callbacks
        // see a ready database.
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
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
      }

      @Override
      protected void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Expected shape of `respondents`: each Column gives its type, NOT NULL flag and
        // primary-key position (guid 1, all others 0, matching PRIMARY KEY(`guid`)); no foreign
        // keys or indices are expected.
        final HashMap<String, TableInfo.Column> _columnsRespondents = new HashMap<String, TableInfo.Column>(8);
        _columnsRespondents.put("guid", new androidx.room.util.TableInfo.Column("guid", "TEXT", true, 1));
        _columnsRespondents.put("sid", new androidx.room.util.TableInfo.Column("sid", "TEXT", true, 0));
        _columnsRespondents.put("status", new androidx.room.util.TableInfo.Column("status", "TEXT", true, 0));
        _columnsRespondents.put("uploadStatus", new androidx.room.util.TableInfo.Column("uploadStatus", "INTEGER", true, 0));
        _columnsRespondents.put("lastUploadTime", new androidx.room.util.TableInfo.Column("lastUploadTime", "INTEGER", true, 0));
        _columnsRespondents.put("nextUploadTime", new androidx.room.util.TableInfo.Column("nextUploadTime", "INTEGER", true, 0));
        _columnsRespondents.put("uploadRetry", new androidx.room.util.TableInfo.Column("uploadRetry", "INTEGER", true, 0));
        _columnsRespondents.put("deleted", new androidx.room.util.TableInfo.Column("deleted", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRespondents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRespondents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRespondents = new TableInfo("respondents", _columnsRespondents, _foreignKeysRespondents, _indicesRespondents);
        final TableInfo _existingRespondents = TableInfo.read(db, "respondents");
        // Any difference from what TableInfo.read finds after a migration stops the open, and both
        // shapes go into the message.
        if (! _infoRespondents.equals(_existingRespondents)) {
          throw new IllegalStateException("Migration didn't properly handle respondents(com.brabelia.mobilesdk.database.providers.room.model.RoomRespondentModel).\n"
                  + " Expected:\n" + _infoRespondents + "\n"
                  + " Found:\n" + _existingRespondents);
        }
      }
    }, "f9e5bcc034701f954ac9fdce29e75c66", "d4d6001e392f79a5917b4e952e00674a");
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public RoomRespondentDao getRespondentDao() {
    // Double-checked locking: once set, the DAO comes back without locking; the repeated null test
    // inside the lock gives racing first callers the same instance.
    if (respondentDao != null) {
      return respondentDao;
    } else {
      synchronized(this) {
        if(respondentDao == null) {
          respondentDao = new RespondentDaoImpl(this);
        }
        return respondentDao;
      }
    }
  }
}
