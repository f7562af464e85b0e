/*
 * Stores string key/value pairs in three tables, respondentValues, responses and responseControls,
 * each tied to its own model type. Every insert uses INSERT OR REPLACE, so a pair that conflicts
 * with a stored row replaces it, and each single write runs in its own transaction. Deletes take a
 * list of keys and build an IN clause with one placeholder per key, then bind the keys and execute
 * the statement inside a transaction. Reads return every row of one table as a list of the
 * matching model, then close the cursor and release the pooled query.
 */
package app.scenario.store;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.ImmutableKeyValueModel;
import app.database.entity.KeyValueModel;
import app.database.entity.ReadOnlyKeyValueModel;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomResponseDao;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ResponseDaoImpl implements RoomResponseDao {
    /**
     * Shared database for all three tables; writes open their own transactions on it and reads do
     * not.
     */
    private final RoomDatabase database;

    /**
     * Maps ReadOnlyKeyValueModel to the responses table.
     */
    private final EntityInsertionAdapter __insertionAdapterOfReadOnlyKeyValueModel;

    /**
     * Maps ImmutableKeyValueModel to the responseControls table.
     */
    private final EntityInsertionAdapter __insertionAdapterOfImmutableKeyValueModel;

    /**
     * Maps KeyValueModel to the respondentValues table.
     */
    private final EntityInsertionAdapter __insertionAdapterOfKeyValueModel;

    public ResponseDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.__insertionAdapterOfReadOnlyKeyValueModel = new EntityInsertionAdapter<ReadOnlyKeyValueModel>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE removes any row that conflicts on a unique or primary key before
                // inserting this one. If key carries such a constraint, writing the same key twice
                // keeps only the later value.
                return "INSERT OR REPLACE INTO `responses`(`key`,`value`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    ReadOnlyKeyValueModel value) {
                // A null key or value is stored as SQL NULL, so bindString is only ever given a
                // non-null string.
                if (value.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getKey());
                }
                if (value.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getValue());
                }
            }
        };
        this.__insertionAdapterOfImmutableKeyValueModel = new EntityInsertionAdapter<ImmutableKeyValueModel>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `responseControls`(`key`,`value`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    ImmutableKeyValueModel value) {
                if (value.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getKey());
                }
                if (value.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getValue());
                }
            }
        };
        this.__insertionAdapterOfKeyValueModel = new EntityInsertionAdapter<KeyValueModel>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `respondentValues`(`key`,`value`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    KeyValueModel value) {
                if (value.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getKey());
                }
                if (value.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getValue());
                }
            }
        };
    }

    /**
     * Stores one pair in respondentValues inside a transaction that is rolled back if the insert
     * throws.
     */
    @Override
    public void insertRespondentValue(final KeyValueModel value) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.__insertionAdapterOfKeyValueModel.insert(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores one pair in responses, with the same transaction handling as insertRespondentValue.
     */
    @Override
    public void insertResponse(final ReadOnlyKeyValueModel value) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.__insertionAdapterOfReadOnlyKeyValueModel.insert(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores one pair in responseControls, with the same transaction handling as
     * insertRespondentValue.
     */
    @Override
    public void insertResponseControl(final ImmutableKeyValueModel value) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.__insertionAdapterOfImmutableKeyValueModel.insert(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes every respondentValues row whose key is in the list, using one statement. Example:
     * keys [a, b, c] builds DELETE ... IN (?,?,?) and binds a, b and c at indexes 1, 2 and 3. Keys
     * with no stored row are simply not matched, and a null entry binds NULL, which IN never
     * matches.
     */
    @Override
    public void deleteRespondentValue(final List<String> keys) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM respondentValues WHERE `key` IN (");
        // keys must not be null, since size() is called on it. Its size fixes the number of
        // placeholders, so the list must not change between here and the binding loop.
        final int _inputSize = keys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled and bound before the transaction begins; only its execution
        // runs inside the transaction.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : keys) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            // SQLite placeholders start at 1, and the index advances once per key whether or not
            // the key is null, keeping each key on its own placeholder.
            _argIndex++;
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same list-of-keys delete as deleteRespondentValue, applied to the responseControls table.
     */
    @Override
    public void deleteResponseControls(final List<String> keys) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM responseControls WHERE `key` IN (");
        final int _inputSize = keys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : keys) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same list-of-keys delete as deleteRespondentValue, applied to the responses table.
     */
    @Override
    public void deleteResponses(final List<String> keys) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM responses WHERE `key` IN (");
        final int _inputSize = keys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : keys) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns every respondentValues row as a KeyValueModel, or an empty list when the table is
     * empty. There is no ORDER BY, so the order is whatever SQLite returns.
     */
    @Override
    public List<KeyValueModel> getRespondentValue() {
        final String _sql = "SELECT * FROM respondentValues";
        // Even with zero arguments the query comes from Room's pool, so it must still be released
        // in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            // Columns are found by name, so the column order behind SELECT * does not matter; a
            // missing key or value column throws.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final List<KeyValueModel> _result = new ArrayList<KeyValueModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final KeyValueModel _item;
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
                final String _tmpValue;
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
                _item = new KeyValueModel(_tmpKey,_tmpValue);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every responses row as a ReadOnlyKeyValueModel, with the same ordering, empty-table
     * and cleanup behaviour as getRespondentValue.
     */
    @Override
    public List<ReadOnlyKeyValueModel> getResponse() {
        final String _sql = "SELECT * FROM responses";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final List<ReadOnlyKeyValueModel> _result = new ArrayList<ReadOnlyKeyValueModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ReadOnlyKeyValueModel _item;
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
                final String _tmpValue;
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
                _item = new ReadOnlyKeyValueModel(_tmpKey,_tmpValue);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every responseControls row as an ImmutableKeyValueModel, with the same ordering,
     * empty-table and cleanup behaviour as getRespondentValue.
     */
    @Override
    public List<ImmutableKeyValueModel> getResponseControl() {
        final String _sql = "SELECT * FROM responseControls";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final List<ImmutableKeyValueModel> _result = new ArrayList<ImmutableKeyValueModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ImmutableKeyValueModel _item;
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
                final String _tmpValue;
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
                _item = new ImmutableKeyValueModel(_tmpKey,_tmpValue);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is returned to the pool, even when reading a
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
