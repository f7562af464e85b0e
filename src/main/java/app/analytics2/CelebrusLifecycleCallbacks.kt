/*
 * Forwards activity lifecycle events to celebrusKt for tracking while isDataCollectionEnabled
 * reports enabled, and checks the flag afresh on each created, started and stopped event. Created
 * starts automatic tracking. Started is reported as a resume plus a screen record, and stopped is
 * reported as a pause.
 */
package app.analytics2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import datacollection2.CelebrusWrapper
import insights.presentation.FlagChecker

internal class CelebrusLifecycleCallbacks(
    private val celebrusKt: CelebrusWrapper,
    private val application: Application,
    private val isDataCollectionEnabled: FlagChecker,
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (isDataCollectionEnabled.isEnabled()) {
            celebrusKt.startAutomaticTracking(activity)
        } else {
            celebrusKt.setCollectionEnabled(false)
            // The first event that finds the flag off turns collection off and removes these
            // callbacks from application. After that no event for any activity arrives here, and
            // turning the flag back on has no effect until the callbacks are registered again.
            application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (isDataCollectionEnabled.isEnabled()) {
            celebrusKt.onActivityResumed(activity)
            celebrusKt.recordScreen(activity)
        } else {
            celebrusKt.setCollectionEnabled(false)
            application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // not used
    }

    override fun onActivityPaused(activity: Activity) {
        // not used
    }

    override fun onActivityStopped(activity: Activity) {
        if (isDataCollectionEnabled.isEnabled()) {
            celebrusKt.onActivityPaused(activity)
        } else {
            celebrusKt.setCollectionEnabled(false)
            application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // not used
    }

    override fun onActivityDestroyed(activity: Activity) {
        // not used
    }
}
