/*
 * Runs a task again and again on a scheduled executor until stop is called. It waits startDelay
 * milliseconds before the first run and interval milliseconds after each run ends. A lock keeps at
 * most one run pending, and the running flag decides whether runs are rescheduled and makes start
 * and stop each act only once. stop shuts down the executor it was given, so the task owns that
 * executor and a stopped task cannot be started again.
 */
package util2;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs a task repeatedly on the given executor until stopped.
 */
public class RepeatingTask {
    private final Runnable onRun;
    private final Runnable onStop;
    private final ScheduledExecutorService executor;
    private final int startDelay, interval;
    private final AtomicBoolean running = new AtomicBoolean();
    private final Object lock = new Object();
    private ScheduledFuture<?> pendingFuture;

    public interface Action {
        void run();

        void onStop();
    }

    public RepeatingTask(ScheduledExecutorService executor,
                         Runnable onRun, Runnable onStop,
                         int startDelay, int interval) {
        this.onRun = onRun;
        this.onStop = onStop;
        this.executor = executor;
        this.startDelay = startDelay;
        this.interval = interval;
    }

    public RepeatingTask(ScheduledExecutorService executor,
                         Runnable onRun, int interval) {
        // Without an Action there is no stop hook, and the first run waits one interval.
        this(executor, onRun, null, interval, interval);
    }

    public RepeatingTask(ScheduledExecutorService executor, Action action,
                         int startDelay, int interval) {
        this(executor, action::run, action::onStop, startDelay, interval);
    }

    public RepeatingTask(ScheduledExecutorService executor, Action action, int interval) {
        this(executor, action::run, action::onStop, interval, interval);
    }

    private void runAndReschedule() {
        try {
            // An exception from the task is printed and swallowed, so the repetition continues.
            onRun.run();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            synchronized (lock) {
                // Cleared first because scheduleNext only schedules when no future is pending.
                this.pendingFuture = null;  // Release the future.
            }
            scheduleNext(this.interval);
        }
    }

    private void scheduleNext(int delay) {
        if (running.get()) {
            synchronized (lock) {
                if (pendingFuture == null) {
                    this.pendingFuture = executor.schedule(
                            this::runAndReschedule,
                            delay,
                            TimeUnit.MILLISECONDS);
                }
            }
        }
    }

    public void start() {
        if (running.compareAndSet(false, true)) {
            scheduleNext(this.startDelay);
        }
    }

    public void stop() {
        if (running.compareAndSet(true, false)) {
            synchronized (lock) {
                // Cancel the pending run.
                if (pendingFuture != null) {
                    // cancel(false) does not interrupt a run in progress; that run finishes, and
                    // its reschedule is skipped because running is already false.
                    pendingFuture.cancel(false);
                }
            }

            // In case there is a stop hook.
            if (onStop != null) {
                // Queued before shutdown, so the executor still runs the hook.
                executor.execute(onStop);
            }

            executor.shutdown();
        }
    }
}
