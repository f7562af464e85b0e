/*
 * Runs remote deposit requests on the IntentService worker thread, one intent at a time in arrival
 * order. Each intent's request code picks one job: fetching accounts, uploading the front or back
 * check image, or submitting the deposit. Images and deposit details are read from the
 * RdcShareObject singleton, so callers must store them there before sending the intent. Results go
 * to a listener that a client sets after binding through RdcBinder, and the callbacks run on the
 * worker thread, not the UI thread.
 */
package com.dralevan.MobileBanking.rdc.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import com.dralevan.MobileBanking.rdc.RdcShareObject;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.RDCManager;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.RDCSubmitResponse;

import java.io.UnsupportedEncodingException;

public class RdcService extends IntentService {

    // constants used to send request to RDCService from activity
    public static final String INTENT_EXTRA_REQUEST = "IntentExtraRequest";
    /**
     * Read only for RDC_SUBMIT; when the extra is absent the submit is sent with true.
     */
    public static final String INTENT_EXTRA_EVAL_RISK = "IntentExtraEvalRisk";
    private static final String WORKER_THREAD = RdcService.class.getSimpleName();
    // request send to get account
    public static final int RDC_GET_ACCOUNTS = 1;
    // request send to upload front image check
    public static final int RDC_UPLOAD_FRONT_IMAGE = 2;
    // request send to upload back image check
    public static final int RDC_UPLOAD_BACK_IMAGE = 3;
    // request send to submit image check
    public static final int RDC_SUBMIT = 4;

    private static String LOG_TAG = RdcService.class.getSimpleName();

    /**
     * Stays null if the lookup in the constructor throws; then RDC_GET_ACCOUNTS does nothing and
     * fires no callback, while the upload and submit cases fetch the manager again on each call.
     */
    private RDCManager mRdcManager = null;
    private RdcBinder mRdcBinder = new RdcBinder();
    /**
     * When no listener is set, every result is discarded.
     */
    private RdcServiceListener mRdcServiceListener = null;


    public RdcService() {
        super(WORKER_THREAD);
        try {
            Log.v(LOG_TAG, "RdcService - getting mRdcManager");
            mRdcManager = AppManager.getInstance().getRdcManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached through the RdcBinder returned by onBind, since a started intent cannot carry a
     * listener object.
     */
    public void setRdcServiceListener(RdcServiceListener listener) {
        mRdcServiceListener = listener;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.v(LOG_TAG, "RdcService : onHandleIntent() START");
        if (intent != null) {
            APIResponse response = null;
            RDCSubmitResponse rdcSubmitResponse = null;

            // A missing extra yields 0, which matches no case and falls through to default.
            int request = intent.getIntExtra(INTENT_EXTRA_REQUEST, 0);

            Log.v(LOG_TAG, "Request = " + request);

            switch (request) {
                case RDC_GET_ACCOUNTS:
                    if (mRdcManager != null) {
                        Log.v(LOG_TAG, "RdcService : onHandleIntent() calling retrieveRDCAccounts ");
                        response = mRdcManager.retrieveRDCAccounts();
                        if (mRdcServiceListener != null) {
                            mRdcServiceListener.onAccountDetails(response);
                        }
                    }
                    break;
                case RDC_UPLOAD_FRONT_IMAGE:
                    String base64EncodedString;
                    // URL_SAFE swaps '+' and '/' for '-' and '_' but still pads and wraps lines.
                    // Encoding happens before the try, so an exception raised here skips the
                    // listener callback.
                    base64EncodedString = Base64.encodeToString(RdcShareObject.getInstance().getFrontCheckBytes(), Base64.URL_SAFE);
                    Log.v(LOG_TAG, "base64EncodedString length = " + base64EncodedString.length());

                    try {
                        Log.v(LOG_TAG, "RdcService : onHandleIntent() calling uploadRDCFrontCheckImageImage ");
                        response = AppManager.getInstance().getRdcManager().uploadRDCFrontCheckImageImage(base64EncodedString);
                    } catch (UnsupportedEncodingException uee) {
                        Log.e(LOG_TAG, uee.getMessage(), uee);
                    } catch (Exception e) {
                        Log.e(LOG_TAG, e.getMessage(), e);
                    } finally {
                        // The finally block always reports back once the try is entered; on
                        // failure response is still null, so the listener must accept a null
                        // response.
                        if (mRdcServiceListener != null)
                            mRdcServiceListener.onImageUploaded(response, RdcService.RDC_UPLOAD_FRONT_IMAGE);
                    }
                    break;
                case RDC_UPLOAD_BACK_IMAGE:
                    // Same flow as the front image, reading the back bytes and reporting with
                    // RDC_UPLOAD_BACK_IMAGE.
                    base64EncodedString = Base64.encodeToString(RdcShareObject.getInstance().getBackCheckBytes(), Base64.URL_SAFE);
                    Log.v(LOG_TAG, "base64EncodedString length = " + base64EncodedString.length());

                    try {
                        Log.v(LOG_TAG, "RdcService : onHandleIntent() calling uploadRDCBackCheckImageImage ");
                        response = AppManager.getInstance().getRdcManager().uploadRDCBackCheckImageImage(base64EncodedString);
                    } catch (UnsupportedEncodingException uee) {
                        Log.e(LOG_TAG, uee.getMessage(), uee);
                    } catch (Exception e) {
                        Log.e(LOG_TAG, e.getMessage(), e);
                    } finally {
                        if (mRdcServiceListener != null)
                            mRdcServiceListener.onImageUploaded(response, RdcService.RDC_UPLOAD_BACK_IMAGE);
                    }
                    break;
                case RDC_SUBMIT:
                    RdcShareObject rdcShareObject = RdcShareObject.getInstance();
                    // The dollar sign is escaped because a bare $ is an end anchor in a regex;
                    // every '$' is removed and other characters stay, so "$1,250.00" becomes
                    // "1,250.00".
                    try {
                        // Strip the currency symbol from the amount
                        String amount = rdcShareObject.getAmount().replaceAll("\\$", "");

                        boolean isEvalRisk = intent.getBooleanExtra(INTENT_EXTRA_EVAL_RISK, true);
                        rdcSubmitResponse = AppManager.getInstance().getRdcManager().submitRdc(
                                rdcShareObject.getAccountId(),
                                rdcShareObject.getLimit(),
                                amount,
                                isEvalRisk);
                    } catch (Exception e) {
                        Log.e(LOG_TAG, e.getMessage(), e);
                    } finally {
                        // rdcSubmitResponse is null here when getAmount() returned null or
                        // submitRdc threw.
                        if (mRdcServiceListener != null)
                            mRdcServiceListener.onRdcSubmit(rdcSubmitResponse);
                    }
                    break;
                // Unknown codes are only logged and no callback is made.
                default:
                    Log.v(LOG_TAG, "Request must not be default, debug it");
            }
        } else {
            Log.v(LOG_TAG, "Intent must not null, debug it.");
        }

        Log.v(LOG_TAG, "RdcService : onHandleIntent() END");
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.v(LOG_TAG, "onBind method");
        return mRdcBinder;
    }

    /**
     * Hands the running instance to a client in the same process so it can call
     * setRdcServiceListener.
     */
    public class RdcBinder extends Binder {
        public RdcService getService() {
            return RdcService.this;
        }
    }

    /**
     * onImageUploaded gets RDC_UPLOAD_FRONT_IMAGE or RDC_UPLOAD_BACK_IMAGE as requestFor, so one
     * method serves both sides.
     */
    public interface RdcServiceListener {

        void onAccountDetails(APIResponse apiResponse);

        void onRdcSubmit(RDCSubmitResponse rdcSubmitResponse);

        void onImageUploaded(APIResponse apiResponse, int requestFor);

    }
}
