/*
 * Drives the registered TaskRunner objects on one worker thread. Construction runs app-start
 * cleanup and each runner's onAppStart, schedules run every minute starting at once, and registers
 * for activity callbacks. A count of started activities detects moves to foreground and
 * background. Going to background cancels the periodic run before calling onAppMoveBackground;
 * returning to foreground calls onAppMoveForeground before rescheduling. Every runner call is
 * wrapped, so one runner's exception is logged and the others still run.
 */
package survey.upload

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import app.device2.Log2
import com.brabelia.mobilesdk.core.scheduler.TaskRunner
import survey.cleanup.AppStartCleanup
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Scheduler for tasks like [TaskRunner]. Run task with lifecycle events and scheduled execution.
 * Run tasks in single worker thread.
 *
 * Create `TaskScheduler` with [initialize]:
 * ```
 * TaskScheduler.initialize(application)
 * ```
 * `TaskScheduler` suspends itself when app goes to background and resumes when app goes to foreground.
 */
class TaskScheduler(application: Application) :
    Application.ActivityLifecycleCallbacks, Runnable {

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped. For example: A starts
     * (0 to 1, foreground), B starts (1 to 2), A stops (2 to 1), B stops (1 to 0, background).
     */
    private var visibleActivityCount = 0
    private val executor = ScheduledThreadPoolExecutor(1)
    private val taskRunners = mutableListOf<TaskRunner>()
    private var scheduledTask: ScheduledFuture<*>? = null

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Cancelled periodic futures leave the work queue at once instead of staying there
            // until their next due time.
            executor.removeOnCancelPolicy = true
        }
        // After a shutdown, neither queued delayed tasks nor periodic ones run again.
        executor.executeExistingDelayedTasksAfterShutdownPolicy = false
        executor.continueExistingPeriodicTasksAfterShutdownPolicy = false
        // Runners must be added before notifyAppStart and scheduleTasks so that they receive
        // onAppStart and the first run.
        taskRunners.add(RespondentTaskRunner())
        notifyAppStart()
        scheduleTasks()
        application.registerActivityLifecycleCallbacks(this)
    }

    private fun notifyAppStart() {
        Log2.logInfo("onAppStart started")
        try {
            // A cleanup failure is logged and does not stop the runners' onAppStart calls.
            AppStartCleanup().execute()
        } catch (cleanUpException: Exception) {
            Log2.error("Cleanup onAppStart failed", cleanUpException)
        }
        for (taskRunner in taskRunners) {
            try {
                taskRunner.onAppStart()
            } catch (e: Exception) {
                Log2.error("Task[${taskRunner.javaClass.name}] onAppStart failed", e)
            }
        }
    }

    private fun notifyBackground() {
        Log2.logInfo("onBackground started")
        cancelScheduledTasks()
        for (taskRunner in taskRunners) {
            try {
                taskRunner.onAppMoveBackground()
            } catch (e: Exception) {
                Log2.error("Task[${taskRunner.javaClass.name}] onBackground failed", e)
            }
        }
    }

    private fun notifyForeground() {
        Log2.logInfo("onForeground started")
        for (taskRunner in taskRunners) {
            try {
                taskRunner.onAppMoveForeground()
            } catch (e: Exception) {
                Log2.error("Task[${taskRunner.javaClass.name}] onForeground failed", e)
            }
        }
        scheduleTasks()
    }

    private fun scheduleTasks() {
        // Synchronized because restartScheduling can be called from any thread, while the
        // lifecycle callbacks arrive on the main thread.
        synchronized(this) {
            // cancel(false) does not interrupt a run already in progress; it only stops later
            // executions. The new schedule starts with an immediate run, then one run every
            // minute.
            scheduledTask?.cancel(false)
            scheduledTask = null
            scheduledTask = executor.scheduleAtFixedRate(this, 0, 1, TimeUnit.MINUTES)
        }
    }

    private fun cancelScheduledTasks() {
        synchronized(this) {
            scheduledTask?.cancel(false)
            scheduledTask = null
        }
    }

    /**
     * Reset scheduling.
     */
    fun restartScheduling() {
        // Runs regardless of visibleActivityCount, so it also restarts the periodic run while the
        // app is in the background.
        scheduleTasks()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        if (visibleActivityCount == 0) notifyForeground()
        visibleActivityCount++
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        visibleActivityCount--
        if (visibleActivityCount == 0) notifyBackground()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Catching here matters: an exception that escaped a scheduleAtFixedRate task would suppress
     * all its later executions.
     */
    override fun run() {
        Log2.logInfo("run started")
        for (taskRunner in taskRunners) {
            try {
                taskRunner.onRun()
            } catch (e: Exception) {
                Log2.error("Task[${taskRunner.javaClass.name}] onRun failed", e)
            }
        }
    }

    companion object {
        private var instance: TaskScheduler? = null

        fun requireInstance(): TaskScheduler {
            val scheduler = instance
            if (scheduler == null) {
                // Logs the message and throws; it does not return.
                Log2.fail("TaskScheduler is not configured. Please configure.")
            }
            return scheduler
        }

        /**
         * Initialize `TaskScheduler`. It will be registered for the lifecycle callbacks of the given `application`.
         *
         * @param application Application object.
         */
        fun initialize(application: Application) {
            // Each call builds a new scheduler, which registers itself and starts scheduling in
            // its constructor.
            instance = TaskScheduler(application)
        }
    }
}
