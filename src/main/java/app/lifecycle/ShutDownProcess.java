package app.lifecycle;

import app.callbacks.ResultCallback;
import callbacks.Callback2;

/**
 * The shut-down work the init state machine runs; it stops the given callback when done.
 */
public interface ShutDownProcess {
    void shutDown(Callback2 callback);

    ResultCallback getShutDownCallback();
}
