package loginbanner;

import app.bank.data.AuthenticationResponse;
import app.bank.data.ServiceError;

/** The screen of the online banking services agreement (OBSA) shown during log-in. */
public interface AgreementView {

    void showAgreementHtml(String html);

    void showProgressBar();

    void hideProgressBar();

    void showLoading();

    void dismissLoading();

    void proceed();

    void sendAgreement(AuthenticationResponse response);

    void showError(ServiceError error);

    void showGenericError();
}
