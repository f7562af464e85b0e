package tables;

import android.database.sqlite.SQLiteDatabase;

/**
 * The conversations table (ConversationStore): one row per conversation, keyed by its conversation id; enums are stored by ordinal, -1 when unset.
 */
public class SessionTable implements TableDefinition {

    @Override
    public String getName() {
        return "conversations";
    }

    @Override
    public String getCreateTableCommand() {
        return "CREATE TABLE IF NOT EXISTS conversations ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "conversation_id TEXT UNIQUE, "
                + "brand_id TEXT, "
                + "target_id TEXT, "
                + "state INTEGER, "
                + "ttr_type INTEGER, "
                + "request_id BIGINT, "
                + "close_reason INTEGER, "
                + "start_timestamp BIGINT, "
                + "end_timestamp BIGINT, "
                + "csat_status INTEGER, "
                + "unread_msg_count INTEGER, "
                + "concurrent_requests_counter INTEGER DEFAULT 0"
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
