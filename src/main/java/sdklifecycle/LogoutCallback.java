package sdklifecycle;

import app.callback4.CompletionCallback;
import app.callback4.ResultListener;
import callbacks.Callback2;
import setup.StartParams;

/**
 * The messaging SDK's logout hooks: the listener told of the result, then init, clear data,
 * pre-logout and logout in turn.
 */
public abstract class LogoutCallback extends StartParams {
    public abstract ResultListener getListener();

    public abstract void onInitForLogout();

    public abstract void onClearData();

    public abstract void onPreLogout(CompletionCallback callback);

    public abstract void onLogout(Callback2 callback);
}
