package app.database.room

import app.database.RoomDatabaseProvider
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase
import java.util.concurrent.Callable

/**
 * Abstraction of database transactions service, specified for [RoomTriggerDatabase]
 */
open class TriggerTransactions(private val dbProvider: RoomDatabaseProvider) {

    /**
     * Run [block] in transaction to always operate with consistent data
     */
    internal fun <T> runInTriggerTransaction(serverId: String, block: (RoomTriggerDatabase) -> T) : T {
        // Programs and their prefs live in one database per server, so each transaction here
        // covers a single server only.
        return dbProvider.getTriggerDatabase(serverId).let { database ->
            database.runInTransaction(Callable { block.invoke(database) })
        }
    }

}
