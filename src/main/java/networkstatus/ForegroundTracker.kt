/*
 * Turns per-activity lifecycle callbacks into app-wide foreground and background events for one
 * listener. Counters track how many activities are started and resumed. Flags ensure each
 * transition is reported once, firing only when a count crosses between zero and one.
 */
package networkstatus

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class ForegroundTracker(private val callback: AppStateListener) :
    Application.ActivityLifecycleCallbacks {
    private val resumedCount: AtomicInteger = AtomicInteger(0)
    private val startedCount: AtomicInteger = AtomicInteger(0)
    /**
     * Both flags start true, so the first activity to start and resume triggers onStarted and
     * onResumed.
     */
    private val pausedFlag: AtomicBoolean = AtomicBoolean(true)
    private val stoppedFlag: AtomicBoolean = AtomicBoolean(true)

    override fun onActivityPaused(activity: Activity) {
        if (resumedCount.decrementAndGet() == 0 && !pausedFlag.getAndSet(true)) {
            callback.onPaused()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (resumedCount.incrementAndGet() == 1 && pausedFlag.getAndSet(false)) {
            callback.onResumed()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedCount.incrementAndGet() == 1 && stoppedFlag.getAndSet(false)) {
            callback.onStarted()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Moving from activity A to B runs B's start before A's stop, so the count goes 1, 2, 1
        // and nothing fires. Reaching zero also needs the paused flag set.
        if (startedCount.decrementAndGet() == 0 && pausedFlag.get()) {
            callback.onStopped()
            stoppedFlag.set(true)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        //NOOP
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        //NOOP
    }

    override fun onActivityDestroyed(activity: Activity) {
        //NOOP
    }

    interface AppStateListener {
        fun onStopped()
        fun onPaused()
        fun onStarted()
        fun onResumed()
    }
}
