/*
 * Runs tasks now or after a delay, and offers cancellation, a readiness check and shutdown.
 */
package app.state2;

public interface TaskExecutor {
    void execute(Runnable task);

    Runnable schedule(StateListener task, long delay);

    void cancel(StateListener task);

    boolean isInitialized();

    void shutdown();
}
