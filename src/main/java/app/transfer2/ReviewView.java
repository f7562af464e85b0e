/*
 * Contracts for the payment review screen: the presenter side shows loading, a draft, or a draft
 * with its funding account as an error; the view side shows date, amount and server errors,
 * navigation, empty data and progress.
 */
package app.transfer2;

import app.banking.model.AccountWithCfi;
import app.payment.PaymentDraft;

import app.bank.data.ServiceError;

public interface ReviewView {

    void showLoading();

    void showReview(PaymentDraft item);

    void showReviewError(PaymentDraft item, AccountWithCfi funding);

    interface ReviewViewActions {

        void showDateError(ServiceError error);

        void showAmountError(ServiceError error);

        void goBack();

        void showNoData();

        void showProgress();

        void hideProgress();

        void showServerError(AccountWithCfi funding);
    }
}
