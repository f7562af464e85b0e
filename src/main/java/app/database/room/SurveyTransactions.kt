package app.database.room

import app.database.RoomDatabaseProvider
import app.database.error.ExpressionMessageException
import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase
import java.util.concurrent.Callable

/**
 * Abstraction of database transactions service, specified for [RoomSurveyDatabase]
 */
open class SurveyTransactions(private val dbProvider: RoomDatabaseProvider) {

    /**
     * Run [block] in transaction to always operate with consistent data
     */
    @Throws(ExpressionMessageException::class)
    internal fun <T> runInSurveyTransaction(serverId: String, surveyId: String, block: (RoomSurveyDatabase) -> T) : T {
        // The database is chosen by server and survey, so a transaction never spans two surveys;
        // an exception from the block rolls back all its writes.
        return dbProvider.getSurveyDatabase(serverId, surveyId).let { database ->
            database.runInTransaction(Callable { block.invoke(database) })
        }
    }
}
