package app.database.room

import app.database.RoomDatabaseProvider
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase
import java.util.concurrent.Callable

/**
 * Abstraction of database transactions service
 */
open class CoreTransactions(private val dbProvider: RoomDatabaseProvider) {

    /**
     * Run [block] in transaction to always operate with consistent data
     */
    internal fun <T> runInCoreTransaction(block: (RoomCoreDatabase) -> T) : T {
        // The block gets the same database instance the transaction was opened on, so every DAO
        // call inside it commits or rolls back together.
        return dbProvider.getCoreDatabase().let { database ->
            database.runInTransaction(Callable { block.invoke(database) })
        }
    }
}
