package app.lifecycle;

import app.callbacks.ResultCallback;
import callbacks.Callback2;

/**
 * The logout steps the init state machine runs in turn (init for logout when in the background,
 * pre-logout, shut down, logout), and the callback told how it ended.
 */
public interface LogoutProcess {
    void initForLogout();

    void preLogout(ResultCallback callback);

    void shutDownForLogout(Callback2 callback);

    void logout();

    ResultCallback getLogoutCallback();
}
