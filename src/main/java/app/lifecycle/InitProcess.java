package app.lifecycle;

import app.callbacks.ResultCallback;

/**
 * The init work the init state machine runs, and the callback told how it ended.
 */
public interface InitProcess {
    void init();

    ResultCallback getInitCallback();
}
