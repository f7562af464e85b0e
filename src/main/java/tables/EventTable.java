package tables;

import android.database.sqlite.SQLiteDatabase;

/**
 * The conversation events received for the dialogs (com.evdedex.api.response.model.Event2): one row per event, keyed by its event id.
 */
public class EventTable implements TableDefinition {

    @Override
    public String getName() {
        return "events";
    }

    @Override
    public String getCreateTableCommand() {
        return "CREATE TABLE IF NOT EXISTS events ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "eventId TEXT UNIQUE, "
                + "dialogId TEXT, "
                + "originatorId TEXT, "
                + "eventType TEXT, "
                + "contentType TEXT, "
                + "sequence INTEGER, "
                + "timestamp BIGINT"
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
