/*
 * Fetches POP transfer details for a payment in the background, fills the payment's blank message
 * fields with the fetched values, and then opens ActivityDetailsActivity with that payment.
 * doInBackground returns nothing, so onPostExecute reads the fetched details back from the
 * PopManager; the two phases share the popManager and payment fields.
 */
package app.activity.task;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.activity.ActivityDetailsActivity;

import app.account.support.Logger;
import app.auth3.AppSession;
import app.auth3.PopManager;
import app.banking.model.PopTransferDetails2;
import app.banking.model.Payment2;

public class PopPaymentDetailTask extends AsyncTask<Payment2, Void, Void> {

    private final AppSession manager;
    private final BaseActivity activityContext;
    private final String requestSource;
    private Payment2 payment = null;
    private PopManager popManager = null;

    public PopPaymentDetailTask(AppSession manager,
                                BaseActivity activityContext,
                                String requestSource) {
        this.manager = manager;
        this.activityContext = activityContext;
        this.requestSource = requestSource;
    }

    @Override
    protected Void doInBackground(Payment2... params) {

        payment = params[0];

        if (manager != null) {
            popManager = manager.getBillManager();
        }

        // The fetch runs only when there is a manager, a payment and a transfer id.
        if ((popManager != null) && (payment != null) && (payment.getPopTransferId() != null)) {
            Logger.log("Activity-FetchPOPPaymentDetailTask", "Going to fetch POP Activity details");
            popManager.retrievePaymentDetails(payment.getPopTransferId());

        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // popManager stays null when the session is null, and then the details are not merged.
        activityContext.hideProgress();

        // Merging needs fetched details that have a non-null messageSentTo; otherwise the payment
        // is passed on as it arrived.
        if ((popManager != null) && (popManager.getPaymentDetails() != null) && (popManager.getPaymentDetails().getMessageSentTo() != null)) {

            PopTransferDetails2 apiResponse = popManager.getPaymentDetails();

            // Only null or empty fields are filled, so values already on the payment take
            // precedence. Body and subject are copied even when the fetched value is null, but
            // messageSentTo is copied only when the fetched value is non-empty.
            if ((payment.getMessageBody() == null) || payment.getMessageBody().equals("")) {
                payment.setMessageBody(apiResponse.getMessageBody());
            }

            if ((payment.getMessageSubject() == null) || payment.getMessageSubject().equals("")) {
                payment.setMessageSubject(apiResponse.getMessageSubject());
            }

            if (TextUtils.isEmpty(payment.getMessageSentTo())) {
                if (!TextUtils.isEmpty(apiResponse.getMessageSentTo())) {
                    payment.setMessageSentTo(apiResponse.getMessageSentTo());
                }
            }
        }

        // The details screen opens in every case, whether or not any details were merged.
        final Intent intent = new Intent(activityContext, ActivityDetailsActivity.class);
        // A null source counts as not coming from history; otherwise any source containing
        // "history" in any letter case sets the flag.
        if (requestSource != null && requestSource.toLowerCase().contains("history")) {
            intent.putExtra("FROM_HISTORY", true);
        } else {
            intent.putExtra("FROM_HISTORY", false);
        }

        intent.putExtra("ACTIVITY_TYPE", ActivityDetailsActivity.ActivityType.RTP_PAYMENT);
        intent.putExtra("ACTIVITY_DETAILS", payment);
        // The result returns to this activity under request code 1007.
        activityContext.startActivityForResult(intent, 1007);
    }
}
