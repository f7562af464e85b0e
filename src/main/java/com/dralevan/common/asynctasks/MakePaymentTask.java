/*
 * Submits a bill payment on a background thread. On the main thread it builds an APIResponse, an
 * optional APIError and a MakePayment, and hands all three to the bill-pay listener. On an
 * error-free response it sets nine dirty flags on BillPayManager. It then copies four extra fields
 * from the first element of the payment array onto the MakePayment.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.BillPayManager;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.MakePayment;
import com.dralevan.common.objects.NullCheckingJSONObject;

import org.json.JSONArray;
import org.json.JSONException;

public class MakePaymentTask extends AsyncTask<Void, Void, NullCheckingJSONObject> {

    private BankingConnection mConnection;
    private BillPayManager mBillPayManager;
    /**
     * These payment inputs are passed to makePayment exactly as given. No checks are made on them
     * here.
     */
    private String mpaymentAccountId;
    private String mpayeeId;
    private String mpaymentAmount;
    private String mpaymentDate;
    private String meBillId;

    public MakePaymentTask(BankingConnection connection, BillPayManager billPayManager, String paymentAccountId, String payeeId, String paymentAmount, String paymentDate, String eBillId) {
        this.mConnection = connection;
        this.mBillPayManager = billPayManager;
        mpaymentAccountId = paymentAccountId;
        mpayeeId = payeeId;
        mpaymentAmount = paymentAmount;
        mpaymentDate = paymentDate;
        meBillId = eBillId;
    }

    @Override
    protected NullCheckingJSONObject doInBackground(Void... arg0) {

        // No exception guard here: a null result is passed on as is.
        NullCheckingJSONObject result = mConnection.makePayment(mpaymentAccountId, mpayeeId, mpaymentAmount, mpaymentDate, meBillId);

        Log.d("", "Response========>> received");
        return result;
    }

    @Override
    protected void onPostExecute(NullCheckingJSONObject result) {

        APIResponse toReturn = new APIResponse(result);
        MakePayment makePayment = null;
        APIError apiError = null;
        // On error, errorCodes and errorMsg are read from the raw response and wrapped in an
        // APIError. This branch and the next both test getError(), so only one of them runs.
        if (toReturn.getError() != null) {
            String errorCode = (String) result.get("errorCodes");
            String errorMsg = (String) result.get("errorMsg");
            apiError = new APIError(errorCode, errorMsg, null, false, true);
        }

        if (toReturn.getError() == null) {
            // Each array element is parsed into a new MakePayment that replaces the previous one.
            // For a three-element array, makePayment ends as the element at index 2.
            JSONArray makePaymentResponse = (JSONArray) result.get("payment");
            if (makePaymentResponse != null) {
                for (int i = 0; i < makePaymentResponse.length(); i++) {
                    try {
                        NullCheckingJSONObject jobj = new NullCheckingJSONObject(makePaymentResponse.getJSONObject(i).toString());
                        makePayment = new MakePayment(jobj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The flags are set for any error-free response, even when no payment array came back.
            mBillPayManager.setBillAccountsDirty(true);
            mBillPayManager.setBillPayAccountDirty(true);
            mBillPayManager.setBillsDirty(true);
            mBillPayManager.setPayeeDirty(true);
            mBillPayManager.setBillsCountDirty(true);
            mBillPayManager.setPaymentHistoryDirty(true);
            mBillPayManager.setPaymentScheduledDirty(true);
            mBillPayManager.setPaymentLimitDirty(true);
            mBillPayManager.setPaymentDeatilsDirtry(true);

            if (makePaymentResponse != null) {
                try {
                    // The extra fields are read from element 0, while makePayment holds the last
                    // element, and with one element these are the same object. An empty array
                    // makes getJSONObject(0) throw JSONException, which is caught here and leaves
                    // makePayment null.
                    NullCheckingJSONObject jobj = new NullCheckingJSONObject(makePaymentResponse.getJSONObject(0).toString());
                    makePayment.setShowMessage(jobj.getString("showMessage"));
                    makePayment.setTotalScheduledAmount(jobj.getString("totalScheduledAmount"));
                    makePayment.setFromAvailableBalance(jobj.getString("accountAvailableBalancePvtEncrypt"));
                    makePayment.setLastScheduledDate(jobj.getString("lastScheduledDate"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The listener gets all three values either way: on error, makePayment is null and
        // apiError is set. Without a listener the outcome is not reported.
        if (mBillPayManager.getBillPayListener() != null) {
            mBillPayManager.getBillPayListener().receivedMakePayment(makePayment, toReturn, apiError);
        }
    }
}
