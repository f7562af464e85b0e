package tables;

import android.database.sqlite.SQLiteDatabase;

/**
 * The messages table: one row per chat message (app.chat.model.ChatMessage / MessageItemModel), keyed by its event id; type and state are stored by ordinal, the text encrypted under encryptVer.
 */
public class MessageTable implements TableDefinition {

    @Override
    public String getName() {
        return "messages";
    }

    @Override
    public String getCreateTableCommand() {
        return "CREATE TABLE IF NOT EXISTS messages ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "eventId TEXT UNIQUE, "
                + "dialogId TEXT, "
                + "originatorId TEXT, "
                + "text TEXT, "
                + "contentType TEXT, "
                + "timestamp BIGINT, "
                + "type INTEGER, "
                + "status INTEGER, "
                + "serverSequence INTEGER DEFAULT -1, "
                + "encryptVer INTEGER"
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
