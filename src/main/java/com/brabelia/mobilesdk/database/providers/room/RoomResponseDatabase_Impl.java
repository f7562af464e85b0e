/*
 * Sets up a Room database of four key/value tables, responses, responseControls, respondentValues
 * and customData, and serves one lazily built DAO for responses and one for customData.
 * createOpenHelper supplies the delegate that creates the tables, checks their shape after a
 * migration and records the open database. createInvalidationTracker observes the same four names.
 * clearAllTables wipes all four tables in a single transaction and then checkpoints and vacuums
 * the file. Both DAO getters lock on this instance and pass it to the DAO they build.
 */
package com.brabelia.mobilesdk.database.providers.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.DatabaseConfiguration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomCustomDataDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomResponseDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.util.DBUtil;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.scenario.store.CustomDataDaoImpl;
import app.scenario.store.ResponseDaoImpl;

public final class RoomResponseDatabase_Impl extends RoomResponseDatabase {
    /**
     * Volatile so that the unlocked read in getResponseDao sees a DAO that another thread finished
     * building inside the synchronized block. The same holds for the field below.
     */
    private volatile RoomResponseDao _responseDao;

    private volatile RoomCustomDataDao _customDataDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1 is passed to the delegate. The first string after the delegate must
        // match the value inserted into room_master_table, because RoomOpenHelper compares them
        // when it opens an existing file.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // In responses, responseControls and respondentValues only key is NOT NULL, so a
                // row may store a null value. customData requires both columns. Each table keeps
                // one row per key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `responses` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `responseControls` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `respondentValues` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `customData` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
                // Row 42 of room_master_table holds the identity value that RoomOpenHelper checks.
                // INSERT OR REPLACE keeps it as a single row.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93c27eeb40e23d933683f50557ca413d')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops the four data tables and keeps room_master_table.
                db.execSQL("DROP TABLE IF EXISTS `responses`");
                db.execSQL("DROP TABLE IF EXISTS `responseControls`");
                db.execSQL("DROP TABLE IF EXISTS `respondentValues`");
                db.execSQL("DROP TABLE IF EXISTS `customData`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // With no registered callbacks the list is null and nothing more runs on creation.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database must be stored before the invalidation tracker is initialised on it
                // and before any onOpen callback runs.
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
                // FTS sync triggers are removed before the migration steps change any table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                // Expected shape of responses. The false passed for value matches the nullable
                // column in createAllTables. If a migration left value NOT NULL, or made key
                // nullable, the equality fails and the open throws with both shapes in the
                // message.
                final HashMap<String, TableInfo.Column> _columnsResponses = new HashMap<String, TableInfo.Column>(2);
                _columnsResponses.put("key", new TableInfo.Column("key", "TEXT", true, 1));
                _columnsResponses.put("value", new TableInfo.Column("value", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysResponses = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesResponses = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoResponses = new TableInfo("responses", _columnsResponses, _foreignKeysResponses, _indicesResponses);
                final TableInfo _existingResponses = TableInfo.read(db, "responses");
                if (! _infoResponses.equals(_existingResponses)) {
                    throw new IllegalStateException("Migration didn't properly handle responses(com.brabelia.mobilesdk.database.providers.room.model.RoomResponseModel).\n"
                            + " Expected:\n" + _infoResponses + "\n"
                            + " Found:\n" + _existingResponses);
                }
                final HashMap<String, TableInfo.Column> _columnsResponseControls = new HashMap<String, TableInfo.Column>(2);
                _columnsResponseControls.put("key", new TableInfo.Column("key", "TEXT", true, 1));
                _columnsResponseControls.put("value", new TableInfo.Column("value", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysResponseControls = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesResponseControls = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoResponseControls = new TableInfo("responseControls", _columnsResponseControls, _foreignKeysResponseControls, _indicesResponseControls);
                final TableInfo _existingResponseControls = TableInfo.read(db, "responseControls");
                if (! _infoResponseControls.equals(_existingResponseControls)) {
                    throw new IllegalStateException("Migration didn't properly handle responseControls(com.brabelia.mobilesdk.database.providers.room.model.RoomResponseControlModel).\n"
                            + " Expected:\n" + _infoResponseControls + "\n"
                            + " Found:\n" + _existingResponseControls);
                }
                final HashMap<String, TableInfo.Column> _columnsRespondentValues = new HashMap<String, TableInfo.Column>(2);
                _columnsRespondentValues.put("key", new TableInfo.Column("key", "TEXT", true, 1));
                _columnsRespondentValues.put("value", new TableInfo.Column("value", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRespondentValues = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRespondentValues = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRespondentValues = new TableInfo("respondentValues", _columnsRespondentValues, _foreignKeysRespondentValues, _indicesRespondentValues);
                final TableInfo _existingRespondentValues = TableInfo.read(db, "respondentValues");
                if (! _infoRespondentValues.equals(_existingRespondentValues)) {
                    throw new IllegalStateException("Migration didn't properly handle respondentValues(com.brabelia.mobilesdk.database.providers.room.model.RoomRespondentValueModel).\n"
                            + " Expected:\n" + _infoRespondentValues + "\n"
                            + " Found:\n" + _existingRespondentValues);
                }
                // customData differs from the other three tables: its value column is checked as
                // NOT NULL, which matches its CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsCustomData = new HashMap<String, TableInfo.Column>(2);
                _columnsCustomData.put("key", new TableInfo.Column("key", "TEXT", true, 1));
                _columnsCustomData.put("value", new TableInfo.Column("value", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCustomData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCustomData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCustomData = new TableInfo("customData", _columnsCustomData, _foreignKeysCustomData, _indicesCustomData);
                final TableInfo _existingCustomData = TableInfo.read(db, "customData");
                if (! _infoCustomData.equals(_existingCustomData)) {
                    throw new IllegalStateException("Migration didn't properly handle customData(com.brabelia.mobilesdk.database.providers.room.model.RoomCustomDataModel).\n"
                            + " Expected:\n" + _infoCustomData + "\n"
                            + " Found:\n" + _existingCustomData);
                }
            }
        }, "93c27eeb40e23d933683f50557ca413d", "95a2037044f7439af7a4c820f3cf60f3");
        // Only the file name and the callback come from here. The SQLite implementation is
        // whatever the configured factory creates.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views exist, so both maps are empty. The four observed names
        // must match the created tables, because observers register by name.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "responses","responseControls","respondentValues","customData");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, so the tables can only be cleared from a background thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The four DELETEs commit together or not at all, so the tables are never left partly
            // cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `responses`");
            _db.execSQL("DELETE FROM `responseControls`");
            _db.execSQL("DELETE FROM `respondentValues`");
            _db.execSQL("DELETE FROM `customData`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The FULL checkpoint moves WAL contents into the main file so that VACUUM rebuilds an
            // up-to-date file. The cursor is closed at once because no rows are read from it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is not allowed inside a transaction. If this call ran within a caller's
            // transaction, that transaction is still open after endTransaction and VACUUM is
            // skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public RoomResponseDao getResponseDao() {
        // Unlocked read first. Only when it sees null does a caller lock, and the second check
        // inside the lock makes sure one ResponseDaoImpl is created and shared by every caller.
        if (_responseDao != null) {
            return _responseDao;
        } else {
            synchronized(this) {
                if(_responseDao == null) {
                    _responseDao = new ResponseDaoImpl(this);
                }
                return _responseDao;
            }
        }
    }

    @Override
    public RoomCustomDataDao getCustomDataDao() {
        // Same double-checked creation as getResponseDao, for the customData DAO.
        if (_customDataDao != null) {
            return _customDataDao;
        } else {
            synchronized(this) {
                if(_customDataDao == null) {
                    _customDataDao = new CustomDataDaoImpl(this);
                }
                return _customDataDao;
            }
        }
    }
}
