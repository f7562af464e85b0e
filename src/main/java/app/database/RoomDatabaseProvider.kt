/*
 * Opens the SDK's Room databases and keeps each open instance in one shared map so later calls
 * reuse it. Each of the four internal getters resolves a file path through PathService and derives
 * a map key. On a cache hit it returns the stored instance; otherwise it opens the database with
 * the matching builder function and stores it. All getters are synchronized on the provider, so
 * the lookup and the insert act as one step. Each builder registers a migration from version 1 to
 * 2, and only the trigger database's migration changes the schema.
 */
package app.database

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import app.database.error.ExpressionMessageException
import app.path.PathService

import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.core.DatabaseType
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase
import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase
import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase

class RoomDatabaseProvider(private val pathService: PathService) {
    /**
     * Holds every opened database under the key its getter derives: the core file name, the server
     * id, the server and survey ids joined by an underscore, or the response guid. The setter is
     * private, but callers can still read and change the map itself.
     */
    var databases: MutableMap<String, RoomDatabase> = mutableMapOf()
        private set

    @Synchronized
    internal fun getCoreDatabase(): RoomCoreDatabase {
        val key = DatabaseType.CORE.fileName
        // The path is resolved before the cache lookup. A null path therefore throws from !! even
        // when an instance is already cached.
        val path = pathService.sharedDatabasePath.path!!

        return if (databases.containsKey(key)) databases[key] as RoomCoreDatabase else {
            // The subject is a fixed class literal, so the RoomCoreDatabase branch is taken and
            // the cast further down holds.
            val database = when(RoomCoreDatabase::class) {
                RoomCoreDatabase::class -> openCoreDatabase(path)
                RoomSurveyDatabase::class -> openSurveyDatabase(path)
                RoomResponseDatabase::class -> openResponseDatabase(path)
                RoomTriggerDatabase::class -> openTriggerDatabase(path)
                else -> throw ExpressionMessageException("Database type does not exist")
            }
            // The check and the insert run under the provider's lock, so only one instance is
            // opened and stored.
            databases[key] = database

            database as RoomCoreDatabase
        }
    }

    @Synchronized
    internal fun getTriggerDatabase(serverId: String): RoomTriggerDatabase {
        val path = pathService.getTriggerDatabasePath(serverId).path!!

        // Trigger databases are cached by the bare server id, so there is one per server.
        return if (databases.containsKey(serverId)) databases[serverId] as RoomTriggerDatabase else {
            val database = when(RoomTriggerDatabase::class) {
                RoomCoreDatabase::class -> openCoreDatabase(path)
                RoomSurveyDatabase::class -> openSurveyDatabase(path)
                RoomResponseDatabase::class -> openResponseDatabase(path)
                RoomTriggerDatabase::class -> openTriggerDatabase(path)
                else -> throw ExpressionMessageException("Database type does not exist")
            }
            databases[serverId] = database

            database as RoomTriggerDatabase
        }
    }

    @Synchronized
    internal fun getSurveyDatabase(serverId: String, surveyId: String): RoomSurveyDatabase {
        // For serverId s1 and surveyId q7 the key is s1_q7, so each survey of a server gets its
        // own instance.
        val key = "${serverId}_$surveyId"
        val path = pathService.getSurveyDatabasePath(serverId, surveyId).path!!

        return if (databases.containsKey(key)) databases[key] as RoomSurveyDatabase else {
            val database = when(RoomSurveyDatabase::class) {
                RoomCoreDatabase::class -> openCoreDatabase(path)
                RoomSurveyDatabase::class -> openSurveyDatabase(path)
                RoomResponseDatabase::class -> openResponseDatabase(path)
                RoomTriggerDatabase::class -> openTriggerDatabase(path)
                else -> throw ExpressionMessageException("Database type does not exist")
            }
            databases[key] = database

            database as RoomSurveyDatabase
        }
    }

    @Synchronized
    internal fun getResponseDatabase(serverId: String, surveyId: String, guid: String): RoomResponseDatabase {
        val path = pathService.getResponseDatabasePath(serverId, surveyId, guid).path!!

        // The cache key is the guid alone; serverId and surveyId only choose the file path.
        return if (databases.containsKey(guid)) databases[guid] as RoomResponseDatabase else {
            val database = when(RoomResponseDatabase::class) {
                RoomCoreDatabase::class -> openCoreDatabase(path)
                RoomSurveyDatabase::class -> openSurveyDatabase(path)
                RoomResponseDatabase::class -> openResponseDatabase(path)
                RoomTriggerDatabase::class -> openTriggerDatabase(path)
                else -> throw ExpressionMessageException("Database type does not exist")
            }
            databases[guid] = database

            database as RoomResponseDatabase
        }
    }

    /**
     * Locks on the class object, so opens of the same database type are serialized even across
     * provider instances. Room fails to open a stored version 1 file unless a path to version 2 is
     * registered, which is why the migration is added. allowMainThreadQueries lets queries run on
     * the main thread.
     */
    private fun openCoreDatabase(path: String) = synchronized(RoomCoreDatabase::class) {
            Room.databaseBuilder(
                BrabeliaSDK.getAndroidContext(),
                RoomCoreDatabase::class.java,
                path
            )
                .allowMainThreadQueries()
                .addMigrations(
                    CoreMigration1To2(
                        1,
                        2
                    )
                )
                .build()
    }

    /**
     * Registering this empty step lets Room upgrade a version 1 core file to version 2 without
     * touching its data.
     */
    class CoreMigration1To2(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // No schema changes between these versions.
        }
    }

    private fun openSurveyDatabase(path: String) = synchronized(RoomSurveyDatabase::class) {
            Room.databaseBuilder(
                BrabeliaSDK.getAndroidContext(),
                RoomSurveyDatabase::class.java,
                path
            )
                .allowMainThreadQueries()
                .addMigrations(
                    SurveyMigration1To2(
                        1,
                        2
                    )
                )
                .build()
    }

    /**
     * Registered by openSurveyDatabase, so survey files at version 1 open as version 2.
     */
    class SurveyMigration1To2(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // No schema changes between these versions.
        }
    }

    private fun openResponseDatabase(path: String) = synchronized(RoomResponseDatabase::class) {
        Room.databaseBuilder(
            BrabeliaSDK.getAndroidContext(),
            RoomResponseDatabase::class.java,
            path
        )
            .allowMainThreadQueries()
            .addMigrations(
                ResponseMigration1To2(
                    1,
                    2
                )
            )
            .build()
    }

    /**
     * Registered by openResponseDatabase, so response files at version 1 open as version 2.
     */
    class ResponseMigration1To2(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // No schema changes between these versions.
        }
    }

    private fun openTriggerDatabase(path: String) = synchronized(RoomTriggerDatabase::class) {
        Room.databaseBuilder(
            BrabeliaSDK.getAndroidContext(),
            RoomTriggerDatabase::class.java,
            path
        )
            .allowMainThreadQueries()
            .addMigrations(
                ScenarioCounterMigration1To2(
                    1,
                    2
                )
            )
            .build()
    }

    /**
     * The only migration here that alters a table: it adds three count columns to scenarioCounter.
     */
    class ScenarioCounterMigration1To2(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite requires a non-null default when adding a NOT NULL column, so existing rows
            // get 0 in each new column. If any statement throws, opening the trigger database
            // fails.
            database.execSQL("ALTER TABLE scenarioCounter ADD COLUMN currentHourCount INTEGER default 0 NOT NULL")
            database.execSQL("ALTER TABLE scenarioCounter ADD COLUMN currentDayCount INTEGER default 0 NOT NULL")
            database.execSQL("ALTER TABLE scenarioCounter ADD COLUMN currentWeekCount INTEGER default 0 NOT NULL")
        }
    }
}
