/*
 * Handles an activity result. On success it finishes the weakly referenced activity if
 * finishOnSuccess is set and that activity is still alive; on failure it shows a generic error if
 * an error handler was given.
 */
package app.wealth.session

import android.app.Activity
import app.format.ErrorDisplay
import app.shortcut.ActivityResultListener
import java.lang.ref.WeakReference

class ActivityResultHandler(
  private val finishOnSuccess: Boolean,
  private val activityWeakRef: WeakReference<Activity>,
  private val errorHandler: ErrorDisplay?
) : ActivityResultListener {

  override fun onResult(success: Boolean) {
    if (success) {
      finishActivity()
    } else {
      errorHandler?.showGenericError()
    }
  }

  private fun finishActivity() {
    if (finishOnSuccess) {
      activityWeakRef.get()?.finish()
    }
  }
}
