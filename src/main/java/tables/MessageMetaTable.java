package tables;

import android.database.sqlite.SQLiteDatabase;

/**
 * The metadata of messages: the metadata a message was sent with (MessageItemModel.getMetadata), one row per message event id.
 */
public class MessageMetaTable implements TableDefinition {

    @Override
    public String getName() {
        return "messages_meta";
    }

    @Override
    public String getCreateTableCommand() {
        return "CREATE TABLE IF NOT EXISTS messages_meta ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "eventId TEXT UNIQUE, "
                + "metadata TEXT"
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
