/*
 * Stores upload-tracking records in the respondents table of a Room database and reads them back
 * as UploadRecordModel objects. The constructor builds three statement adapters: one inserts a
 * record, one deletes by guid and one rewrites a whole row by guid. Each write method runs its
 * adapter inside its own transaction, which is rolled back if the statement throws. The read
 * methods bind their arguments into a pooled RoomSQLiteQuery, walk the cursor and build one model
 * per row, then close the cursor and release the query in a finally block. Dates pass through one
 * shared DateConverter as nullable Long values, and the deleted flag is stored as the integer 1 or
 * 0.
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

import app.database.DateConverter;
import app.database.entity.UploadRecordModel;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements RoomRespondentDao over the RoomDatabase passed to the constructor. The adapter fields
 * use raw types, and calling insert or handle on them with a record produces unchecked warnings,
 * which the annotation silences.
 */
@SuppressWarnings("unchecked")
public final class RespondentDaoImpl implements RoomRespondentDao {
    /**
     * One database shared by every statement here; each write opens and ends its own transaction
     * on it, and reads run without opening one.
     */
    private final RoomDatabase database;

    /**
     * Binds all eight columns of a record for INSERT OR ABORT, so an insert that breaks a table
     * constraint throws instead of overwriting the existing row.
     */
    private final EntityInsertionAdapter __insertionAdapterOfUploadRecordModel;

    /**
     * Single converter used by the adapters and by every query, turning Date values into Long
     * timestamps for binding and stored Longs back into Date when reading.
     */
    private final DateConverter __dateConverter = new DateConverter();

    /**
     * Deletes by guid alone; every other field of the record passed in is ignored.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUploadRecordModel;

    /**
     * Rewrites every column of the row whose guid matches, including guid itself, so the guid is
     * bound twice: once in the SET list and once in the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfUploadRecordModel;

    /**
     * Builds the three adapters against the given database. The anonymous subclasses read
     * __dateConverter when they bind, and the language runs field initializers before the
     * constructor body, so the converter already exists here.
     */
    public RespondentDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.__insertionAdapterOfUploadRecordModel = new EntityInsertionAdapter<UploadRecordModel>(__db) {
            @Override
            public String createQuery() {
                // The column order in this statement fixes placeholder indexes 1 to 8 in bind
                // below; changing one without the other would store values in the wrong columns.
                return "INSERT OR ABORT INTO `respondents`(`guid`,`sid`,`status`,`uploadStatus`,`lastUploadTime`,`nextUploadTime`,`uploadRetry`,`deleted`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    UploadRecordModel value) {
                // Nullable string fields are checked first so that null becomes SQL NULL and
                // bindString only ever receives a non-null value.
                if (value.getGuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getGuid());
                }
                if (value.getSid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSid());
                }
                if (value.getStatus() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getStatus());
                }
                // uploadStatus is bound directly as a number with no null check, unlike the string
                // and date columns around it.
                statement.bindLong(4, value.getUploadStatus());
                Long _tmp;
                // The converter decides the stored number. When it yields null the column holds
                // NULL, and the <= and < comparisons in the range queries below are never true for
                // such a row.
                _tmp = __dateConverter.dateToTimestamp(value.getLastUploadTime());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp);
                }
                Long _tmp_1;
                _tmp_1 = __dateConverter.dateToTimestamp(value.getNextUploadTime());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_1);
                }
                // The retry count is stored as it stands; getPending compares it against maxRetry.
                statement.bindLong(7, value.getUploadRetry());
                final int _tmp_2;
                // Booleans are stored as 1 for true and 0 for false, and the readers treat any
                // nonzero value as true.
                _tmp_2 = value.getDeleted() ? 1 : 0;
                statement.bindLong(8, _tmp_2);
            }
        };
        this.__deletionAdapterOfUploadRecordModel = new EntityDeletionOrUpdateAdapter<UploadRecordModel>(__db) {
            @Override
            public String createQuery() {
                // A null guid binds NULL, and guid = NULL is never true in SQL, so deleting such a
                // record removes no row.
                return "DELETE FROM `respondents` WHERE `guid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    UploadRecordModel value) {
                if (value.getGuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getGuid());
                }
            }
        };
        this.__updateAdapterOfUploadRecordModel = new EntityDeletionOrUpdateAdapter<UploadRecordModel>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw and roll back the statement instead
                // of replacing the conflicting row. If no row has the guid, the statement changes
                // nothing and does not add a row.
                return "UPDATE OR ABORT `respondents` SET `guid` = ?,`sid` = ?,`status` = ?,`uploadStatus` = ?,`lastUploadTime` = ?,`nextUploadTime` = ?,`uploadRetry` = ?,`deleted` = ? WHERE `guid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    UploadRecordModel value) {
                // Indexes 1 to 8 follow the SET list in the same order as the insert adapter, so
                // both bind methods must be changed together.
                if (value.getGuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getGuid());
                }
                if (value.getSid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSid());
                }
                if (value.getStatus() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getStatus());
                }
                statement.bindLong(4, value.getUploadStatus());
                Long _tmp;
                _tmp = __dateConverter.dateToTimestamp(value.getLastUploadTime());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp);
                }
                Long _tmp_1;
                _tmp_1 = __dateConverter.dateToTimestamp(value.getNextUploadTime());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_1);
                }
                statement.bindLong(7, value.getUploadRetry());
                final int _tmp_2;
                _tmp_2 = value.getDeleted() ? 1 : 0;
                statement.bindLong(8, _tmp_2);
                // guid again for the WHERE clause
                if (value.getGuid() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getGuid());
                }
            }
        };
    }

    /**
     * Stores one new row. setTransactionSuccessful is reached only if the insert did not throw,
     * and endTransaction in finally then commits; otherwise it rolls back and the exception
     * reaches the caller.
     */
    @Override
    public void insert(final UploadRecordModel uploadRecord) {
        // Room check that this blocking call is not made from inside a suspending transaction; it
        // runs before any transaction is opened.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.__insertionAdapterOfUploadRecordModel.insert(uploadRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Removes the row matching the record's guid. A record with no stored row changes nothing and
     * does not throw, because a delete that matches zero rows is not an error.
     */
    @Override
    public void delete(final UploadRecordModel uploadRecord) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.__deletionAdapterOfUploadRecordModel.handle(uploadRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Overwrites the stored row that has the same guid. If no row has that guid nothing is written
     * and no row is created, so a record must be inserted before it can be updated.
     */
    @Override
    public void update(final UploadRecordModel uploadRecord) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.__updateAdapterOfUploadRecordModel.handle(uploadRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Looks up one record by guid and returns it, or null when no row matches, whatever its
     * deleted flag.
     */
    @Override
    public UploadRecordModel get(final String guid) {
        final String _sql = "SELECT * FROM respondents WHERE guid = ?";
        // Takes a query object from Room's pool, sized for one argument; it is released in the
        // finally block so the pool can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null guid binds NULL, which matches no row, so the method returns null.
        if (guid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, guid);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            // Column positions are looked up by name once, before any row is read; if a column is
            // missing this throws instead of reading the wrong field.
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
            final int _cursorIndexOfLastUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadTime");
            final int _cursorIndexOfNextUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextUploadTime");
            final int _cursorIndexOfUploadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetry");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final UploadRecordModel _result;
            // Only the first row is read; if several rows shared a guid, the rest would be
            // ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                final String _tmpSid;
                _tmpSid = _cursor.getString(_cursorIndexOfSid);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                final int _tmpUploadStatus;
                _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
                final Long _tmpLastUploadTime;
                // The timestamp is read as a nullable Long, so a NULL column reaches the converter
                // as null instead of as a number.
                if (_cursor.isNull(_cursorIndexOfLastUploadTime)) {
                    _tmpLastUploadTime = null;
                } else {
                    _tmpLastUploadTime = _cursor.getLong(_cursorIndexOfLastUploadTime);
                }
                final Date _tmpLastUploadTime_1;
                _tmpLastUploadTime_1 = __dateConverter.fromTimestamp(_tmpLastUploadTime);
                final Long _tmpNextUploadTime;
                if (_cursor.isNull(_cursorIndexOfNextUploadTime)) {
                    _tmpNextUploadTime = null;
                } else {
                    _tmpNextUploadTime = _cursor.getLong(_cursorIndexOfNextUploadTime);
                }
                final Date _tmpNextUploadTime_1;
                _tmpNextUploadTime_1 = __dateConverter.fromTimestamp(_tmpNextUploadTime);
                final int _tmpUploadRetry;
                _tmpUploadRetry = _cursor.getInt(_cursorIndexOfUploadRetry);
                final boolean _tmpDeleted;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDeleted);
                // Example: a stored 0 gives false, while 1 or any other nonzero value gives true.
                _tmpDeleted = _tmp != 0;
                // Arguments are passed in column order: guid, sid, status, uploadStatus,
                // lastUploadTime, nextUploadTime, uploadRetry, deleted. This order must match the
                // UploadRecordModel constructor's parameter order.
                _result = new UploadRecordModel(_tmpGuid,_tmpSid,_tmpStatus,_tmpUploadStatus,_tmpLastUploadTime_1,_tmpNextUploadTime_1,_tmpUploadRetry,_tmpDeleted);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released. This happens whether or
            // not a row is found, and also when reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same lookup as get(guid), except the row's deleted flag must also equal the argument. For
     * example, get(id, false) returns null for a row whose deleted column is 1.
     */
    @Override
    public UploadRecordModel get(final String guid, final boolean deleted) {
        final String _sql = "SELECT * FROM respondents WHERE guid = ? AND deleted = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (guid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, guid);
        }
        _argIndex = 2;
        final int _tmp;
        // The boolean is bound as 1 or 0 to match how the adapters store it, so a row holding
        // another nonzero value would not match true.
        _tmp = deleted ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
            final int _cursorIndexOfLastUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadTime");
            final int _cursorIndexOfNextUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextUploadTime");
            final int _cursorIndexOfUploadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetry");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final UploadRecordModel _result;
            if (_cursor.moveToFirst()) {
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                final String _tmpSid;
                _tmpSid = _cursor.getString(_cursorIndexOfSid);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                final int _tmpUploadStatus;
                _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
                final Long _tmpLastUploadTime;
                if (_cursor.isNull(_cursorIndexOfLastUploadTime)) {
                    _tmpLastUploadTime = null;
                } else {
                    _tmpLastUploadTime = _cursor.getLong(_cursorIndexOfLastUploadTime);
                }
                final Date _tmpLastUploadTime_1;
                _tmpLastUploadTime_1 = __dateConverter.fromTimestamp(_tmpLastUploadTime);
                final Long _tmpNextUploadTime;
                if (_cursor.isNull(_cursorIndexOfNextUploadTime)) {
                    _tmpNextUploadTime = null;
                } else {
                    _tmpNextUploadTime = _cursor.getLong(_cursorIndexOfNextUploadTime);
                }
                final Date _tmpNextUploadTime_1;
                _tmpNextUploadTime_1 = __dateConverter.fromTimestamp(_tmpNextUploadTime);
                final int _tmpUploadRetry;
                _tmpUploadRetry = _cursor.getInt(_cursorIndexOfUploadRetry);
                final boolean _tmpDeleted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_1 != 0;
                _result = new UploadRecordModel(_tmpGuid,_tmpSid,_tmpStatus,_tmpUploadStatus,_tmpLastUploadTime_1,_tmpNextUploadTime_1,_tmpUploadRetry,_tmpDeleted);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose deleted flag matches, in whatever order SQLite yields since the
     * query has no ORDER BY. When no row matches it returns an empty list, not null.
     */
    @Override
    public List<UploadRecordModel> getAll(final boolean deleted) {
        final String _sql = "SELECT * FROM respondents WHERE deleted = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        _tmp = deleted ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
            final int _cursorIndexOfLastUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadTime");
            final int _cursorIndexOfNextUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextUploadTime");
            final int _cursorIndexOfUploadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetry");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            // getCount sizes the list up front, and moveToNext, starting before the first row,
            // visits each row exactly once.
            final List<UploadRecordModel> _result = new ArrayList<UploadRecordModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final UploadRecordModel _item;
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                final String _tmpSid;
                _tmpSid = _cursor.getString(_cursorIndexOfSid);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                final int _tmpUploadStatus;
                _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
                final Long _tmpLastUploadTime;
                if (_cursor.isNull(_cursorIndexOfLastUploadTime)) {
                    _tmpLastUploadTime = null;
                } else {
                    _tmpLastUploadTime = _cursor.getLong(_cursorIndexOfLastUploadTime);
                }
                final Date _tmpLastUploadTime_1;
                _tmpLastUploadTime_1 = __dateConverter.fromTimestamp(_tmpLastUploadTime);
                final Long _tmpNextUploadTime;
                if (_cursor.isNull(_cursorIndexOfNextUploadTime)) {
                    _tmpNextUploadTime = null;
                } else {
                    _tmpNextUploadTime = _cursor.getLong(_cursorIndexOfNextUploadTime);
                }
                final Date _tmpNextUploadTime_1;
                _tmpNextUploadTime_1 = __dateConverter.fromTimestamp(_tmpNextUploadTime);
                final int _tmpUploadRetry;
                _tmpUploadRetry = _cursor.getInt(_cursorIndexOfUploadRetry);
                final boolean _tmpDeleted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_1 != 0;
                _item = new UploadRecordModel(_tmpGuid,_tmpSid,_tmpStatus,_tmpUploadStatus,_tmpLastUploadTime_1,_tmpNextUploadTime_1,_tmpUploadRetry,_tmpDeleted);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Selects rows with the given deleted flag that either have uploadStatus equal to status, or
     * have inProgressStatus with fewer than maxRetry attempts and a nextUploadTime strictly before
     * the given time. Example with status 1, inProgressStatus 2, maxRetry 3: a row with
     * uploadStatus 1 is returned whatever its retries or time. A row with uploadStatus 2,
     * uploadRetry 2 and an earlier nextUploadTime is returned, but the same row with uploadRetry 3
     * is not.
     */
    @Override
    public List<UploadRecordModel> getPending(final boolean deleted, final int status,
            final int inProgressStatus, final int maxRetry, final Date nextUploadTime) {
        // The inner parentheses tie the retry and time tests only to the inProgressStatus branch,
        // while deleted applies to both branches. In ascending order SQLite puts NULLs first, so
        // rows with no nextUploadTime come out ahead of the rest.
        final String _sql = "SELECT * FROM respondents WHERE deleted = ?\n"
                + "        AND (uploadStatus = ?\n"
                + "            OR (uploadStatus = ?\n"
                + "            AND uploadRetry < ?\n"
                + "            AND nextUploadTime < ?))\n"
                + "        ORDER BY nextUploadTime ASC";
        // Five arguments, bound by position in the order their placeholders appear in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        final int _tmp;
        _tmp = deleted ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _statement.bindLong(_argIndex, status);
        _argIndex = 3;
        _statement.bindLong(_argIndex, inProgressStatus);
        _argIndex = 4;
        _statement.bindLong(_argIndex, maxRetry);
        _argIndex = 5;
        final Long _tmp_1;
        // If the converter yields null, NULL is bound and the time test is never true, so only
        // rows in the first status branch can be returned.
        _tmp_1 = __dateConverter.dateToTimestamp(nextUploadTime);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_1);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
            final int _cursorIndexOfLastUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadTime");
            final int _cursorIndexOfNextUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextUploadTime");
            final int _cursorIndexOfUploadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetry");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            // The result is empty rather than null when nothing qualifies.
            final List<UploadRecordModel> _result = new ArrayList<UploadRecordModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final UploadRecordModel _item;
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                final String _tmpSid;
                _tmpSid = _cursor.getString(_cursorIndexOfSid);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                final int _tmpUploadStatus;
                _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
                final Long _tmpLastUploadTime;
                if (_cursor.isNull(_cursorIndexOfLastUploadTime)) {
                    _tmpLastUploadTime = null;
                } else {
                    _tmpLastUploadTime = _cursor.getLong(_cursorIndexOfLastUploadTime);
                }
                final Date _tmpLastUploadTime_1;
                _tmpLastUploadTime_1 = __dateConverter.fromTimestamp(_tmpLastUploadTime);
                final Long _tmpNextUploadTime;
                if (_cursor.isNull(_cursorIndexOfNextUploadTime)) {
                    _tmpNextUploadTime = null;
                } else {
                    _tmpNextUploadTime = _cursor.getLong(_cursorIndexOfNextUploadTime);
                }
                final Date _tmpNextUploadTime_1;
                _tmpNextUploadTime_1 = __dateConverter.fromTimestamp(_tmpNextUploadTime);
                final int _tmpUploadRetry;
                _tmpUploadRetry = _cursor.getInt(_cursorIndexOfUploadRetry);
                final boolean _tmpDeleted;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_2 != 0;
                _item = new UploadRecordModel(_tmpGuid,_tmpSid,_tmpStatus,_tmpUploadStatus,_tmpLastUploadTime_1,_tmpNextUploadTime_1,_tmpUploadRetry,_tmpDeleted);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows in inProgressStatus whose lastUploadTime is at or before cutoffTime, whatever
     * their deleted flag. Rows with NULL lastUploadTime never match, and a cutoff that converts to
     * null binds NULL, which gives an empty list. Example: with cutoff T, a row last uploaded
     * exactly at T is included and one at any later time is not.
     */
    @Override
    public List<UploadRecordModel> getResetInProgressEligible(final int inProgressStatus,
            final Date cutoffTime) {
        final String _sql = "SELECT * FROM respondents WHERE uploadStatus = ? AND lastUploadTime <= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Only the status is bound as a plain number; the cutoff goes through the same converter
        // used when rows were stored, so both sides of <= use the same units.
        _statement.bindLong(_argIndex, inProgressStatus);
        _argIndex = 2;
        final Long _tmp;
        _tmp = __dateConverter.dateToTimestamp(cutoffTime);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
            final int _cursorIndexOfLastUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadTime");
            final int _cursorIndexOfNextUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextUploadTime");
            final int _cursorIndexOfUploadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetry");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            // Rows come back in unspecified order, since the query has no ORDER BY.
            final List<UploadRecordModel> _result = new ArrayList<UploadRecordModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final UploadRecordModel _item;
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                final String _tmpSid;
                _tmpSid = _cursor.getString(_cursorIndexOfSid);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                final int _tmpUploadStatus;
                _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
                final Long _tmpLastUploadTime;
                if (_cursor.isNull(_cursorIndexOfLastUploadTime)) {
                    _tmpLastUploadTime = null;
                } else {
                    _tmpLastUploadTime = _cursor.getLong(_cursorIndexOfLastUploadTime);
                }
                final Date _tmpLastUploadTime_1;
                _tmpLastUploadTime_1 = __dateConverter.fromTimestamp(_tmpLastUploadTime);
                final Long _tmpNextUploadTime;
                if (_cursor.isNull(_cursorIndexOfNextUploadTime)) {
                    _tmpNextUploadTime = null;
                } else {
                    _tmpNextUploadTime = _cursor.getLong(_cursorIndexOfNextUploadTime);
                }
                final Date _tmpNextUploadTime_1;
                _tmpNextUploadTime_1 = __dateConverter.fromTimestamp(_tmpNextUploadTime);
                final int _tmpUploadRetry;
                _tmpUploadRetry = _cursor.getInt(_cursorIndexOfUploadRetry);
                final boolean _tmpDeleted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_1 != 0;
                _item = new UploadRecordModel(_tmpGuid,_tmpSid,_tmpStatus,_tmpUploadStatus,_tmpLastUploadTime_1,_tmpNextUploadTime_1,_tmpUploadRetry,_tmpDeleted);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup order is the same as in the other readers: the cursor first, then the pooled
            // query.
            _cursor.close();
            _statement.release();
        }
    }
}
