package app.cd.management;

import java.util.List;

import app.bank.data.ServiceError;
import model.CDItem;

/** The early-withdrawal confirmation screen of a CD (EarlyWithdrawConfirmationFragment), as its presenter drives it. */
public interface EarlyWithdrawConfirmationView {
    void showConfirmationItems(List<CDItem> items);

    void showProgress();

    void hideProgress();

    void onSubmitSuccess();

    void showError(ServiceError error);

    void showGenericError();
}
