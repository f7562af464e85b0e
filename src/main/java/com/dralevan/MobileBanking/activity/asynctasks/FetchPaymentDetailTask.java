/*
 * Fetches the details of one scheduled bill payment off the main thread, then on the main thread
 * either shows an API error or adds a bill-pay detail fragment on top of the current screen. The
 * constructor stores the fragment manager, activity, container id and tag. doInBackground takes
 * the bill-pay manager from the app manager and keeps the response in a field for onPostExecute.
 * On success the payment details are read back from the same manager and handed to the fragment
 * with the payment.
 */
package com.dralevan.MobileBanking.activity.asynctasks;

import android.os.AsyncTask;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.activity.fragments.ActivityBillPayDetailsFragment;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.BillPayManager;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.ScheduledPayment;

public class FetchPaymentDetailTask extends AsyncTask<ScheduledPayment, Void, Void> {
    private static String LOG_TAG = "Activity-" + FetchPaymentDetailTask.class.getSimpleName();
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
    //Activity objects
    private AppManager mAppManager = null;
    /**
     * Written only when a request is sent; if it is still null in onPostExecute, a generic error
     * is shown.
     */
    private APIResponse billPayDetailsResponse = null;
    private ScheduledPayment mPayment = null;
    private BillPayManager mBillPayManager = null;
    private BaseActivity mBaseNavigationActivity = null;
    private FragmentManager mFragmentManager = null;
    private String mFragmentTag = null;
    private int mContainerId;

    public FetchPaymentDetailTask(FragmentManager fragmentManager, AppManager appManager, BaseActivity baseActivity, int
            containerId, String tag) {
        mFragmentManager = fragmentManager;
        mAppManager = appManager;
        mBaseNavigationActivity = baseActivity;
        mContainerId = containerId;
        mFragmentTag = tag;
    }

    @Override
    protected Void doInBackground(ScheduledPayment... payment) {
        // Only the first argument is used, so execute needs at least one payment or this line
        // throws ArrayIndexOutOfBoundsException.
        mPayment = payment[0];
        if (mAppManager != null) {
            mBillPayManager = mAppManager.getBillPayManager();
        }

        // The request is sent only when the payment, its ID and the manager are all non-null;
        // otherwise the response stays null.
        if (mPayment != null && mPayment.getPaymentID() != null && mBillPayManager != null) {
            LOGGER.d("Going to fetch bill pay details");
            billPayDetailsResponse = mBillPayManager.retrievePaymentDetails(mPayment.getPaymentID());
        }
        else    {
            LOGGER.d("Payment Id or BillPay manager is null, Request NOT sent, debug it.");
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (billPayDetailsResponse != null) {
            if (billPayDetailsResponse.getError() != null) {
                mBaseNavigationActivity.showAPIError(billPayDetailsResponse.getError());
            }else if (billPayDetailsResponse.getError() == null) {
                // The progress dialog is stopped here, before the fragment is built.
                mBaseNavigationActivity.stopProgressDialog();
                ActivityBillPayDetailsFragment billPayDetailFragment = new ActivityBillPayDetailsFragment();

                // The nickname is copied only when it is present and not empty, so a missing or
                // blank nickname keeps the payment's own value.
                if (mBillPayManager.getPaymentDetails() != null && mBillPayManager.getPaymentDetails().getAccountNickName() != null &&
                        mBillPayManager.getPaymentDetails().getAccountNickName().length() > 0) {
                    mPayment.setFromAccountNickName(mBillPayManager.getPaymentDetails().getAccountNickName());
                }
                billPayDetailFragment.setPayment(mPayment);

                billPayDetailFragment.setPaymentDetails(mBillPayManager.getPaymentDetails());

                // Matching ignores case, so a tag such as "BillPayHistory" lowercases to
                // "billpayhistory", contains "history" and sets the flag to true; the tag must be
                // non-null or toLowerCase throws.
                if (mFragmentTag.toLowerCase().contains("history")) {
                    billPayDetailFragment.setFromHistory(true);
                } else {
                    billPayDetailFragment.setFromHistory(false);
                }

                androidx.fragment.app.FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                // add keeps the current fragment in the container underneath, and the back-stack
                // entry lets Back remove the detail fragment again.
                fragmentTransaction.add(mContainerId, billPayDetailFragment, mFragmentTag);
                fragmentTransaction.addToBackStack(null);
                // Commits even if the activity has already saved its state, which can happen when
                // the task finishes late; the transaction may then be lost if the activity is
                // restored.
                fragmentTransaction.commitAllowingStateLoss();
            }
        }    else   {
            mBaseNavigationActivity.showAPIError(APIError.genericError());
        }
    }
}
