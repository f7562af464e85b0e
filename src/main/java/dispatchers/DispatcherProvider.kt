package dispatchers

import kotlinx.coroutines.CoroutineDispatcher

/** The coroutine dispatchers that the app runs its work on, one per role (see app.dispatch.DispatcherProviderImpl). */
interface DispatcherProvider {
    val default: CoroutineDispatcher
    val io: CoroutineDispatcher
    val main: CoroutineDispatcher
}
