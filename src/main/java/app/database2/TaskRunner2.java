package app.database2;

import log.InfraLogger;
import app.socket.IdleListener;
import app.util.LooperThread;

import com.evdedex.infra.ICallback;

/**
 * this class executes a {@link Runnable} in a {@link LooperThread} and not in the application ui thread.
 * The executor is created lazily. It can be disposed using {@link #shutdown(ICallback callback)};
 * if the queue is not idle, disposal waits until it becomes idle.
 */
public class TaskRunner2 {
    /**
     * True only after the looper reported an empty queue with no execute since.
     */
    private static boolean isIdle;
    private static LooperThread executor;
    private static ICallback<Void, Exception> pendingShutdown;

    /**
     * the execution is lazy
     * @param runnable - to be run in background
     */
    public static void execute(Runnable runnable) {
        synchronized (TaskRunner2.class) {
            ensureStarted();
            // Cleared before posting, so a shutdown right after sees pending work and defers.
            isIdle = false;
            // A call made from inside a task runs at once instead of being queued behind it.
            if (!executor.isCurrentThread()) {
                executor.post(runnable);
                return;
            }
        }
        // already on the executor thread
        runnable.run();
    }

    private static synchronized void ensureStarted() {
        if (executor == null) {
            // A fresh executor drops any shutdown left over from the previous one.
            pendingShutdown = null;
            executor = new LooperThread("DataBase", new IdleListener() {
                @Override
                public void queueIdle() {
                    synchronized (TaskRunner2.class) {
                        isIdle = true;
                        // A deferred shutdown completes here, on the looper thread, at the next idle
                        // report.
                        if (pendingShutdown != null) {
                            killExecutor(pendingShutdown);
                            pendingShutdown = null;
                        }
                    }
                }
            });
        }
    }

    public static synchronized void shutdown(ICallback<Void, Exception> callback) {
        // With no live executor, the callback is never invoked.
        if (executor != null && executor.isAlive()) {
            InfraLogger.debug("DataBaseExecutor", "killing all...");
            executor.removeAllCallbacks();
            if (isIdle) {
                killExecutor(callback);
            } else {
                // deferred until the queue becomes idle
                pendingShutdown = callback;
            }
        }
    }

    private static synchronized void killExecutor(ICallback<Void, Exception> callback) {
        executor.dispose();
        // Nulling the executor makes the next execute start a new thread.
        executor = null;
        InfraLogger.debug("DataBaseExecutor", "kill all finished");
        callback.onSuccess(null);
    }
}
