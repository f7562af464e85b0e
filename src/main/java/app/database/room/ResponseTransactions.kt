package app.database.room

import app.database.RoomDatabaseProvider
import app.database.error.ExpressionMessageException
import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase
import java.util.concurrent.Callable

/**
 * Abstraction of database transactions service, specified for [RoomResponseDatabase]
 */
open class ResponseTransactions(private val dbProvider: RoomDatabaseProvider) {

    /**
     * Run [block] in transaction to always operate with consistent data
     */
    @Throws(ExpressionMessageException::class)
    internal fun <T> runInResponseTransaction(serverId: String, surveyId: String, guid: String, block: (RoomResponseDatabase) -> T): T {
        // One response database per server, survey and guid; the block only sees rows of that
        // response, and an exception from the block rolls back its writes.
        return dbProvider.getResponseDatabase(serverId, surveyId, guid).let { database ->
            database.runInTransaction(Callable { block.invoke(database) })
        }
    }
}
