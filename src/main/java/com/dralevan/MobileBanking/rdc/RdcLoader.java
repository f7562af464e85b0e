/*
 * Starts the remote deposit flow: it checks outage and camera preconditions, binds to RdcService,
 * asks it for deposit accounts, and turns the service's callbacks into dialogs, shared deposit
 * data and activity launches. handleRdcPreConditionChecks records a pending request code and
 * binds. mServiceConnection sends that request once the binder arrives and registers
 * mRdcServiceListener, whose three callbacks post their work to the current activity's UI thread.
 * The host activity, the pending request, the bound flag and the deposit activity are static, so
 * every instance shares them and the most recently constructed loader decides where dialogs
 * appear. setRdcIntercom must be called before image or submit results come back, because those
 * paths call the intercom directly.
 */
package com.dralevan.MobileBanking.rdc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import androidx.fragment.app.DialogFragment;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdc.services.RdcService;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.managers.AccountsManager;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.RDCManager;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.RDCAccount;
import com.dralevan.common.objects.RDCSubmitResponse;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.List;

/**
 * Instances share the static fields, but the service reference and the connection belong to each
 * instance, so unbinding has to go through the same loader that bound.
 */
public class RdcLoader {
    private static String LOG_TAG = "RDC-RdcLoader";
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

    /**
     * Request code handed to RdcService when the connection is established; -1 means nothing is
     * pending. handleRdcPreConditionChecks sets it to 1 before binding and nothing in this class
     * resets it, so every later connection sends it again.
     */
    private static int mRdcServiceRequestToSendUponConnection = -1;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; unBindRdcService checks it
     * before unbinding.
     */
    public static boolean isBound = false;
    /**
     * Deposit activity registered through setmRdcActivity; the listener uses it to stop its
     * progress dialog and to show API errors, and onAccountDetails and onRdcSubmit check it for
     * null first.
     */
    public static RdcActivityDeposit mRdcActivity = null;
    /**
     * Fragment tag used for every status dialog this class shows.
     */
    public static final String TAG_DIALOG = "TagDialog";
    /**
     * Activity that hosts dialogs and progress indicators and starts the service and deposit
     * screens; because it is static, each new loader replaces it for all instances.
     */
    protected static BaseActivity sActivity;
    /**
     * Callback into the deposit screen for image and submit results; null until setRdcIntercom is
     * called.
     */
    private RdcActivityDeposit.RdcIntercom rdcIntercom;
    public static void setmRdcActivity(RdcActivityDeposit rdcActivity) {
        mRdcActivity = rdcActivity;
    }

    /**
     * Only stores the activity; nothing is bound until handleRdcPreConditionChecks or
     * bindRdcService runs.
     */
    public RdcLoader(BaseActivity activity) {
        sActivity = activity;
    }
    /**
     * Binds through the application context with BIND_AUTO_CREATE, which creates RdcService if it
     * is not running; the result arrives later on mServiceConnection.
     */
    public void bindRdcService(Context context) {
        LOGGER.d("bindRdcService() START");
        Intent lBindIntent = new Intent(AllyBankApplication.getAppContext(), RdcService.class);
        AllyBankApplication.getAppContext().bindService(lBindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        LOGGER.d("bindRdcService() END");
    }
    public void unBindRdcService() {
        LOGGER.d("unBindRdcService() START");
        // Unbinds only when a service reference exists and the bound flag is set, so a connection
        // that never completed is not unbound.
        if (mRdcService != null && AllyBankApplication.getAppContext() != null && mServiceConnection != null && isBound) {
            AllyBankApplication.getAppContext().unbindService(mServiceConnection);
        }
        LOGGER.d("unBindRdcService() END");
    }

    /**
     * Runs the entry checks for a deposit in a fixed order: outage, then camera, then account
     * loading. When a check fails, a status dialog replaces the progress indicator. When accounts
     * are requested, the progress indicator stays up until onAccountDetails stops it.
     */
    public void handleRdcPreConditionChecks() {
        LOGGER.d("handleRdcPreConditionChecks() START");
        sActivity.startProgressDialog(false);

        // check for RDC outage if so display outage error dialog.
        DialogFragment lDialogFragment = null;
        // Any exception inside the checks is logged and reported with the failed-to-get-accounts
        // dialog; whenever a dialog is shown below, the progress dialog started above is stopped
        // first.
        try {
            // Each link of the chain is null-checked, so a missing manager or username skips the
            // outage test instead of throwing; a non-null outage entry for the key selects the
            // outage dialog.
            if (AppManager.getInstance() != null && AppManager.getInstance().getAuthManager() != null && AppManager.getInstance().getAuthManager().getUsername() != null &&
                    AppManager.getInstance().getAuthManager().getUsername().getOutage("OutageName") != null) {
                LOGGER.d("handleRdcPreConditionChecks() show outage error dialog");
                lDialogFragment = RdcFragmentDialogStatus.newInstance(4);
            } else if (!sActivity.getPackageManager().hasSystemFeature("android.hardware.camera")) {
                // check for camera.  if no camera then display error dialog.
                LOGGER.d("handleRdcPreConditionChecks() show no camera error dialog");
                lDialogFragment = RdcFragmentDialogStatus.newInstance(8);
            } else {

                // The manager's cached list is cleared first, so the emptiness check below is true
                // whenever the list exists and the accounts are requested on every call;
                // onAccountDetails later reads the accounts from this same manager.
                List<RDCAccount> lEligibleForDepositsEnrichedRDCAccounts = AppManager.getInstance().getRdcManager().getAccounts();
                if (lEligibleForDepositsEnrichedRDCAccounts != null)
                    lEligibleForDepositsEnrichedRDCAccounts.clear();

                if (lEligibleForDepositsEnrichedRDCAccounts == null ||
                        (lEligibleForDepositsEnrichedRDCAccounts != null && lEligibleForDepositsEnrichedRDCAccounts.isEmpty())) {

                    // request the accounts from the service once it is connected
                    mRdcServiceRequestToSendUponConnection = 1;
                    LOGGER.d("handleRdcPreConditionChecks() calling bindRdcService() ");
                    bindRdcService(sActivity);
                }
            }
        } catch (Exception e) {
            LOGGER.e("Exception in handleRdcPreConditionChecks(), e::" + e.getMessage());
            lDialogFragment = RdcFragmentDialogStatus.newInstance(21, sActivity.getString(R.string.rdc_fragment_dialog_status_error_failed_to_get_accounts));
        }

        // A null fragment means the account request is in flight, so the progress dialog is left
        // running for the listener to stop.
        if (lDialogFragment != null) {
            sActivity.stopProgressDialog();
            lDialogFragment.show(sActivity.getSupportFragmentManager(), TAG_DIALOG);
        }
        LOGGER.d("handleRdcPreConditionChecks() END");
    }

    /**
     * Set on connection and cleared on disconnection; unBindRdcService requires it to be non-null.
     */
    private RdcService mRdcService = null;
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        // Called when the connection to the service is lost; clearing both fields makes
        // unBindRdcService skip the unbind.
        public void onServiceDisconnected(ComponentName name) {
            LOGGER.d("mServiceConnection : onServiceDisonnected() START");
            mRdcService = null;
            isBound = false;
            LOGGER.d("mServiceConnection : onServiceDisonnected() END");
        }

        // The binder is cast to RdcService.RdcBinder. The listener is registered before the
        // pending request is sent, so the reply already has a receiver.
        public void onServiceConnected(ComponentName name, IBinder service) {
            LOGGER.d("mServiceConnection : onServiceConnected() START");
            isBound = true;
            mRdcService = ((RdcService.RdcBinder)service).getService();
            mRdcService.setRdcServiceListener(mRdcServiceListener);

            LOGGER.d("mRdcServiceRequestToSendUponConnection = " + mRdcServiceRequestToSendUponConnection);
            if (mRdcServiceRequestToSendUponConnection != -1) {
                // The request reaches the service as a start command carrying the code under the
                // extra IntentExtraRequest; after handleRdcPreConditionChecks, for example, the
                // extra holds 1.
                Intent lRequestIntntent = new Intent(sActivity, RdcService.class);
                lRequestIntntent.putExtra("IntentExtraRequest", mRdcServiceRequestToSendUponConnection);
                sActivity.startService(lRequestIntntent);
            }
            LOGGER.d("mServiceConnection : onServiceConnected() END");
        }
    };

    /**
     * Handles the results the Rdc service reports back and updates the UI accordingly.
     */
    private RdcService.RdcServiceListener mRdcServiceListener = new RdcService.RdcServiceListener() {

        // Handles the account list reply. Success needs a response without an error and a
        // non-empty account list in RDCManager, and it opens the deposit screen. A response with
        // status -1 shows its API error. Any other failure maps the error code to a status dialog
        // and an analytics event.
        public void onAccountDetails(final APIResponse accountsResponse) {

            LOGGER.d("RdcServiceListener() - onAccountDetails START");
            // Posted to the UI thread because it shows dialogs and finishes and starts activities,
            // which must happen on the main thread.
            sActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Stop Progress Dialog
                    if (sActivity.isDialogShowing()) {
                        LOGGER.d("RdcServiceListener() - onAccountDetails stopping sActivity progress dialog");
                        sActivity.stopProgressDialog();
                    }
                    if (mRdcActivity != null && mRdcActivity.isDialogShowing()) {
                        LOGGER.d("RdcServiceListener() - onAccountDetails stopping mRdcActivity progress dialog");
                        mRdcActivity.stopProgressDialog();
                    }

                    // get account details rdc manager
                    RDCManager lRdcManger = null;
                    // If the manager cannot be reached it stays null, which sends control to the
                    // error branches below.
                    try {
                        lRdcManger = AppManager.getInstance().getRdcManager();
                    } catch (Exception e) {
                        LOGGER.e("Exception while getting instance of RdcManager, e::" + e.getMessage());
                    }

                    if (accountsResponse != null && accountsResponse.getError() == null && lRdcManger != null && lRdcManger.getAccounts() != null && !lRdcManger.getAccounts().isEmpty()) {

                        // With exactly one account, its nickname, masked number, balance, id and
                        // remaining limit are copied into the shared RdcShareObject. The static
                        // flag tells RdcHomeFragment whether the single-account or the
                        // multi-account case applies.
                        if (1 == lRdcManger.getAccounts().size()) {
                            //get single accounts details
                            RDCAccount rdcAccount = lRdcManger.getAccounts().get(0);

                            RdcShareObject mShareObj = RdcShareObject.getInstance();
                            mShareObj.setAccountName(rdcAccount.getAccountNickName());
                            mShareObj.setmAccountNumber(rdcAccount.getMaskedAccountNumber());
                            mShareObj.setAvailableBalance(rdcAccount.getAvailableBalancePvtEncrypt());
                            mShareObj.setAccountId(rdcAccount.getAccountId());
                            mShareObj.setLimit(rdcAccount.getRemainingAmountLimit());

                            RdcHomeFragment.isSingleAccountAvailable = true;
                        } else {
                            //multiple accounts
                            RdcHomeFragment.isSingleAccountAvailable = false;
                        }
                        // The current activity's class name decides whether that activity is
                        // closed before the deposit screen opens.
                        ComponentName componentInfo = sActivity.getComponentName();
                        LOGGER.d("componentInfo name:: " + componentInfo.getClassName());

                        AccountsManager lAccountManager = null;
                        try {
                            lAccountManager = AppManager.getInstance().getAccountsManager();
                        } catch (Exception e) {
                            LOGGER.e("Error while fetching Accounts manager instance:: " + e.getMessage());
                        }

                        if (lAccountManager != null && lAccountManager.getInternalAccounts() != null) {
                            // The activity is finished when there is more than one internal
                            // account and its class name lacks Dashboard, or exactly one account
                            // and its class name lacks AccountDetail. For example, three accounts
                            // with an activity named AccountDetailActivity finishes it, and zero
                            // accounts never finishes it.
                            if ((lAccountManager.getInternalAccounts().size() > 1 && !componentInfo.getClassName().contains("Dashboard")) ||
                                    (lAccountManager.getInternalAccounts().size() == 1 && !componentInfo.getClassName().contains("AccountDetail")))
                                sActivity.finish();
                        }

                        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing RdcActivityDeposit in
                        // the task to the front instead of creating another one.
                        Intent i = new Intent(AllyBankApplication.getAppContext(), RdcActivityDeposit.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        sActivity.startActivity(i);

                    } else if (accountsResponse != null && accountsResponse.getOPStatus() == -1) {
                        // Reached when the response reports status -1 but did not pass the success
                        // test; its error goes to the activity's generic API error display.
                        sActivity.showAPIError(accountsResponse.getError());
                    } else {
                        APIError lError = null;
                        if (accountsResponse != null)
                            lError = accountsResponse.getError();

                        // Known codes pick the status dialog type: USB_BUS_114 uses 4 (the same
                        // type as the outage check), USB_BUS_113 uses 1, USB_BUS_122 uses 2,
                        // USB_BUS_121 uses 3 with the server description, and any other code uses
                        // 21 with the description. Each dialog is shown only while the activity is
                        // resumed, since committing a fragment after its state is saved throws;
                        // the analytics event is sent either way.
                        if (lError != null) {
                            if (lError.getCode().equalsIgnoreCase("USB_BUS_114")) {
                                BaseActivity.ActivityState uiState = sActivity.getUiState();
                                if (uiState == BaseActivity.ActivityState.RESUMED) {
                                    DialogFragment dialogFragment = RdcFragmentDialogStatus.newInstance(4);
                                    dialogFragment.show(sActivity.getSupportFragmentManager(), TAG_DIALOG);
                                }
                                SiteCatalyst.getInstance().setSiteCatalystPageNameAndSendwithEvents(sActivity.getString(R.string.pagename_rdc), sActivity.getString(R.string.sitesection_outage), sActivity.getString(R.string.subchannel_channel),
                                        SiteCatalyst.getInstance().setSiteCatalystEvent(sActivity.getString(R.string.eventname_user_error),
                                                sActivity.getString(R.string.eventvalue_deposit_ineligible_message), null));

                            } else if (lError.getCode().equalsIgnoreCase("USB_BUS_113")) {
                                BaseActivity.ActivityState uiState = sActivity.getUiState();
                                if (uiState == BaseActivity.ActivityState.RESUMED) {
                                    DialogFragment dialogFragment = RdcFragmentDialogStatus.newInstance(1);
                                    dialogFragment.show(sActivity.getSupportFragmentManager(), TAG_DIALOG);
                                }
                                SiteCatalyst.getInstance().setSiteCatalystPageNameAndSendwithEvents(sActivity.getString(R.string.pagename_rdc), sActivity.getString(R.string.sitesection_outage), sActivity.getString(R.string.subchannel_channel),
                                        SiteCatalyst.getInstance().setSiteCatalystEvent(sActivity.getString(R.string.eventname_user_error),
                                                sActivity.getString(R.string.eventvalue_deposit_unplanned_outage_message), null));
                            } else if (lError.getCode().equalsIgnoreCase("USB_BUS_122")) {
                                BaseActivity.ActivityState uiState = sActivity.getUiState();
                                if (uiState == BaseActivity.ActivityState.RESUMED) {
                                    DialogFragment dialogFragment = RdcFragmentDialogStatus.newInstance(2);
                                    dialogFragment.show(sActivity.getSupportFragmentManager(), TAG_DIALOG);
                                }
                                SiteCatalyst.getInstance().setSiteCatalystPageNameAndSendwithEvents(sActivity.getString(R.string.pagename_rdc), sActivity.getString(R.string.sitesection_outage), sActivity.getString(R.string.subchannel_channel),
                                        SiteCatalyst.getInstance().setSiteCatalystEvent(sActivity.getString(R.string.eventname_user_error),
                                                sActivity.getString(R.string.eventvalue_deposit_planned_outage_message), null));
                            } else if (lError.getCode().equalsIgnoreCase("USB_BUS_121")) {
                                BaseActivity.ActivityState uiState = sActivity.getUiState();
                                if (uiState == BaseActivity.ActivityState.RESUMED) {
                                    DialogFragment dialogFragment = RdcFragmentDialogStatus.newInstance(3, lError.getDescription());
                                    dialogFragment.show(sActivity.getSupportFragmentManager(), TAG_DIALOG);
                                }
                                SiteCatalyst.getInstance().setSiteCatalystPageNameAndSendwithEvents(sActivity.getString(R.string.pagename_rdc), sActivity.getString(R.string.sitesection_outage), sActivity.getString(R.string.subchannel_channel),
                                        SiteCatalyst.getInstance().setSiteCatalystEvent(sActivity.getString(R.string.eventname_user_error),
                                                sActivity.getString(R.string.eventvalue_deposit_planned_outage_message), null));
                            } else {
                                BaseActivity.ActivityState uiState = sActivity.getUiState();
                                if (uiState == BaseActivity.ActivityState.RESUMED) {
                                    DialogFragment dialogFragment = RdcFragmentDialogStatus.newInstance(21, lError.getDescription());
                                    dialogFragment.show(sActivity.getSupportFragmentManager(), TAG_DIALOG);
                                }
                                SiteCatalyst.getInstance().setSiteCatalystPageNameAndSendwithEvents(sActivity.getString(R.string.pagename_rdc), sActivity.getString(R.string.sitesection_outage), sActivity.getString(R.string.subchannel_channel),
                                        SiteCatalyst.getInstance().setSiteCatalystEvent(sActivity.getString(R.string.eventname_user_error),
                                                sActivity.getString(R.string.eventvalue_deposit_planned_outage_message), null));
                            }
                        } else {
                            // With no error object, for example a null response or an empty
                            // account list, both the analytics event and the generic
                            // failed-to-get-accounts dialog depend on the activity being resumed.
                            BaseActivity.ActivityState uiState = sActivity.getUiState();
                            if (uiState == BaseActivity.ActivityState.RESUMED) {
                                SiteCatalyst.getInstance().setSiteCatalystPageNameAndSendwithEvents(sActivity.getString(R.string.pagename_rdc), sActivity.getString(R.string.sitesection_outage), sActivity.getString(R.string.subchannel_channel),
                                        SiteCatalyst.getInstance().setSiteCatalystEvent(sActivity.getString(R.string.eventname_user_error),
                                                sActivity.getString(R.string.eventvalue_deposit_planned_outage_message), null));

                                DialogFragment dialogFragment = RdcFragmentDialogStatus.newInstance(21, sActivity.getString(R.string.rdc_fragment_dialog_status_error_failed_to_get_accounts));
                                dialogFragment.show(sActivity.getSupportFragmentManager(), TAG_DIALOG);
                            }
                        }
                    }
                }
            });

            LOGGER.d("RdcServiceListener() - onAccountDetails END");
        }

        // Handles the verification result for a check image: imageType 2 is the front and 3 is the
        // back, and any other value only triggers updateImages on success.
        public void onImageUploaded(final APIResponse imageuploadResponse, final int imageType) {

            LOGGER.d("RdcServiceListener : onImageUploaded() START");
            sActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LOGGER.d("RdcServiceListener : onImageUploaded() : run() START");
                    if (sActivity.isDialogShowing()) {
                        LOGGER.d("RdcServiceListener() - onImageUploaded stopping progress dialog");
                        sActivity.stopProgressDialog();
                    }

                    // On success only the side's status text changes, and then the intercom
                    // refreshes the displayed images.
                    if (imageuploadResponse != null && imageuploadResponse.getError() == null) {
                        if (imageType == 2) {
                            RdcShareObject.getInstance().setFrontImageCheckServiceStatus("RDC Image Verify service Stopped with Success result");
                        } else if (imageType == 3) {
                            RdcShareObject.getInstance().setBackImageCheckServiceStatus("RDC Image Verify service Stopped with Success result");
                        }
                        getRdcIntercom().updateImages();
                    } else {
                        // This branch also runs when imageuploadResponse is null, which is treated
                        // as a failure with no error code.
                        String errorCode = imageuploadResponse != null ? imageuploadResponse.getError().getCode() : null;
                        // Codes 1011 and 1000 are shown as API errors on the deposit activity, and
                        // the stored image bytes stay in place.
                        if ("1011".equals(errorCode) || "1000".equals(errorCode)) {
                            mRdcActivity.showAPIError(AppManager.errorForCode(errorCode));
                        } else {
                            // Any other failure drops the stored bytes for that side and passes
                            // the side's tag to the intercom's onDone, so that side no longer
                            // holds an image.
                            if (imageType == 2) {
                                RdcShareObject.getInstance().setFrontCheckBytes(null);
                                RdcShareObject.getInstance().setFrontImageCheckServiceStatus("RDC Image Verify service Stopped with Failure result");
                                getRdcIntercom().onDone("TagFrontOfCheck");
                            } else if (imageType == 3) {
                                RdcShareObject.getInstance().setBackCheckBytes(null);
                                RdcShareObject.getInstance().setBackImageCheckServiceStatus("RDC Image Verify service Stopped with Failure result");
                                getRdcIntercom().onDone("TagBackOfCheck");
                            }
                        }
                    }
                    LOGGER.d("RdcServiceListener : onImageUploaded() : run() END");
                }
            });
            LOGGER.d("RdcServiceListener : onImageUploaded() END");
        }
        @Override
        public void onRdcSubmit(RDCSubmitResponse rdcSubmitResponse) {
            LOGGER.d("RdcServiceListener : onRdcSubmit() START ");
            sActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LOGGER.d("RdcServiceListener : onRdcSubmit() run START ");

                    if (rdcSubmitResponse != null) {
                        if (rdcSubmitResponse.getOPStatus() == -1 && rdcSubmitResponse.getError() != null) {
                            // The registered deposit activity shows the error when there is one;
                            // otherwise the host activity does.
                            if (mRdcActivity != null)
                                mRdcActivity.showAPIError(rdcSubmitResponse.getError());
                            else {
                                sActivity.showAPIError(rdcSubmitResponse.getError());
                            }
                        } else if (rdcSubmitResponse != null) {
                            rdcIntercom.handleRdcSubmitResponse(rdcSubmitResponse);
                        }
                    } else {
                        LOGGER.d("Inside unplanned outage");
                        // Stop Progress Dialog
                        if (sActivity.isDialogShowing()) {
                            LOGGER.d("handleRdcSubmitResponse() stopping progress dialog");
                            sActivity.stopProgressDialog();
                        }
                        // Status type 1, the same type used for USB_BUS_113, is shown whenever the
                        // host activity is resumed.
                        int errorType = 1;
                        BaseActivity.ActivityState uiState = sActivity.getUiState();
                        DialogFragment dialogFragment = null;
                        if (uiState == BaseActivity.ActivityState.RESUMED) {
                            if (errorType != -1) {
                                dialogFragment = RdcFragmentDialogStatus.newInstance(errorType);
                            }
                            if (dialogFragment != null) {
                                // The dialog class receives the intercom before the dialog is
                                // shown, so the dialog can call back into the same deposit screen.
                                RdcFragmentDialogStatus.setRdcFragmentsIntercom(rdcIntercom);
                                dialogFragment.show(sActivity.getSupportFragmentManager(), TAG_DIALOG);
                            }
                        }

                    }
                }
            });
            LOGGER.d("RdcServiceListener : onRdcSubmit() END");
        }
    };


    /**
     * Returns the intercom set by setRdcIntercom; the image callbacks call it without checking for
     * null.
     */
    public RdcActivityDeposit.RdcIntercom getRdcIntercom() {
        return rdcIntercom;
    }

    /**
     * Must be called before an image upload or submit result arrives, because those callbacks use
     * the stored intercom.
     */
    public void setRdcIntercom(RdcActivityDeposit.RdcIntercom rdcIntercom) {
        this.rdcIntercom = rdcIntercom;
    }
}
