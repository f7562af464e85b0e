/*
 * Implements both builders the same way: emit Loading, run the provider, emit its result, and turn
 * any thrown error into Failure, all running on the injected io dispatcher.
 */
package repository

import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import dispatchers.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FlowRepositoryImpl @Inject constructor(private val dispatcherProvider: DispatcherProvider) :
    FlowRepository {

    override fun <ResponseType, ResultType> createProcessedFlow(
        dataProvider: suspend () -> ResponseType,
        dataProcessor: suspend (ResponseType) -> Resource<ResultType>
    ): Flow<Resource<ResultType>> {
        return flow {
            emit(Loading())
            val response = dataProvider()
            // If the provider or processor throws, this emit is skipped and catch emits Failure
            // instead.
            emit(dataProcessor(response))
        }.catch { error ->
            emit(Failure(error))
        }.flowOn(dispatcherProvider.io)
    }

    override fun <ResultType> createFlow(dataProvider: suspend () -> ResultType): Flow<Resource<ResultType>> {
        return flow {
            emit(Loading())
            // Unlike the processed variant, any value the provider returns counts as Success.
            emit(Success(dataProvider()))
        }.catch { error ->
            emit(Failure(error))
        }.flowOn(dispatcherProvider.io)
    }

}
