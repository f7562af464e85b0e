/*
 * Base for shortcut launchers: a subclass's launch hands three steps to observeState, which turns
 * a resource flow into LiveData watched by the controller's lifecycle owner. Each emission drives
 * the progress bar, and a Success value is turned into an intent and handled, with the handler's
 * boolean reported to the callback. Every finished outcome, success or not, also logs to analytics
 * and sets the current shortcut state to ACTIVITY_UNKNOWN.
 */
package app.shortcut

import monitoring.Analytics2
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import app.result.EmptyState
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.wealth.session.DeepLinkUIController
import com.dralevan.lib_shortcuts.AppShortcutType
import com.dralevan.lib_shortcuts.ShortcutState
import kotlinx.coroutines.flow.Flow

abstract class ShortcutLauncher<T>(
    private val uiController: DeepLinkUIController,
    private val callback: ActivityResultListener?
) : ShortcutActivityHandler {

    private fun logUnknownActivity() {
        Analytics2.logUnknown("App Shortcuts")
        ShortcutState.currentShortcut = AppShortcutType.ACTIVITY_UNKNOWN
    }

    /**
     * Runs for Success, Failure and a missing flow alike, so the log and the state reset come
     * before the callback on each outcome.
     */
    private fun handleResult(success: Boolean) {
        logUnknownActivity()
        notifyCallback(success)
    }

    private fun <T> generateAndHandleIntent(
        data: T,
        intentGenerator: (T) -> Intent?,
        intentHandler: (Intent?) -> Boolean
    ): Boolean {
        return intentHandler(intentGenerator(data))
    }

    private fun <T> handleState(
        state: Resource<out T>,
        intentGenerator: (T) -> Intent?,
        intentHandler: (Intent?) -> Boolean
    ) {
        // EmptyState leaves the progress bar and callback untouched; a flow emitting several
        // Success or Failure values reports once per emission.
        when (state) {
            is Loading -> {
                showProgressBar()
            }
            is Success -> {
                hideProgressBar()
                handleResult(generateAndHandleIntent(state.data, intentGenerator, intentHandler))
            }
            is Failure -> {
                hideProgressBar()
                handleResult(false)
            }
            is EmptyState -> Unit
        }
    }

    protected fun hideProgressBar(requestCode: String = "") {
        uiController.progressBarController?.onDismiss(requestCode)
    }

    protected fun showProgressBar(requestCode: String = "") =
        uiController.progressBarController?.onConfirm(requestCode)

    fun <T> observeState(
        flowGenerator: () -> Flow<Resource<out T>>?,
        intentGenerator: (T) -> Intent?,
        generatedIntentHandler: (Intent?) -> Boolean
    ) {
        // With no lifecycle owner nothing is observed and the callback is never called.
        uiController.lifecycleOwner?.let { lifecycleOwner ->
            Analytics2.logStart("App Shortcuts")
            flowGenerator()?.asLiveData()?.observe(lifecycleOwner, Observer { state ->
                handleState(state, intentGenerator, generatedIntentHandler)
            }) ?: run {
                // A null flow counts as success without generating any intent.
                hideProgressBar()
                handleResult(true)
            }
        }
    }

    private fun notifyCallback(result: Boolean) = callback?.onResult(result)
}
