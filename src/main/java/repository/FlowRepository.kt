/*
 * Declares builders that turn a suspending data call into a flow of Resource states.
 */
package repository

import app.result.Resource
import kotlinx.coroutines.flow.Flow

interface FlowRepository {

    /**
     * The processor chooses the final Resource.
     */
    fun <ResponseType, ResultType> createProcessedFlow(
        dataProvider: suspend () -> ResponseType,
        dataProcessor: suspend (ResponseType) -> Resource<ResultType>
    ): Flow<Resource<ResultType>>

    fun <ResultType> createFlow(dataProvider: suspend () -> ResultType): Flow<Resource<ResultType>>
}
