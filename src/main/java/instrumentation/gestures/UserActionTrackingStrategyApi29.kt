/*
 * Before each activity is created, hands the activity's window and the activity itself to the
 * wrapped tracker, then continues with the superclass callback. Equality, hashing and the string
 * form depend only on that tracker, so two instances wrapping equal trackers compare equal.
 */
package instrumentation.gestures

import android.app.Activity
import android.os.Bundle
import c50.d_2
import app.performance2.g_2

class UserActionTrackingStrategyApi29(
    gesturesTracker: v40.d_2
) : d_2(), g_2 {

    private val gesturesTracker = gesturesTracker

    override fun onActivityPreCreated(activity: Activity, savedState: Bundle?) {
        gesturesTracker.b(activity.window, activity)
        super.onActivityPreCreated(activity, savedState)
    }

    override fun c(): v40.d_2 = gesturesTracker

    override fun toString(): String {
        return "UserActionTrackingStrategyApi29($gesturesTracker)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This exact class check means a subclass instance never equals an instance of this class.
        if (javaClass != other?.javaClass) return false

        other as UserActionTrackingStrategyApi29

        if (gesturesTracker != other.gesturesTracker) return false

        return true
    }

    override fun hashCode(): Int {
        return gesturesTracker.hashCode()
    }

}
