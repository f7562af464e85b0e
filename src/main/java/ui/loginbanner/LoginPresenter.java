/*
 * Presenter contract that exposes a document URL and UI actions, with a nested listener for accept
 * changes and for request success or failure.
 */
package ui.loginbanner;

import app.booster.Analytics;
import app.booster.BoosterPresenter;
import app.loading.BasePresenter;

public interface LoginPresenter extends BasePresenter {
    String getDocumentUrl();

    void dismiss();

    void setAcceptEnabled(boolean enabled);

    void showMessage(String message);

    public interface ESignListener {
        void onAcceptChanged(boolean accepted);

        void onRequestFailure(Analytics analytics);

        void onRequestSuccess(BoosterPresenter boosterPresenter);
    }
}
