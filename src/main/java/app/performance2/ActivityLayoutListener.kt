/*
 * Records a LayoutEvent for every global layout pass in a started activity. One listener instance
 * is added to each activity's view tree on start and removed on stop.
 */
package app.performance2

import android.app.Activity
import android.view.ViewTreeObserver
import app.layout.LayoutMetricsCollector
import app.lifecycle.ActivityLifecycleAdapter
import monitor.AnalyticsHub
import app.time.LayoutEvent

class ActivityLayoutListener : ActivityLifecycleAdapter(), ViewTreeObserver.OnGlobalLayoutListener {
    private fun getViewTreeObserver(activity: Activity) = activity.window?.decorView?.viewTreeObserver

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        // When the activity has no window, the observer is null and no listener is added.
        getViewTreeObserver(activity)?.addOnGlobalLayoutListener(this)
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        getViewTreeObserver(activity)?.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        // Nothing is recorded unless the hub's current event is a LayoutMetricsCollector.
        val event = LayoutEvent()
        (AnalyticsHub.getEvent() as? LayoutMetricsCollector)?.record(event)
    }
}
