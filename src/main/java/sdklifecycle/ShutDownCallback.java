package sdklifecycle;

import callbacks.Callback2;
import setup.ResponseListener;

/**
 * Run when the messaging SDK shuts down; it signals the given callback when done.
 */
public interface ShutDownCallback extends ResponseListener {
    void onShutDown(Callback2 callback);
}
