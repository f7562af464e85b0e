package tables;

import android.database.sqlite.SQLiteDatabase;

/**
 * The users table (UserStore): one row per consumer or agent, keyed by originator id; the personal text fields are stored encrypted under encryptVer.
 */
public class ProfileTable implements TableDefinition {

    @Override
    public String getName() {
        return "users";
    }

    @Override
    public String getCreateTableCommand() {
        return "CREATE TABLE IF NOT EXISTS users ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "originatorId TEXT UNIQUE, "
                + "brandId TEXT, "
                + "userType INTEGER, "
                + "firstName TEXT, "
                + "lastName TEXT, "
                + "nickname TEXT, "
                + "profileImage TEXT, "
                + "description TEXT, "
                + "email TEXT, "
                + "phoneNumber TEXT, "
                + "requestId INTEGER, "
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
