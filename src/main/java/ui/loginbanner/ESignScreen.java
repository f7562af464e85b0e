/*
 * View operations the e-sign presenter uses to show progress, document text and errors.
 */
package ui.loginbanner;

import app.bank.data.AuthenticationResponse;
import app.loading.MvpView;

public interface ESignScreen extends MvpView {
    void hideProgressBar();

    void showDocument(String text);

    void showError(AuthenticationResponse authenticationResponse);

    void showProgressBar();
}
