package tables;

import android.database.sqlite.SQLiteDatabase;

/**
 * One table of the infra database: its name, the statement that creates it, and its migration from
 * one database version to another (InfraDatabase registers each and runs these at the first open).
 */
public interface TableDefinition {

    String getName();

    String getCreateTableCommand();

    void onTableUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
