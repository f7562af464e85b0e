/*
 * Holds a result that is settled once, as a value or an error, and passes it to each callback
 * exactly once. Callbacks added before settling are queued and run by the thread that settles.
 * Those added afterwards run at once on the adding thread. The lock guards only the state;
 * callbacks always run outside it.
 */
package promise;

import java.util.ArrayList;
import java.util.List;

/**
 * A value that arrives later: settled once by {@link #resolve} (or {@link #complete}) or by {@link #reject};
 * callbacks added before or after that are told the outcome.
 */
public class Promise<T, E> {
    private final List<ResultCallback<T, E>> callbacks = new ArrayList<>();
    private boolean settled;
    private boolean rejected;
    private T value;
    private E error;

    public void resolve(T result) {
        settle(false, result, null);
    }

    public void complete(T result) {
        resolve(result);
    }

    public void reject(E reason) {
        settle(true, null, reason);
    }

    public Promise<T, E> addCallback(ResultCallback<T, E> callback) {
        boolean now;
        // The settled check and the add happen under one lock, so a callback is either queued or
        // notified, never lost or run twice.
        synchronized (this) {
            now = settled;
            if (!now) {
                callbacks.add(callback);
            }
        }
        if (now) {
            notify(callback);
        }
        return this;
    }

    public Promise<T, E> then(ResultCallback<T, E> callback) {
        return addCallback(callback);
    }

    public synchronized boolean isSettled() {
        return settled;
    }

    private void settle(boolean isRejected, T result, E reason) {
        List<ResultCallback<T, E>> toCall;
        synchronized (this) {
            // Only the first resolve, complete or reject counts; later calls return here without
            // changing anything.
            if (settled) {
                return;
            }
            settled = true;
            rejected = isRejected;
            value = result;
            error = reason;
            // The queue is copied and cleared under the lock, so each queued callback runs once
            // and the callbacks run after the lock is released.
            toCall = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (ResultCallback<T, E> callback : toCall) {
            notify(callback);
        }
    }

    private void notify(ResultCallback<T, E> callback) {
        if (rejected) {
            callback.onReject(error);
        } else {
            callback.onComplete(value);
        }
    }
}
