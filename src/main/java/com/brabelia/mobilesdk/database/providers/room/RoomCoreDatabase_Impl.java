/*
 * Builds the SQLite open helper and table set behind a Room database with three tables, prefs,
 * servers and surveys, and hands out one lazily created DAO for each. Room calls createOpenHelper,
 * whose delegate creates the tables on first open, checks their shape after a migration and
 * records the open database. createInvalidationTracker lists the same table names so that
 * observers can be told of changes. clearAllTables empties every table in one transaction and then
 * compacts the file. The three DAO getters use this instance as their lock and pass it to each DAO
 * they create.
 */
package com.brabelia.mobilesdk.database.providers.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.DatabaseConfiguration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomPrefDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomServerDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomSurveyDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.util.DBUtil;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.scenario.store.PrefDaoImpl;
import app.scenario.store.ServerDaoImpl;
import app.scenario.store.SurveyDaoImpl;

public final class RoomCoreDatabase_Impl extends RoomCoreDatabase {
    /**
     * Volatile so that a DAO published by one thread inside the synchronized block is seen fully
     * built by a reader that takes the unlocked fast path in getPrefDao. The same holds for the
     * two fields below.
     */
    private volatile RoomPrefDao _prefDao;

    private volatile RoomServerDao _serverDao;

    private volatile RoomSurveyDao _surveyDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1 is passed to the delegate. The first string after the delegate must
        // equal the value that createAllTables writes into room_master_table, because
        // RoomOpenHelper compares the two when it opens an existing file.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every column here is NOT NULL, so an insert with a null field fails in SQLite
                // itself. surveys is keyed on the pair serverId and surveyId, so one surveyId can
                // appear once for each server.
                db.execSQL("CREATE TABLE IF NOT EXISTS `prefs` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `servers` (`serverId` TEXT NOT NULL, `name` TEXT NOT NULL, `host` TEXT NOT NULL, `clientId` TEXT NOT NULL, `clientSecret` TEXT NOT NULL, PRIMARY KEY(`serverId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `surveys` (`serverId` TEXT NOT NULL, `surveyId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `companyId` INTEGER NOT NULL, `languages` TEXT NOT NULL, `packageVersion` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`serverId`, `surveyId`))");
                // Row 42 of room_master_table holds the identity value that RoomOpenHelper checks.
                // INSERT OR REPLACE keeps exactly one such row even when the table already exists.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '241e81ad5f5971f4d3616605aeef91a7')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only the three data tables and leaves room_master_table in place.
                db.execSQL("DROP TABLE IF EXISTS `prefs`");
                db.execSQL("DROP TABLE IF EXISTS `servers`");
                db.execSQL("DROP TABLE IF EXISTS `surveys`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // A null list means no callbacks were registered, so creation ends without further
                // work.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before internalInitInvalidationTracker runs so that the tracker
                // and every onOpen callback work on the database that was just opened.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before the migration steps alter the tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                // Expected shape of prefs. The last argument of Column is the position in the
                // primary key, 1 for key and 0 for any other column, and true marks NOT NULL.
                // TableInfo.read takes the real shape from the file, and any difference throws. A
                // migration that leaves a column nullable or renamed therefore stops the open
                // instead of running against the wrong schema.
                final HashMap<String, TableInfo.Column> _columnsPrefs = new HashMap<String, TableInfo.Column>(2);
                _columnsPrefs.put("key", new TableInfo.Column("key", "TEXT", true, 1));
                _columnsPrefs.put("value", new TableInfo.Column("value", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPrefs = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPrefs = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPrefs = new TableInfo("prefs", _columnsPrefs, _foreignKeysPrefs, _indicesPrefs);
                final TableInfo _existingPrefs = TableInfo.read(db, "prefs");
                if (! _infoPrefs.equals(_existingPrefs)) {
                    throw new IllegalStateException("Migration didn't properly handle prefs(com.brabelia.mobilesdk.database.providers.room.model.RoomPrefModel).\n"
                            + " Expected:\n" + _infoPrefs + "\n"
                            + " Found:\n" + _existingPrefs);
                }
                final HashMap<String, TableInfo.Column> _columnsServers = new HashMap<String, TableInfo.Column>(5);
                _columnsServers.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1));
                _columnsServers.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                _columnsServers.put("host", new TableInfo.Column("host", "TEXT", true, 0));
                _columnsServers.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 0));
                _columnsServers.put("clientSecret", new TableInfo.Column("clientSecret", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysServers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesServers = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoServers = new TableInfo("servers", _columnsServers, _foreignKeysServers, _indicesServers);
                final TableInfo _existingServers = TableInfo.read(db, "servers");
                if (! _infoServers.equals(_existingServers)) {
                    throw new IllegalStateException("Migration didn't properly handle servers(com.brabelia.mobilesdk.database.providers.room.model.RoomServerModel).\n"
                            + " Expected:\n" + _infoServers + "\n"
                            + " Found:\n" + _existingServers);
                }
                final HashMap<String, TableInfo.Column> _columnsSurveys = new HashMap<String, TableInfo.Column>(8);
                _columnsSurveys.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1));
                // surveyId has key position 2 after serverId's 1, which matches PRIMARY
                // KEY(serverId, surveyId) in createAllTables. Swapping the order would make this
                // check fail.
                _columnsSurveys.put("surveyId", new TableInfo.Column("surveyId", "TEXT", true, 2));
                _columnsSurveys.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                _columnsSurveys.put("description", new TableInfo.Column("description", "TEXT", true, 0));
                _columnsSurveys.put("companyId", new TableInfo.Column("companyId", "INTEGER", true, 0));
                _columnsSurveys.put("languages", new TableInfo.Column("languages", "TEXT", true, 0));
                _columnsSurveys.put("packageVersion", new TableInfo.Column("packageVersion", "INTEGER", true, 0));
                _columnsSurveys.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSurveys = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSurveys = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSurveys = new TableInfo("surveys", _columnsSurveys, _foreignKeysSurveys, _indicesSurveys);
                final TableInfo _existingSurveys = TableInfo.read(db, "surveys");
                if (! _infoSurveys.equals(_existingSurveys)) {
                    throw new IllegalStateException("Migration didn't properly handle surveys(com.brabelia.mobilesdk.database.providers.room.model.RoomSurveyModel).\n"
                            + " Expected:\n" + _infoSurveys + "\n"
                            + " Found:\n" + _existingSurveys);
                }
            }
        }, "241e81ad5f5971f4d3616605aeef91a7", "08486fe7a8be09fac60103f71f365334");
        // The factory taken from the configuration chooses the concrete SQLite implementation.
        // This method only supplies the file name and the callback that drives creation, migration
        // and opening.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean there are no FTS shadow tables and no views. The observed names must
        // match the tables created above, because observers register by these names.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "prefs","servers","surveys");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, so callers must clear the tables from a
        // background thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three DELETEs share one transaction, so a failure partway through leaves every
            // table as it was.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `prefs`");
            _db.execSQL("DELETE FROM `servers`");
            _db.execSQL("DELETE FROM `surveys`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full WAL checkpoint writes pending changes into the main file before VACUUM
            // rebuilds it. The returned cursor is closed at once because only the side effect is
            // needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. When this call is nested in a caller's outer
            // transaction, endTransaction leaves that transaction open and the compaction is
            // skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public RoomPrefDao getPrefDao() {
        // The fast path reads the volatile field without a lock. Only the first callers reach the
        // synchronized block, where the second null check makes sure a single PrefDaoImpl is built
        // and every caller gets that same instance.
        if (_prefDao != null) {
            return _prefDao;
        } else {
            synchronized(this) {
                if(_prefDao == null) {
                    _prefDao = new PrefDaoImpl(this);
                }
                return _prefDao;
            }
        }
    }

    @Override
    public RoomServerDao getServerDao() {
        // Same double-checked pattern as getPrefDao, also locking on this database object.
        if (_serverDao != null) {
            return _serverDao;
        } else {
            synchronized(this) {
                if(_serverDao == null) {
                    _serverDao = new ServerDaoImpl(this);
                }
                return _serverDao;
            }
        }
    }

    @Override
    public RoomSurveyDao getSurveyDao() {
        if (_surveyDao != null) {
            return _surveyDao;
        } else {
            synchronized(this) {
                if(_surveyDao == null) {
                    _surveyDao = new SurveyDaoImpl(this);
                }
                return _surveyDao;
            }
        }
    }
}
