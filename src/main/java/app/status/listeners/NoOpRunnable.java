/*
 * Runnable whose run does nothing, for places that require a Runnable.
 */
package app.status.listeners;

public final class NoOpRunnable implements Runnable {
    @Override
    public void run() { }
}
