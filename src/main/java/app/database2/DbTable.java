/*
 * Gives each subclass its own wrapper bound to the shared database helper and the table name it
 * passes, creating the database singleton on first use.
 */
package app.database2;

public abstract class DbTable {
    private final DatabaseTable table;

    public DbTable(String tableName) {
        table = new DatabaseTable(InfraDatabase.getInstance().getHelper());
        table.setTableName(tableName);
    }

    protected DatabaseTable getDB() {
        return table;
    }
}
