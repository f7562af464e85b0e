/*
 * Declares only the contract for the session data collector. trackEvent calls that leave out
 * mayContainPersonalData pass false, and nothing here fixes a call order.
 */
package datacollection

import android.app.Activity
import android.app.Application
import authevents.SessionEvent

/** Collects the app's session data (see datacollection2.DataCollectionManager). */
interface DataCollectionManager {
    fun getSessionId(): String
    fun setTrackingEnabled(enabled: Boolean)
    fun startCollection(dryRun: Boolean, realTime: Boolean, activity: Activity)
    fun initialize(application: Application, loggerEnabled: Boolean)
    fun trackEvent(event: SessionEvent, mayContainPersonalData: Boolean = false)
}
