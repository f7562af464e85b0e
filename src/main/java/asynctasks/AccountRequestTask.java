/*
 * Sends an edit to one bill payment on a background thread through BillPayManager.editPayment,
 * using values fixed at construction. It then hands the response to the same manager's
 * handleSubmitResult on the UI thread. The manager both does the network work and receives the
 * result, so it must outlive the task.
 */
package asynctasks;

import android.os.AsyncTask;

import app.auth3.BillPayManager;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

public class AccountRequestTask extends AsyncTask<Void, Void, DefaultingJsonObject> {

    private final String accountNumber;
    private final String accountDescription;
    private final String fromAccount;
    private final String paymentAmount;
    private final String paymentDate;
    private final String endpoint;
    private final String token;
    private final String confirmation;
    private final BillPayManager service;

    /**
     * Parameter names differ from the fields: onOff is stored as confirmation, schdDate as
     * paymentDate and frmAcctRaw as fromAccount.
     */
    public AccountRequestTask(BillPayManager presenter, String toAcctNum, String toAcctDesc, String frmAcctRaw, String onOff, String schdDate,
                              String amount, String endpoint, String token) {
        this.service = presenter;
        this.accountNumber = toAcctNum;
        this.accountDescription = toAcctDesc;
        this.fromAccount = frmAcctRaw;
        this.paymentAmount = amount;
        this.paymentDate = schdDate;
        this.token = token;
        this.endpoint = endpoint;
        this.confirmation = onOff;
    }

    @Override
    protected DefaultingJsonObject doInBackground(Void... params) {
        // The argument order differs from the constructor's: amount comes first, and the
        // confirmation flag sits between the source account and the date.
        return service.editPayment(this.paymentAmount, this.accountNumber, this.accountDescription,
                this.fromAccount, this.confirmation, this.paymentDate, this.endpoint, this.token);
    }

    @Override
    protected void onPostExecute(DefaultingJsonObject result) {
        this.service.handleSubmitResult(result);
    }
}
