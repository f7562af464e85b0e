/*
 * Presenter contract for creating a payment contact, plus the actions its view provides:
 * validation, progress and error display.
 */
package app.transfer2;

import app.payments.Contact;

import app.bank.data.ServiceError;

public interface PaymentFlowView {

    void showPaymentFlow(Contact model);

    interface PaymentFlowViewActions {

        void showFlowError(ServiceError serviceError);

        boolean canProceed(Contact model);

        void showProgress();

        void hideProgress();
    }

    void dispose();
}
