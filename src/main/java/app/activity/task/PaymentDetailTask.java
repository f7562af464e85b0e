/*
 * Fetches a bill payment's details on a background thread, then on the main thread shows them in a
 * new BillPayDetailsFragment placed over the current fragment. doInBackground stores the request,
 * the manager taken from the session and the response in fields, and onPostExecute reads those
 * fields afterwards, so one task instance carries state between the two phases. A response that
 * carries an error goes to the activity's error handler, and so does having no response at all; in
 * either case no fragment is shown.
 */
package app.activity.task;

import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.BaseFragment;
import com.dralevan.MobileBanking.activity.fragments.BillPayDetailsFragment;
import com.dralevan.common.objects.ApiResponse;

import app.account.support.Logger;
import app.auth3.AppSession;
import app.auth3.BillPayManager;
import reporting.Analytics;
import app.bank.data.BillPayment;
import app.bank.data.ServiceError;

public class PaymentDetailTask extends AsyncTask<BillPayment, Void, Void> {

    private final FragmentManager fragmentManager;
    private final AppSession manager;
    private final BaseActivity context;
    private final int containerId;
    private final String source;
    private ApiResponse paymentResponse = null;
    private BillPayment paymentRequest = null;
    private BillPayManager billPayManager = null;

    public PaymentDetailTask(FragmentManager fragmentManager,
                             AppSession manager,
                             BaseActivity context,
                             int containerId,
                             String source) {
        this.fragmentManager = fragmentManager;
        this.manager = manager;
        this.context = context;
        this.containerId = containerId;
        this.source = source;
    }

    @Override
    protected Void doInBackground(BillPayment... params) {

        // Only the first argument is used; any further payments passed to execute are ignored.
        paymentRequest = params[0];

        if (manager != null) {
            billPayManager = manager.getAccountManager();
        }

        // The request is sent only when there is a payment id and a manager; otherwise
        // paymentResponse stays null and onPostExecute shows the apology error.
        if ((paymentRequest != null) && (paymentRequest.getPaymentId() != null) && (billPayManager != null)) {
            Logger.log("Activity-FetchPaymentDetailTask", "Going to fetch bill pay details");
            // The response is kept only to check for errors; the payee details themselves are read
            // later from billPayManager.getPayeeDetail().
            paymentResponse = billPayManager.loadPayeeDetails(paymentRequest.getPaymentId());
        } else {
            Logger.log("Activity-FetchPaymentDetailTask", "Payment Id or BillPay manager is null, Request NOT sent, debug it.");
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        if (paymentResponse != null) {

            if (paymentResponse.getError() != null) {

                context.handleError(paymentResponse.getError());

            } else {

                // Progress is hidden here only on the success path; the two error branches leave
                // it to handleError.
                context.hideProgress();

                // create a fragment and assign corresponding type
                BillPayDetailsFragment fragment = new BillPayDetailsFragment();

                // The payee's nickname replaces the request's own only when it is non-empty, so a
                // blank nickname from the service never wipes an existing one.
                if ((billPayManager.getPayeeDetail() != null) && (billPayManager.getPayeeDetail().getAccountNickname() != null) && (billPayManager.getPayeeDetail().getAccountNickname().length() > 0)) {
                    paymentRequest.setAccountNickname(billPayManager.getPayeeDetail().getAccountNickname());
                }

                fragment.setAccount(paymentRequest);
                fragment.setPayment(billPayManager.getPayeeDetail());


                // Any source containing "history" in any letter case, for example
                // "PaymentHistory", marks the fragment as opened from history.
                if (source.toLowerCase().contains("history")) {
                    fragment.setFromHistory(true);
                } else {
                    fragment.setFromHistory(false);
                }

                try {
                    // The fragment now in the container is captured before the add so that the
                    // same transaction can hide it.
                    Fragment previousFragment = fragmentManager.findFragmentById(containerId);

                    // Hiding the covered fragment's view tree from accessibility keeps screen
                    // readers on the new details screen.
                    if (previousFragment instanceof BaseFragment && previousFragment.getView() != null) {
                        previousFragment.getView().setImportantForAccessibility(
                                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    }

                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // The source string doubles as the fragment tag.
                    fragmentTransaction.add(containerId, fragment, source);

                    fragmentTransaction.hide(previousFragment);
                    // Adding the transaction to the back stack lets Back undo both the add and the
                    // hide, which brings the previous fragment back.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                } catch (Exception e1) {
                    // Any exception is logged to analytics and swallowed, so the user sees no
                    // error while progress is already hidden.
                    Analytics.logException(e1);
                }
            }
        } else {
            context.handleError(ServiceError.apologyError());
        }
    }
}
