/*
 * Shows a generic error alert on an activity held only through a weak reference, and if
 * finishOnDismiss is set, tapping the alert's button finishes that activity.
 */
package app.format

import android.app.Activity
import app.assets.DialogUtils
import com.dralevan.design.R
import java.lang.ref.WeakReference

class ActivityErrorDisplay(activity: Activity, private val finishOnDismiss: Boolean): ErrorDisplay {
    private val activityRef = WeakReference(activity)

    override fun showGenericError() {
        activityRef.get()?.also { activity ->
            DialogUtils.showAlertDialog(
                activity,
                activity.getString(R.string.generic_error_title),
                activity.getString(R.string.generic_error_message),
                activity.getString(R.string.ok),
                onPositiveButtonClick = {
                    if (finishOnDismiss) {
                        // The activity is looked up again at click time, so if it has been
                        // collected by then, nothing is finished.
                        activityRef.get()?.finish()
                    }
                }
            )
        }
    }
}
