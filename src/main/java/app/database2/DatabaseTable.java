/*
 * Wraps one named table of the shared SQLite helper with insert, query, update and delete calls
 * plus transactional helpers. A writable or readable database is fetched from the helper on each
 * call. The table name must be set through setTableName before any call, as DbTable does right
 * after construction. upsertInTransaction and executeBatch commit only when every step completes;
 * an exception skips setTransactionSuccessful so endTransaction rolls back, and an error while
 * ending is only logged.
 */
package app.database2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import log.InfraLogger;
import app.store.FilterWriteOp;
import app.store.UpdateOp;
import app.store.WriteOp;

import java.util.List;

/**
 * Convenience wrapper for android database actions.
 */
public class DatabaseTable implements Cloneable {

    private static final String TAG = DatabaseTable.class.getSimpleName();

    private InfraDatabase.DatabaseOpenHelper dbHelper;
    private String tableName;

    DatabaseTable(InfraDatabase.DatabaseOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public long insert(ContentValues values) {
        return dbHelper.getWritableDatabase().insert(tableName, null, values);
    }

    public long upsertInTransaction(ContentValues values, ContentValues fieldsToUpdate, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long res = -1;
        try {
            db.beginTransaction();
            InfraLogger.debug(TAG, "insertOrUpdate started");
            res = upsert(db, values, fieldsToUpdate, whereClause, whereArgs);
            db.setTransactionSuccessful();
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e) {
                InfraLogger.warnWithThrowable(TAG, "Error while ending transaction: ", e);
            }
        }

        return res;
    }

    /**
     * CONFLICT_REPLACE deletes a conflicting row and then inserts the new values.
     */
    public long insertOrReplace(ContentValues insertValues) {
        return dbHelper.getWritableDatabase().insertWithOnConflict(tableName, null, insertValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public Cursor query(String[] projection, String selection, String[] selectionArgs, String groupBy, String having,
                         String sortOrder) {
        return queryWithLimit(projection, selection, selectionArgs, groupBy, having, sortOrder, null);
    }

    public Cursor queryWithLimit(String[] projection, String selection, String[] selectionArgs, String groupBy, String having,
                                 String sortOrder, String queryLimit) {
        // A null limit, as query passes, means no LIMIT clause.
        Cursor query = dbHelper.getReadableDatabase().query(tableName, projection, selection, selectionArgs, groupBy, having, sortOrder, queryLimit);
        if (query != null) {
            // The cursor is already on its first row when returned, so callers read without moving
            // it; an empty result leaves no row to read.
            query.moveToFirst();
        }
        return query;
    }

    public Cursor rawQuery(String sql, Object... selectionArgs) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Each argument is turned into text with toString, so a null element throws; for example
        // (5, "x") becomes {"5", "x"}.
        String[] args = new String[selectionArgs.length];
        for (int i = 0; i < selectionArgs.length; i++) {
            args[i] = selectionArgs[i].toString();
        }
        return db.rawQuery(sql, args);
    }

    public int delete(String whereClause, String[] whereArgs) {
        return dbHelper.getWritableDatabase().delete(tableName, whereClause, whereArgs);
    }

    public long replace2(ContentValues values) {
        // SQLite replace removes a conflicting row and inserts, like insertOrReplace, returning
        // the new row id or -1 on error.
        return dbHelper.getWritableDatabase().replace(tableName, null, values);
    }

    /**
     * Execute batch of insert/update/upsert operations in single transaction.
     */
    public void executeBatch(List<WriteOp> toFlush) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            InfraLogger.debug(TAG, "Transaction started");

            for (WriteOp writeOp : toFlush) {
                // Type 0 inserts ignoring conflicts, 1 updates by filter, 2 upserts; any other
                // value is skipped without notice.
                int type = writeOp.getType();

                switch (type) {
                    case 0:
                        // With CONFLICT_IGNORE a conflicting row yields -1, and that -1 is still
                        // passed to onWritten.
                        long res = db.insertWithOnConflict(tableName, null, writeOp.getValues(), SQLiteDatabase.CONFLICT_IGNORE);
                        writeOp.onWritten(res);
                        break;

                    case 1:
                        // Type 1 must be a FilterWriteOp; the updated row count is discarded and
                        // onWritten is not called.
                        db.update(tableName, writeOp.getValues(), ((FilterWriteOp) writeOp).getSelection(), ((FilterWriteOp) writeOp).getSelectionArgs());
                        break;

                    case 2:
                        // Extra values are the insert set and primary values the update set;
                        // onWritten runs only when upsert returns a row id, that is after a real
                        // insert.
                        long writeOpId = upsert(db, ((UpdateOp) writeOp).getExtraValues(), ((UpdateOp) writeOp).getPrimaryValues(), ((UpdateOp) writeOp).getSelection(),
                                ((UpdateOp) writeOp).getSelectionArgs());
                        if (writeOpId != -1) {
                            writeOp.onWritten(writeOpId);
                        }
                        break;

                    default:
                        break;
                }
            }

            db.setTransactionSuccessful();
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e) {
                InfraLogger.warnWithThrowable(TAG, "Error while ending transaction: ", e);
            }
        }
    }

    /**
     * @return -1 if value was updated else returns the row id after insert
     */
    private long upsert(SQLiteDatabase db, ContentValues insertValues, ContentValues updateValues, String whereClause, String[] whereArgs) {
        long res=-1;
        // The clause is joined into the SQL text and only whereArgs are bound, so it must be
        // non-empty and have one placeholder per argument.
        String sql = "SELECT * FROM " + tableName + " WHERE " + whereClause;
                Cursor cursor = db.rawQuery(sql, whereArgs);
        // The cursor is closed in both branches before writing; a match updates every matching row
        // with updateValues, otherwise insertValues is inserted and a conflicting insert returns
        // -1.
        if (cursor.moveToFirst()) {
            cursor.close();
            InfraLogger.debug(TAG, "insertOrUpdate: update");
            db.update(tableName, updateValues, whereClause, whereArgs);
        } else {
            cursor.close();
            InfraLogger.debug(TAG, "insertOrUpdate: insert");
            res = db.insertWithOnConflict(tableName, null, insertValues, SQLiteDatabase.CONFLICT_IGNORE);
        }
        return res;
    }

    public int update(ContentValues values, String whereClause, String[] whereArgs) {
        return dbHelper.getWritableDatabase().update(tableName, values, whereClause, whereArgs);
    }
}
