/*
 * Loads one value of type T and publishes it through data as Loading, Success or Failure.
 * fetchData runs the subclass's fetchRequest on the io dispatcher and posts the result. Any
 * exception reaches the inner handler, which builds a Failure instead. highestPriority and
 * isProcessed keep failure history across calls until a successful post clears it.
 */
package app.wealth.viewmodel

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.support.Logger
import handlers.ResourceBearer
import dispatchers.DispatcherProvider
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.wealth.cache.WealthCache
import app.wealth.interactor.WealthInteractor
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class WealthBaseViewModel<T>(
    protected val dispatcherProvider: DispatcherProvider,
    protected val resources: Resources,
    protected val wealthCache: WealthCache,
    protected val wealthInteractor: WealthInteractor
) : ViewModel() {

    /**
     * Holds the last failure seen by the handler, so the next failure's error code can be compared
     * with it. postResult resets it to null.
     */
    private var highestPriority: Throwable? = null
    private var isProcessed = false
    private val responseLiveData = MutableLiveData<Resource<T>>()
    val data: LiveData<Resource<T>>
        get() = responseLiveData

    abstract val logTag: String
    abstract val fetchRequest: suspend (refresh: Boolean) -> T

    /**
     * Does nothing unless the current value is a Success, so no value yet, Loading or Failure is
     * never overwritten.
     */
    protected fun updateFromState(transform: (Success<T>) -> T) {
        val state = responseLiveData.value ?: return
        if (state.isSuccess) {
            postResult(transform(state as Success<T>))
        }
    }

    private fun postResult(result: T) {
        highestPriority = null
        ResourceBearer.handler().post { responseLiveData.value = Success(result) }
    }

    private val exceptionHandler: CoroutineExceptionHandler = ExceptionHandler(CoroutineExceptionHandler.Key)

    fun fetchData(forceRefresh: Boolean = false) {
        // Launching with exceptionHandler turns any exception from fetchRequest into a Failure
        // instead of crashing the scope.
        viewModelScope.launch(exceptionHandler) {
            responseLiveData.value = Loading()
            withContext(dispatcherProvider.io) {
                val result = fetchRequest(forceRefresh)
                isProcessed = false
                withContext(dispatcherProvider.main) {
                    postResult(result)
                }
            }
        }
    }

    private inner class ExceptionHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            var isNetworkOffline = false
            val errorCode: Int? = HttpErrorKt.errorCode(throwable)
            // Example with consecutive 500s and no success in between: the first sets isProcessed
            // true, the second clears it and sets isNetworkOffline, and the third sets isProcessed
            // again. Any code other than 500 leaves isProcessed false.
            val result = errorCode == 500
            // A second 500 in a row with the same code clears the flag and reports the offline state
            if (errorCode == highestPriority?.let { HttpErrorKt.errorCode(it) }) {
                if (isProcessed) {
                    isProcessed = false
                    isNetworkOffline = result
                } else {
                    isProcessed = result
                }
            } else {
                isProcessed = result
            }
            highestPriority = throwable
            // The Failure is set on the main dispatcher, using the generic string when the
            // throwable has no message.
            viewModelScope.launch(dispatcherProvider.main) {
                val errorAction = throwable.localizedMessage
                    ?: resources.getString(com.dralevan.wealth.R.string.generic_error_message)
                Logger.e(logTag, errorAction)
                responseLiveData.value = Failure(
                    throwable,
                    message = errorAction,
                    isProcessed = isProcessed,
                    isNetworkOffline = isNetworkOffline
                )
            }
        }
    }
}
