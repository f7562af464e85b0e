/*
 * Fetches the details of one transfer off the main thread, then on the main thread shows an error
 * or adds a transfer detail fragment on top of the current screen. The constructor stores the
 * fragment manager, activity, container id and tag. doInBackground takes the transfer manager from
 * the app manager and keeps the response in a field for onPostExecute. Errors go down one of two
 * paths: three listed codes are mapped to an app-built error, and any other error is shown as
 * received.
 */
package com.dralevan.MobileBanking.activity.asynctasks;

import android.os.AsyncTask;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.activity.fragments.ActivityTransferDetailsFragment;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.TransferManager;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.BaseTransfer;

public class FetchTransferDetailTask extends AsyncTask<BaseTransfer, Void, Void> {
    private static String LOG_TAG = "Activity-FetchPaymentDetailTask";
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
    //Activity objects
    private AppManager mAppManager = null;
    private BaseTransfer mTransfer = null;
    private TransferManager mTransferManager = null;
    private BaseActivity mBaseNavigationActivity = null;
    private FragmentManager mFragmentManager = null;
    private String mFragmentTag = null;
    private int mContainerId;
    /**
     * Written only when a request is sent; if it is still null in onPostExecute, a generic error
     * is shown.
     */
    private APIResponse transferDetailsResponse = null;

    public FetchTransferDetailTask(FragmentManager fragmentManager, AppManager appManager, BaseActivity baseActivity, int
            containerId, String tag) {
        mFragmentManager = fragmentManager;
        mAppManager = appManager;
        mBaseNavigationActivity = baseActivity;
        mContainerId = containerId;
        mFragmentTag = tag;
    }

    @Override
    protected Void doInBackground(BaseTransfer... baseTransfers) {
        // Only the first transfer is used, so execute needs at least one argument or this line
        // throws ArrayIndexOutOfBoundsException.
        mTransfer = baseTransfers[0];
        if (mAppManager != null) {
            mTransferManager = mAppManager.getTransferManager();
        }

        // The transfer, its ID and the manager must all be non-null, or no request is sent and the
        // response stays null.
        if (mTransfer != null && mTransfer.getTransferId() != null && mTransferManager != null) {
            LOGGER.d("Going to fetch transfer details");
            transferDetailsResponse = mTransferManager.retrieveTransferDetails(mTransfer.getTransferId());
        }   else    {
            LOGGER.d("Transfer Id or Transfer manager is null, Request NOT sent, debug it.");
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (transferDetailsResponse != null)    {
            // These codes are shown with the app's own message for the code instead of the server's error
            if (transferDetailsResponse.getError() != null && transferDetailsResponse.getError().getCode() != null &&
                    (transferDetailsResponse.getError().getCode().equals("USB_BUS_113") ||
                    transferDetailsResponse.getError().getCode().equals("USB_BUS_122")   ||
                    transferDetailsResponse.getError().getCode().equals("USB_BUS_121"))) {
                // The code was checked for null before the equals calls; it is passed to
                // AppManager.errorForCode, and that result is shown instead of the response's own
                // error.
                mBaseNavigationActivity.showAPIError(AppManager.errorForCode(transferDetailsResponse.getError().getCode()));
            } else if (transferDetailsResponse.getError() != null) {
                // Any error with a null code or a code outside the three above is shown as it came
                // back.
                mBaseNavigationActivity.showAPIError(transferDetailsResponse.getError());
            } else {
                mBaseNavigationActivity.stopProgressDialog();
                ActivityTransferDetailsFragment transferDetailsFragment = new ActivityTransferDetailsFragment();
                // The fragment gets details read back from the transfer manager after the request;
                // mTransfer itself is used only for its ID.
                transferDetailsFragment.setTransferDetail(mTransferManager.getTransferDetails());

                // Matching ignores case: a tag such as "TransferHistory" becomes "transferhistory"
                // and sets the flag to true; a null tag throws here.
                if (mFragmentTag.toLowerCase().contains("history")) {
                    transferDetailsFragment.setFromHistory(true);
                } else {
                    transferDetailsFragment.setFromHistory(false);
                }

                androidx.fragment.app.FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                // add leaves the current fragment in the container underneath, and
                // addToBackStack(null) lets Back remove the detail fragment.
                fragmentTransaction.add(mContainerId, transferDetailsFragment, mFragmentTag);
                fragmentTransaction.addToBackStack(null);
                // Commits even after the activity has saved its state, so a late-finishing task
                // does not throw, at the risk of losing the transaction on restore.
                fragmentTransaction.commitAllowingStateLoss();

            }
        }   else    {
            mBaseNavigationActivity.showAPIError(APIError.genericError());
        }
    }
}
