/*
 * Runs the bill-pay data fetches on a background thread and hands the last response to
 * BillPayManager on the main thread. doInBackground calls the private helper, which calls the
 * manager's methods in a fixed order: accounts, then ebills and payees, then scheduled payments,
 * then payment history. Only a failed accounts fetch stops the chain. Any exception thrown in the
 * chain is logged, and null is delivered in its place.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.dralevan.common.managers.BillPayManager;
import com.dralevan.common.objects.APIResponse;

public class FetchScheduledPaymentsTask extends AsyncTask<Void, Void, APIResponse> {

    private BillPayManager mBillPayManager;

    public FetchScheduledPaymentsTask(BillPayManager billPayManager) {
        mBillPayManager = billPayManager;
    }

    @Override
    protected APIResponse doInBackground(Void... params) {
        // Stays null if the helper throws, and null is then what onPostExecute forwards.
        APIResponse result = null;
        try {
            result = helperPaymentScheduled();
        } catch (Exception exception) {
            Log.e("Exception: ", exception.toString());
        }
        return result;
    }

    @Override
    protected void onPostExecute(APIResponse result) {
        // Runs on the main thread after doInBackground and forwards the response without checking
        // it, even when it is null.
        mBillPayManager.updateScheduledBillpayActicity(result);
    }

    //fetch bill pay accounts, ebills and payees, then scheduled and historical payments
    private APIResponse helperPaymentScheduled() {
        Log.v("ACT:", "FetchScheduledPaymentsTask : helperPaymentScheduled() START");
        APIResponse result = null;
        // With no manager nothing is requested, and the helper returns null.
        if (mBillPayManager != null) {
            Log.v("ACT:", "Going to fetch Bill pay accounts");
            result = mBillPayManager.retrieveAccountsListSynchronously();
            // A step counts as successful only when its response is non-null and has no error. If
            // the accounts fetch fails, every later step is skipped and that failed accounts
            // response is returned.
            if (result != null && result.getError() == null) {
                Log.v("ACT:", "Going to fetch Bill pay ebills and payee");
                result = mBillPayManager.retrieveEbillsAndPayeesSynchronously();
                if (result != null && result.getError() == null) {
                    Log.v("ACT:", "Going to fetch Bill pay transactions");
                    result = mBillPayManager.retrievePaymentScheduled("");
                    if (result != null && result.getError() == null) {
                        Log.v("ACT:", "Going to fetch Bill pay historical transactions");
                        result = mBillPayManager.retrievePaymentHistory("");
                    } else {
                        Log.v("ACT:", "Bill pay transactions fetch FAILED, going to fetch Bill pay historical transactions");
                        result = mBillPayManager.retrievePaymentHistory("");
                    }
                } else {
                    // A failed ebills-and-payees fetch does not stop the chain. The same
                    // scheduled-then-history sequence runs as in the success branch.
                    Log.v("ACT:", "Bill pay ebills and payee fetch FAILED, going to fetch Bill pay transactions");
                    result = mBillPayManager.retrievePaymentScheduled("");
                    if (result != null && result.getError() == null) {
                        Log.v("ACT:", "Going to fetch Bill pay historical transactions");
                        result = mBillPayManager.retrievePaymentHistory("");
                    } else {
                        Log.v("ACT:", "Bill pay transactions fetch FAILED, going to fetch Bill pay historical transactions");
                        result = mBillPayManager.retrievePaymentHistory("");
                    }
                }
            } else {
                Log.v("ACT:", "Bill pay accounts fetch FAILED, So NOT going for transactions");
            }
        }
        Log.v("ACT:", "FetchScheduledPaymentsTask : helperPaymentScheduled() END");
        // The result is null with no manager, the failed accounts response if that step failed,
        // and otherwise the history response.
        return result;
    }
}
