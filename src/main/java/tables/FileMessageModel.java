package tables;

import android.database.sqlite.SQLiteDatabase;

/**
 * The files table: the file of a file message (files.FileMessageModel), tied to its message row; the load status is stored by ordinal.
 */
public class FileMessageModel implements TableDefinition {

    @Override
    public String getName() {
        return "files";
    }

    @Override
    public String getCreateTableCommand() {
        return "CREATE TABLE IF NOT EXISTS files ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "relatedMessageRowId BIGINT, "
                + "fileType TEXT, "
                + "localUrl TEXT, "
                + "loadStatus INTEGER"
                + ");";
    }

    /**
     * A database file from an earlier version that lacks this table gets it created.
     */
    @Override
    public void onTableUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(getCreateTableCommand());
    }
}
