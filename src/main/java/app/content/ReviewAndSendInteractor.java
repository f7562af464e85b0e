/*
 * Declares the review-and-send step. reviewAndSend reports either the risk-mitigation result with
 * the values it used, such as payment type, recipient address, note and date, or a ServiceError.
 * submitTransfer is a separate Completable call.
 */
package app.content;

import android.content.Context;

import io.reactivex.Completable;

import app.bank.data.ServiceError;

import app.banking.model.PopRiskMitigation;

import app.model.customer.TokenRequest;

import app.payment.PaymentDraft;

public interface ReviewAndSendInteractor {
    interface ReviewCallback {
        void onSuccess(PopRiskMitigation riskMitigation,
                       PaymentDraft request,
                       String paymentType,
                       String recipientAddress,
                       String rtpLabel,
                       String note,
                       String date);

        void onError(ServiceError error);
    }
    void reviewAndSend(Context context, PaymentDraft request, ReviewCallback callback);
    Completable submitTransfer(TokenRequest request);
}
