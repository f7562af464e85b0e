/*
 * Continues a Popmoney transfer on a background thread through
 * POPManager.continueTransferRiskMitigation. It then hands the resulting PopOutOfWalletResponse
 * back to the same manager on the main thread. An exception is logged, and null is delivered in
 * its place.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.pop.PopContinueTransferReqObj;
import com.dralevan.common.objects.pop.PopOutOfWalletResponse;

public class PopMoneyContinueTransferTask extends AsyncTask<Void, Void, PopOutOfWalletResponse> {

    private PopContinueTransferReqObj continueTransferReqObj;
    /**
     * Same type as continueTransferReqObj but passed as a separate argument after it. Both go to
     * the manager unchanged.
     */
    private PopContinueTransferReqObj thirdQuestion;
    private String referenceID;
    private POPManager popManager;

    public PopMoneyContinueTransferTask(POPManager popManager, String referenceID, PopContinueTransferReqObj continueTransferReqObj, PopContinueTransferReqObj thirdQuestion) {
        this.popManager = popManager;
        this.referenceID = referenceID;
        this.continueTransferReqObj = continueTransferReqObj;
        this.thirdQuestion = thirdQuestion;
    }

    @Override
    protected PopOutOfWalletResponse doInBackground(Void... params) {
        PopOutOfWalletResponse result = null;
        try {
            // Here the manager makes the call itself, unlike the contact tasks, which call
            // BankingConnection directly. The same manager instance then receives the result.
            result = popManager.continueTransferRiskMitigation(referenceID, continueTransferReqObj, thirdQuestion);
        } catch (Exception exception) {
            Log.e("Exception: ", exception.toString());
        }
        return result;
    }

    @Override
    protected void onPostExecute(PopOutOfWalletResponse result) {
        // Runs on the main thread and forwards the result even when it is null.
        popManager.popContinueTransferRecieved(result);
    }
}
