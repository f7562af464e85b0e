/*
 * Declares one no-argument queueIdle callback for listeners to implement.
 */
package app.socket;

public interface IdleListener {

    void queueIdle();
}
