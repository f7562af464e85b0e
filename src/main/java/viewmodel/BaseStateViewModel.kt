/*
 * Base ViewModel that exposes a Resource state, which starts as EmptyState, and a stream of
 * one-shot error events. Subclasses run work through launchLoad. Loads that overlap share a
 * counter: the first one to start posts Loading, and only the last one to finish posts Success or
 * Failure. The shared content value is carried in every state, so observers keep the latest data
 * while a load runs.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errors.ErrorModel
import app.event3.Event2
import app.result.EmptyState
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseStateViewModel<T> : ViewModel() {

    /**
     * Number of launchLoad coroutines in flight; it is changed only inside viewModelScope
     * coroutines.
     */
    private var loadingCounter = 0

    private val stateLiveData = MutableLiveData<Resource<T>>(EmptyState())
    val state: LiveData<Resource<T>>
        get() = stateLiveData

    private val messagesLiveData = MutableLiveData<Event2<ErrorModel>>()
    val messages: LiveData<Event2<ErrorModel>>
        get() = messagesLiveData

    protected val messagesMutable: MutableLiveData<Event2<ErrorModel>>
        get() = messagesLiveData

    /**
     * Each successful block overwrites this value, and every Loading, Success or Failure post uses
     * it.
     */
    protected abstract var content: T

    private fun showLoading() {
        // If two loads start, the first posts Loading and moves the counter from 0 to 1; the
        // second only moves it from 1 to 2.
        if (loadingCounter == 0) {
            stateLiveData.value = Loading(content)
        }
        loadingCounter++
    }

    private fun decrementLoading() {
        loadingCounter--

        if (loadingCounter < 0) {
            throw IllegalStateException("loadingCounter should not be less than 0!")
        }
    }

    protected fun launchLoad(block: suspend () -> T): Job {
        return viewModelScope.launch {
            var error: Exception? = null
            try {
                // showLoading runs inside the try, so the finally block always pairs it with one
                // decrement.
                showLoading()
                content = block()
            } catch (e: Exception) {
                error = e
            } finally {
                decrementLoading()
                // Only the load that finishes last chooses the outcome: if the first of two loads
                // fails, the counter goes from 2 to 1 and Loading is posted; if the second then
                // succeeds, Success is posted.
                stateLiveData.value = if (loadingCounter == 0) {
                    if (error != null) Failure(error) else Success(content)
                } else {
                    Loading(content)
                }
            }
        }
    }
}
