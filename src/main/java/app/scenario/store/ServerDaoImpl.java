/*
 * Keeps server records, each a serverId, name, host, clientId and clientSecret, in the SQLite
 * table servers through Room, implementing RoomServerDao. The constructor prepares an INSERT OR
 * ABORT adapter, an UPDATE adapter keyed on serverId, and a reusable DELETE statement that empties
 * the table. Each write runs in its own transaction, which commits only when the statement
 * completes without throwing. The four lookups bind their string arguments into a pooled query and
 * build ServerModel objects with the five-argument constructor, releasing cursor and query in
 * finally blocks. The single-result lookups return the first matching row or null.
 */
package app.scenario.store;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomServerDao;

import app.database.entity.ServerModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServerDaoImpl implements RoomServerDao {
  // All writes, lookups and transactions go through this handle, which is shared with the
  // adapters.
  private final RoomDatabase __db;

  // Inserts a full row. A constraint conflict aborts the statement and throws instead of replacing
  // the existing row.
  private final EntityInsertionAdapter __insertAdapterOfServerModel;

  // Rewrites every column of the row whose serverId equals the model's serverId.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfServerModel;

  // One compiled DELETE statement held for reuse. acquire hands it out and release returns it, so
  // every _deleteAll call must release what it acquired.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ServerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfServerModel = new EntityInsertionAdapter<ServerModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `servers`(`serverId`,`name`,`host`,`clientId`,`clientSecret`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServerModel value) {
        // Every column is a string, and a null value binds as SQL NULL because bindString rejects
        // null. Positions follow the column list: serverId, name, host, clientId, clientSecret.
        if (value.getServerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getServerId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getHost() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHost());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClientId());
        }
        if (value.getClientSecret() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClientSecret());
        }
      }
    };
    this.__updateAdapterOfServerModel = new EntityDeletionOrUpdateAdapter<ServerModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `servers` SET `serverId` = ?,`name` = ?,`host` = ?,`clientId` = ?,`clientSecret` = ? WHERE `serverId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServerModel value) {
        // Positions 1 to 5 fill the SET list and position 6 fills the WHERE clause, both from the
        // same model's serverId. An update rewrites name, host, clientId and clientSecret of the
        // row with that id and cannot change the id itself. For example, a model with serverId
        // "s1" touches only row "s1", and if that row does not exist nothing changes.
        if (value.getServerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getServerId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getHost() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHost());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClientId());
        }
        if (value.getClientSecret() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClientSecret());
        }
        // With a null serverId the WHERE clause is serverId = NULL, which matches no row.
        if (value.getServerId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServerId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in servers is removed.
        final String _query = "DELETE FROM servers";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ServerModel inserted) {
    // Room's guard against running this blocking call while a suspending transaction is in
    // progress. Every method here makes the same check before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflicting row makes INSERT OR ABORT throw here. The finally block then ends the
      // transaction without committing, so no partial write remains.
      __insertAdapterOfServerModel.insert(inserted);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ServerModel updated) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is discarded, so updating an unknown
      // serverId passes silently.
      __updateAdapterOfServerModel.handle(updated);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void _deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released only after
    // endTransaction in the finally block, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of removed rows. Zero on an empty table is not an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns every stored server, or an empty list, not null, when the table is empty.
  @Override
  public List<ServerModel> get() {
    final String _sql = "SELECT * FROM servers";
    // The pooled query takes zero arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, so it is read directly and closed in the finally
    // block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once by name. A missing column throws instead of mapping a
      // wrong field.
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSecret");
      // Presized to the row count the cursor reports.
      final List<ServerModel> _result = new ArrayList<ServerModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ServerModel _item;
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        final String _tmpClientId;
        _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        final String _tmpClientSecret;
        _tmpClientSecret = _cursor.getString(_cursorIndexOfClientSecret);
        // Constructor order serverId, name, host, clientId, clientSecret matches the bind order of
        // the insert adapter.
        _item = new ServerModel(_tmpServerId,_tmpName,_tmpHost,_tmpClientId,_tmpClientSecret);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query goes back only after the cursor is closed, and both steps run even if
      // mapping throws.
      _statement.release();
    }
  }

  // Looks up a server by serverId. It returns null when no row matches or when serverId is null,
  // since serverId = NULL never matches.
  @Override
  public ServerModel get(final String serverId) {
    final String _sql = "SELECT * FROM servers WHERE serverId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSecret");
      final ServerModel _result;
      // Only the first row is used, and any further matches are ignored. An empty cursor gives
      // null.
      if(_cursor.moveToFirst()) {
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        final String _tmpClientId;
        _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        final String _tmpClientSecret;
        _tmpClientSecret = _cursor.getString(_cursorIndexOfClientSecret);
        _result = new ServerModel(_tmpServerId,_tmpName,_tmpHost,_tmpClientId,_tmpClientSecret);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a server by name. A null name binds NULL and matches nothing.
  @Override
  public ServerModel getByName(final String name) {
    final String _sql = "SELECT * FROM servers WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSecret");
      final ServerModel _result;
      // If several rows share the name, only the first row the cursor returns is mapped, and the
      // rest are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        final String _tmpClientId;
        _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        final String _tmpClientSecret;
        _tmpClientSecret = _cursor.getString(_cursorIndexOfClientSecret);
        _result = new ServerModel(_tmpServerId,_tmpName,_tmpHost,_tmpClientId,_tmpClientSecret);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Matches a row only when host, clientId and clientSecret all equal the arguments. A null in any
  // argument binds NULL, which never compares equal, so the result is then null.
  @Override
  public ServerModel getBySecret(final String host, final String clientId,
      final String clientSecret) {
    final String _sql = "SELECT * FROM servers WHERE host = ? AND clientId = ? AND clientSecret = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (host == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, host);
    }
    // _argIndex steps through 1, 2 and 3 in the same order as the placeholders in the SQL, so
    // argument order must match host, clientId, clientSecret.
    _argIndex = 2;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 3;
    if (clientSecret == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientSecret);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSecret");
      final ServerModel _result;
      // Returns the first match or null, the same as the other single-row lookups.
      if(_cursor.moveToFirst()) {
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        final String _tmpClientId;
        _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        final String _tmpClientSecret;
        _tmpClientSecret = _cursor.getString(_cursorIndexOfClientSecret);
        _result = new ServerModel(_tmpServerId,_tmpName,_tmpHost,_tmpClientId,_tmpClientSecret);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws, so the pooled object
      // is always returned.
      _cursor.close();
      _statement.release();
    }
  }
}
