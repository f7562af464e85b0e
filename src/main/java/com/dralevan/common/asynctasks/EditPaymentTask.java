/*
 * Submits an edit to an existing bill payment on a background thread, then builds the result on
 * the UI thread. A failed reply becomes an APIError; a successful one becomes a MakePayment, sets
 * nine bill-pay cache flags on the manager so those data sets are refetched, and copies summary
 * fields from the reply's first payment entry. The listener, if one is set, receives the payment
 * (null on error), the wrapped response and the error (null on success).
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

public class EditPaymentTask extends AsyncTask<Void, Void, NullCheckingJSONObject> {
    private BankingConnection mConnection;
    private BillPayManager mBillPayManager;
    private String mPaymentAccountId;
    private String mPayeeId;
    private String mPaymentAmount;
    private String mPaymentDate;
    private String mEbillId;
    private String mPaymentId;

    public EditPaymentTask(BankingConnection connection, BillPayManager billPayManager,
            String paymentAccountId
            , String payeeId, String paymentAmount, String paymentDate, String eBillId, String paymentId) {
        mConnection = connection;
        mBillPayManager = billPayManager;
        mPaymentAccountId = paymentAccountId;
        mPayeeId = payeeId;
        mPaymentAmount = paymentAmount;
        mPaymentDate = paymentDate;
        mEbillId = eBillId;
        mPaymentId = paymentId;
    }

    @Override
    protected NullCheckingJSONObject doInBackground(Void... arg0) {
        return mConnection.editPayment(mPaymentId, mPaymentAccountId, mPayeeId, mPaymentAmount, mPaymentDate, mEbillId);
    }

    @Override
    protected void onPostExecute(NullCheckingJSONObject response) {
        APIResponse toReturn = new APIResponse(response);
        MakePayment makePayment = null;
        APIError apiError = null;
        // The error code and message are read from the raw reply fields errorCodes and errorMsg,
        // not from toReturn, to build the APIError given to the listener.
        if (toReturn.getError() != null) {
            String errorCode = null;
            String errorMsg = null;
            errorCode = (String) response.get("errorCodes");
            errorMsg = (String) response.get("errorMsg");
            apiError = new APIError(errorCode, errorMsg, null, false, true);
        }
        if (toReturn.getError() == null) {
            JSONArray makePaymentResponse = (JSONArray) response.get("payment");

            if (makePaymentResponse != null) {
                // Each element overwrites makePayment, so with several entries only the last one
                // is kept; an element that fails to parse is logged and skipped.
                for (int i = 0; i < makePaymentResponse.length(); i++) {
                    try {
                        NullCheckingJSONObject paymentJSONObject = new NullCheckingJSONObject(makePaymentResponse
                                .getJSONObject(i).toString());
                        makePayment = new MakePayment(paymentJSONObject);
                    } catch (JSONException e) {
                        Log.e("CommonLibrary", e.getMessage(), e);
                    }
                }
            }

            // These flags are set whenever there is no error, even when the reply holds no payment
            // array.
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
                    NullCheckingJSONObject paymentJSONObject;
                    // The summary fields come from element 0 and are written onto makePayment,
                    // which holds the last parsed element; for a one-entry array these are the
                    // same entry.
                    paymentJSONObject = new NullCheckingJSONObject(makePaymentResponse.getJSONObject(0).toString());
                    makePayment.setShowMessage(paymentJSONObject.getString("showMessage"));
                    makePayment.setTotalScheduledAmount(paymentJSONObject.getString("totalScheduledAmount"));
                    makePayment.setFromAvailableBalance(paymentJSONObject.getString("accountAvailableBalancePvtEncrypt"));
                    makePayment.setLastScheduledDate(paymentJSONObject.getString("lastScheduledDate"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The listener is optional; without one the result is dropped after the caches have been
        // flagged.
        if (mBillPayManager.getBillPayListener() != null) {
            mBillPayManager.getBillPayListener().receivedMakePayment(makePayment, toReturn, apiError);
        }

    }
}
