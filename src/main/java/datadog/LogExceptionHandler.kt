/*
 * Coroutine exception handler for sendCustomLog's launches: it logs only its fixed message under
 * the controller's tag and drops the exception itself.
 */
package datadog

import app.account.support.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LogExceptionHandler(private val controller: DatadogController, val message: String): AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.info(controller.tag, message)
    }
}
