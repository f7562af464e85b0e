package util2;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Helper class to do scheduled work on one and only one reusable thread.
 */

public class DelayedRunner {

    private final ScheduledExecutorService executor;
    private ScheduledFuture<?> pending;

    public DelayedRunner() {
        // The one thread ends when idle, so a runner that is dropped leaves no live thread.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        executor.setKeepAliveTime(1, TimeUnit.SECONDS);
        executor.allowCoreThreadTimeOut(true);
        this.executor = executor;
    }

    public void schedule(long delayMillis, Runnable work) {
        // The field is copied to a local so the check and the cancel act on the same future.
        ScheduledFuture<?> ref = this.pending;

        if (ref != null && !ref.isDone()) {
            // Cancel pending operation
            this.pending.cancel(false);
        }

        // All work runs on one thread; scheduling again replaces an unfinished earlier task, so
        // only the latest request runs.
        this.pending = this.executor.schedule(work, delayMillis, TimeUnit.MILLISECONDS);
    }
}
