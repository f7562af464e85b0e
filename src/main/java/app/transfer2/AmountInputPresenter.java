/*
 * Contract between the amount-entry screen and its presenter. The presenter parses, formats and
 * checks split amounts and submits a split payment. The view shows loading, errors, the split
 * result and a signal that an entered amount passed validation.
 */
package app.transfer2;

import app.banking.model.AccountSummary;
import app.payment.PaymentDraft;
import app.bank.data.ServiceError;

public interface AmountInputPresenter {
    void splitTransfer(PaymentDraft requestBody);

    void checkMinimumAmount(double amount);

    double parseAmount(String amount);

    void checkSplitAmount(String amount, int recipientCount);

    String formatAmount(double amount);

    interface AmountBaseView {
        void showLoading();

        void hideLoading();

        void showError(ServiceError serviceError);

        void showSplitResult(AccountSummary accountSummary);
    }

    interface AmountView extends AmountBaseView {
        void showErrorDialog(String title, String description);

        void onAmountValid();
    }
}
