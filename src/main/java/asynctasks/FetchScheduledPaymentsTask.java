/*
 * Loads bill pay data on a background thread as a chain of three requests: internal accounts, then
 * payees and e-bills, then scheduled payments. Only a failed accounts request stops the chain. The
 * final response is passed to the manager's notifySummaryLoaded on the UI thread.
 */
package asynctasks;

import android.os.AsyncTask;

import app.account.support.Logger;
import app.auth3.BillPayManager;
import com.dralevan.common.objects.ApiResponse;

public class FetchScheduledPaymentsTask extends AsyncTask<Void, Void, ApiResponse> {

    private final BillPayManager service;

    public FetchScheduledPaymentsTask(BillPayManager service) {
        this.service = service;
    }

    /**
     * The transactions fetch runs whether or not the payees and e-bills request succeeded. Only
     * the last response made is returned, so the caller cannot see which earlier step failed.
     * Example: accounts succeed, payees fail, transactions succeed, and the result carries no
     * error.
     */
    private ApiResponse loadScheduledPayments() {
        Logger.debug("ACT:", "FetchScheduledPaymentsTask : helperPaymentScheduled() START");
        ApiResponse result = null;

        // When service is null, no request is sent and null is returned.
        if (service != null) {
            Logger.debug("ACT:", "Going to fetch Bill pay accounts");
            result = service.getInternalAccounts();

            // Accounts request is successful, so go with other two requests
            if (result != null && result.getError() == null) {

                Logger.debug("ACT:", "Going to fetch Bill pay ebills and payee");
                result = service.getPayeesAndEbills();

                if (result != null && result.getError() == null) {

                    Logger.debug("ACT:", "Going to fetch Bill pay transactions");
                    result = service.fetchScheduledPayments("");

                } else {
                    Logger.debug("ACT:", "Bill pay ebills and payee fetch FAILED, going to fetch Bill pay transactions");
                    result = service.fetchScheduledPayments("");
                }

            } else {
                Logger.debug("ACT:", "Bill pay accounts fetch FAILED, So NOT going for transactions");
            }

        }
        Logger.debug("ACT:", "FetchScheduledPaymentsTask : helperPaymentScheduled() END");

        return result;
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        // An exception anywhere in the chain is logged at debug level and turns into a null
        // result.
        ApiResponse result = null;
        try {
            result = loadScheduledPayments();
        } catch (Exception ex) {
            Logger.debug("Exception: ", ex.toString());
        }
        return result;
    }

    @Override
    protected void onPostExecute(ApiResponse result) {
        this.service.notifySummaryLoaded(result);
    }
}
