package app.scope

import android.app.Application
import app.dispatch.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * The application-wide coroutine scope (work that outlives screens, e.g. crash-reporting setup):
 * the Application's own scope, which it hands out as a [DispatcherProvider].
 */
class ApplicationCoroutineScopeProvider @Inject constructor(private val application: Application) {

    fun applicationScope(): CoroutineScope = (application as DispatcherProvider).dispatcher
}
