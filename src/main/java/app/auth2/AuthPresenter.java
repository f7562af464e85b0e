/*
 * Forwards session starter callbacks to an AuthListener. start launches the service with this
 * presenter as its listener, and each service callback or host decision maps to one listener
 * method.
 */
package app.auth2;

import android.content.Context;

import com.dralevan.MobileBanking.AllyBankApplication;

import app.bank.data.ServiceError;
import signon.SessionStarter;
import signon.SessionStarterImpl;

public class AuthPresenter implements SessionStarter.Listener {
    private final Context context = AllyBankApplication.getAppContext();
    private final AuthListener listener;
    private final SessionStarter service = new SessionStarterImpl();

    public AuthPresenter(AuthListener listener) {
        this.listener = listener;
    }

    @Override
    public void showMessage(String message, String detail, boolean isRetry) {
        listener.onCredentials(message, detail, isRetry);
    }

    @Override
    public void showFailure(ServiceError error) {
        listener.onAuthResult(error);
    }

    @Override
    public void setBusy(boolean isBusy) {
        listener.onAuthFinished();
    }

    public void start() {
        service.start(this, context, false, false);
    }

    /**
     * Auto-unboxes decision, so a null Boolean throws NullPointerException before either callback
     * runs.
     */
    public void handleDecision(Boolean decision) {
        if (decision) {
            listener.onAuthAccepted();
        } else {
            listener.onAuthDenied();
        }
    }

    public void handleCancel() {
        listener.onAuthCancelled();
    }
}
