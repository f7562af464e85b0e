/*
 * Declares how a sign-on session is started and the listener callbacks through which the start
 * reports messages, failures and busy state.
 */
package signon;

import android.content.Context;

import app.bank.data.ServiceError;

public interface SessionStarter {
    void start(Listener listeners, Context context, boolean forceReauthenticate, boolean isErrorRetry);

    interface Listener {

        void showMessage(String title, String message, boolean isFatal);

        void showFailure(ServiceError err);

        void setBusy(boolean isBusy);
    }
}
