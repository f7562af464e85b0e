/*
 * Coroutine exception handler that only logs the exception's localized message under
 * WebviewViewModel.TAG. Coroutines launched with it therefore log uncaught failures instead of
 * passing them to the thread's default handler.
 */
package app.wealth.viewmodel

import app.account.support.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class WebviewExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.e(WebviewViewModel.TAG, exception.localizedMessage)
    }

}
