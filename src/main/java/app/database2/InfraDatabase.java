/*
 * Lazily creates one process-wide SQLite database holding a fixed set of table definitions. The
 * constructor registers every definition and then opens the database, so the helper's onCreate and
 * onUpgrade see the full list; definitions registered later get no create or upgrade call unless
 * the file is created or upgraded afterwards. deleteDatabase2 closes the helper, removes the file
 * and drops the singleton so the next getInstance rebuilds it. closeDatabase closes the helper
 * from the task runner's shutdown callback, which waits for the queue to go idle.
 */
package app.database2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.Infra;

import log.InfraLogger;
import tables.EventTable;
import tables.FileMessageModel;
import tables.MessageMetaTable;
import tables.MessageTable;
import tables.ProfileTable;
import tables.SessionTable;
import tables.TableDefinition;

import java.util.ArrayList;
import java.util.List;

public class InfraDatabase {

    private static final String TAG = "e";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile InfraDatabase instance;

    private List<TableDefinition> tables = new ArrayList<>();

    /**
     * Field initialisers run before the constructor body, so the helper exists when tables are
     * registered; raising the version number makes onUpgrade run for each table.
     */
    private final DatabaseOpenHelper helper = new DatabaseOpenHelper("lp_infra_tables.db", 7);

    private final SessionTable sessionTable = new SessionTable();
    private final ProfileTable profileTable = new ProfileTable();
    private final EventTable eventTable = new EventTable();
    private final MessageTable messageTable = new MessageTable();
    private final MessageMetaTable messageMetaTable = new MessageMetaTable();

    public static InfraDatabase getInstance() {
        if (instance == null) {
            synchronized (InfraDatabase.class) {
                if (instance == null) {
                    instance = new InfraDatabase();
                }
            }
        }

        return instance;
    }

    private InfraDatabase() {
        // This definition lives only in the list, unlike the others held in fields.
        FileMessageModel fileMessageTable = new FileMessageModel();
        // creating tables
        registerTable(sessionTable);
        registerTable(profileTable);
        registerTable(eventTable);
        registerTable(messageTable);
        registerTable(messageMetaTable);
        registerTable(fileMessageTable);
        // Opening here forces onCreate or onUpgrade to run now, with all six definitions
        // registered.
        helper.getWritableDatabase();
    }

    DatabaseOpenHelper getHelper() {
        return helper;
    }

    public void deleteDatabase2() {
        InfraLogger.debug(TAG, "removing db"); 
        helper.close();
        Infra.instance.getApplicationContext().deleteDatabase("lp_infra_tables.db");
        // Clearing the singleton makes the next getInstance build and open a newly created
        // database.
        instance = null;
    }

    public void registerTable(TableDefinition table) {
        tables.add(table);
    }

    public void closeDatabase() {
        TaskRunner2.shutdown(new ICallback<Void, Exception>() {
            @Override
            public void onError(Exception error) {
                // Both outcomes close the helper, so the connection is released whichever callback
                // fires.
                helper.close();
                InfraLogger.info(getTag(), "closed db.");
            }

            @Override
            public void onSuccess(Void data) {
                helper.close();
                InfraLogger.info(getTag(), "closed db.");
            }
        });
    }

    static String getTag() {
        return TAG;
    }

    class DatabaseOpenHelper extends SQLiteOpenHelper {

        private final String logTag = DatabaseOpenHelper.class.getSimpleName();

        private DatabaseOpenHelper(String dbName, int latestVersion) {
            super(Infra.instance.getApplicationContext(), dbName, null, latestVersion);
            InfraLogger.info(logTag, "initializing db...");
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            // Runs only when the file is new; each definition supplies its own CREATE statement.
            for (TableDefinition table : tables) {
                InfraLogger.debug(logTag, "Creating table " + table.getName());
                db.execSQL(table.getCreateTableCommand());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            InfraLogger.debug(logTag, "Upgrading DB oldVersion = " + oldVersion + " newVersion = " + newVersion);
            // Each table migrates itself across the version range; nothing is dropped or recreated
            // here.
            for (TableDefinition table : tables) {
                InfraLogger.debug(logTag, "Upgrading table " + table.getName());
                table.onTableUpgrade(db, oldVersion, newVersion);
            }

        }

    }
}
