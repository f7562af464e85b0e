/*
 * Decides, after login, whether to open the dashboard or one account's details screen.
 * loadDashBoard shows a progress dialog, and a background task registers this loader as the
 * AccountsManager listener and requests the internal accounts summary, whose answer arrives in
 * receivedInternalAccountsSummary. With more than one account the dashboard opens; with exactly
 * one, pending and then posted transaction history are requested in separate AsyncTasks, and the
 * posted-history callback opens AccountDetailsActivity. mAccountsManager is set only by the
 * summary task, so the two history tasks depend on it having run first; isFISExpressDown is set in
 * the posted-history callback and read when the intent is built.
 */
package com.dralevan.MobileBanking.accounts;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.managers.AccountsManager;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.Account;
import com.dralevan.common.objects.CDAccountDetail;
import com.dralevan.common.objects.TransactionDetail;
import com.dralevan.common.objects.TransactionImages;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.ArrayList;
import java.util.HashMap;

public class DashboardLoader implements
		AccountsManager.AccountsManagerListener {

	private static String LOG_TAG = "Dashboard-DashboardLoader";
	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

    /**
     * Intent extra key under which the single Account is handed to AccountDetailsActivity.
     */
    public static String KEY_ACCOUNT = "account";
    public static String SELECTED_ACCOUNT_INDEX = "mSelectedAccountIndex";
    public static String IS_FIS_EXPRESS_DOWN = "isFISExpressDown";

	/**
	 * Filled on the UI thread from the AccountsManager's internal account list, not from the
	 * response object.
	 */
	private ArrayList<Account> mAccounts;
	private BaseActivity mActivity;
	/**
	 * Assigned in FetchAccountsSummary and reused by both transaction-history tasks without a
	 * fresh lookup.
	 */
	private AccountsManager mAccountsManager;
	
	/**
	 * Becomes true only when posted history fails with USB_SYS_058, and is sent as the
	 * "FISExpressDown" extra with the account.
	 */
	private boolean isFISExpressDown = false;
	
	public DashboardLoader(BaseActivity activity){
		this.mActivity = activity;
	}
	
	/**
	 * Loads & Launches Dashboard depending on the availability of the number of accounts
	 */
	public void loadDashBoard(){
		// Dialog work is posted to the UI thread; the fetch below starts without waiting for the
		// dialog to appear.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mActivity.startProgressDialog(false);
			}
		});
			
		new FetchAccountsSummary().execute();
	}
	
	@Override
	public void receivedAllAccountsSummary(APIResponse allResponse) {
		
	}

	@Override
	public void receivedInternalAccountsSummary(APIResponse internalResponse) {
		// Both status branches treat errors alike: USB_BUS_061 or USB_SYS_058 opens the dashboard
		// with the "no mobile banking accounts" message, and any other code is shown as an error.
		if (internalResponse.getOPStatus() == 0) {
			if(internalResponse.getError() != null)
			{
				// Code comparison ignores case, so "usb_bus_061" also takes the empty-dashboard
				// path.
				if(!internalResponse.getError().getCode().equalsIgnoreCase("USB_BUS_061") && 
						!internalResponse.getError().getCode().equalsIgnoreCase("USB_SYS_058")){
					mActivity.showAPIError(internalResponse.getError());
				}
				else
				{
					launchDashboardOrAccountDetails(DashboardActivity.class, null, true, mActivity.getResources().getString(R.string.dashNoMobileBankingAccounts));
				}
			}
			else
			{
				// Runs on the UI thread because every branch either launches an activity or shows
				// an error dialog.
				mActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try{
							mAccounts = AppManager.getInstance().getAccountsManager().getInternalAccounts();
							if(mAccounts!=null){
								LOGGER.d("no of accounts:: "+mAccounts.size());
								// Analytics are sent before navigating, which also clears the
								// first-load flag.
								sendLoginSitecatalyst(mAccounts, AppManager.getInstance().isFirstLoad());

								// Example: 3 accounts open the dashboard, 1 account starts the
								// pending-history request, and 0 accounts open the dashboard with
								// the zero-internal-accounts message.
								if (mAccounts.size() > 1) {
									mActivity.stopProgressDialog();
									launchDashboardOrAccountDetails(DashboardActivity.class, null, false, null);
								} else if (mAccounts.size() == 1) {
									Account currentAccount = mAccounts.get(0);

									// The progress dialog stays up across both history requests
									// and is stopped in receivedPostedTransactionHistory.
									new RetrievePendingTransactionTask().execute(currentAccount);
								} else {
									launchDashboardOrAccountDetails(DashboardActivity.class, null, true, mActivity.getResources().getString(R.string.dashZeroInternalAccounts));
								}
							}
							else{
								mActivity.showAPIError(APIError.genericError());
							}
						} catch(Exception e){
							mActivity.showAPIError(APIError.genericError());
							LOGGER.e(mActivity.getResources().getString(R.string.exception_appmanager_instance) + ":: " + e.getMessage());
						}
					}
				});
			}
		} else {
			// A failed status without an error object gives no code to test, so a generic error is
			// shown.
			if(internalResponse.getError() == null)
			{
				mActivity.showAPIError(APIError.genericError());
			}
			else
			{
				if(!internalResponse.getError().getCode().equalsIgnoreCase("USB_BUS_061") && 
						!internalResponse.getError().getCode().equalsIgnoreCase("USB_SYS_058")){
					mActivity.showAPIError(internalResponse.getError());
				}
				else
				{
					launchDashboardOrAccountDetails(DashboardActivity.class, null, true, mActivity.getResources().getString(R.string.dashNoMobileBankingAccounts));
				}
			}
		}
	}

	@Override
	public void receivedExternalAccountsSummary(APIResponse externalResponse) {
		
	}

	@Override
	public void receivedPendingTransactionHistory(
			APIResponse pendingTransactionHistoryResponse, Account account) {
		// Only a non-null response continues the chain; its content is not inspected, and a null
		// response launches nothing.
		if (pendingTransactionHistoryResponse != null) {
			Account currentAccount = account;
			new RetrievePostedTransactionTask().execute(currentAccount);

		}
		
	}

	@Override
	public void receivedPostedTransactionHistory(
			APIResponse postedTransactionHistoryResponse, Account account) {
		// Stopped before branching, so every outcome below runs with the dialog closed.
		mActivity.stopProgressDialog();
		if (postedTransactionHistoryResponse != null) {
			if (postedTransactionHistoryResponse.getError() != null) {
				// An error with a null code matches no branch, so no screen is launched.
				if (postedTransactionHistoryResponse.getError().getCode() != null) {
					String errorCode = postedTransactionHistoryResponse
							.getError().getCode();

					// Example: code "1000" shows the mapped error and stays; "USB_SYS_058" sets
					// the flag and opens details; "2000" opens details with the flag unchanged.
					if (errorCode
							.equalsIgnoreCase("1011")
							|| errorCode
									.equalsIgnoreCase("1000")) {
						mActivity.showAPIError(AppManager
								.errorForCode(errorCode));
					} else if (errorCode
							.equalsIgnoreCase("USB_SYS_058")) {
						isFISExpressDown = true;
						launchDashboardOrAccountDetails(AccountDetailsActivity.class, account, false, null);
					} else {
                          launchDashboardOrAccountDetails(AccountDetailsActivity.class, account, false, null);

                    }
				}

			} else {
				// No error: open the account details screen for the one account.
				launchDashboardOrAccountDetails(AccountDetailsActivity.class,
						account, false, null);
			}

		}

		
	}

	@Override
	public void receivedTransactionSearchResults(APIResponse toReturn,
			Account account) {
		
	}

	@Override
	public void receivedTransactionDetail(APIResponse toReturn,
			TransactionDetail detail) {
		
	}

	@Override
	public void receivedSearchTransactionDetail(APIResponse toReturn,
			TransactionDetail detail) {
		
	}

	@Override
	public void receivedTransactionCheckImages(APIResponse toReturn,
			TransactionImages images) {
	}

    @Override
    public void receivedTransactionSearchCheckImages(APIResponse toReturn, TransactionImages images) {
    }

	/**
	 * Closes the progress dialog, builds an intent for the given activity, chooses extras by
	 * target and finishes the current activity so Back does not return to it. Account extras go
	 * only with a non-null account and a class name containing "AccountDetailsActivity"; otherwise
	 * the empty-state flag and message go, with the message possibly null.
	 */
	@SuppressLint("InlinedApi")
	private void launchDashboardOrAccountDetails(Class<?> activityToLaunch,
			Account accToSend, boolean isZeroMobileBankingAccounts, String emptyMessage) {
		if (mActivity != null) {
			mActivity.stopProgressDialog();
			
			int currentapiVersion = android.os.Build.VERSION.SDK_INT;
			
			Intent dashboardIntent = new Intent(mActivity, activityToLaunch);

			// Above API 10 CLEAR_TASK is paired with NEW_TASK, which Android requires for
			// CLEAR_TASK to clear the existing task.
			if(currentapiVersion > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
				dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
						| Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			else {
				dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			}
			
			if (accToSend != null && activityToLaunch.getName().contains("AccountDetailsActivity")) {
				dashboardIntent.putExtra(KEY_ACCOUNT, accToSend);
				dashboardIntent.putExtra("FISExpressDown", isFISExpressDown);
			} else {
				dashboardIntent.putExtra("zeroMobileBankingAccountsRecieved", isZeroMobileBankingAccounts);
				dashboardIntent.putExtra("dashboardEmptyMessage", emptyMessage);
			}
			mActivity.startActivity(dashboardIntent);
			mActivity.finish();

		}

	}

	@Override
	public void updatePopReceiveCount(String count) {
		
	}

	/**
	 * Sending the login sitecatalyst with page name, section and event details.
	 * @param accounts the loaded internal accounts
	 */
    public void sendLoginSitecatalyst(ArrayList<Account> accounts,
			boolean cifSend) {
		// Chooses the analytics page: more than one account gives the multiple-accounts page; a
		// single CD account gives the single-CD page only when cifSend is true, otherwise the
		// single-accounts page; any other single account gives the single-accounts page.
		try {
			if (accounts.size() > 1) {
				// When cifSend is true, a login event carrying the user's CIF is added as context
				// data and sent with the page name.
				if (cifSend) {
					HashMap<String, Object> contextData = new HashMap<String, Object>();
					contextData = SiteCatalyst.getInstance().setSiteCatalystEvent(
							mActivity.getResources().getString(
									R.string.eventname_login),
							AppManager.getInstance().getAuthManager().getUsername().getCif(),
							contextData);
					SiteCatalyst
							.getInstance()
							.setSiteCatalystPageNameAndSendwithEvents(
									mActivity.getResources()
											.getString(
													R.string.pagename_multiple_accounts),
									mActivity.getResources().getString(
											R.string.sitesection_login), "",
									contextData);
				} else {
					SiteCatalyst
							.getInstance()
							.setSiteCatalystPageNameAndSend(
									mActivity.getResources()
											.getString(
													R.string.pagename_multiple_accounts),
									mActivity.getResources().getString(
											R.string.sitesection_login), "");
				}
			} else {
				// An empty list throws here; the catch below swallows it, so the first-load flag
				// is left set.
				Account currentAccount = accounts.get(0);
				if (currentAccount.getDetail() instanceof CDAccountDetail) {
					if (cifSend) {
						HashMap<String, Object> contextData = new HashMap<String, Object>();
						contextData = SiteCatalyst
								.getInstance()
								.setSiteCatalystEvent(
										mActivity
												.getResources()
												.getString(
														R.string.eventname_login),
										AppManager.getInstance().getAuthManager().getUsername().getCif(),
										contextData);
						SiteCatalyst
								.getInstance()
								.setSiteCatalystPageNameAndSendwithEvents(
										mActivity
												.getResources()
												.getString(
														R.string.pagename_single_cd_accounts),
										mActivity.getResources().getString(
												R.string.sitesection_login),
										"", contextData);
					} else {
						SiteCatalyst
								.getInstance()
								.setSiteCatalystPageNameAndSend(
										mActivity
												.getResources()
												.getString(
														R.string.pagename_single_accounts),
										mActivity.getResources().getString(
												R.string.sitesection_login),
										"");
					}
				} else {
					if (cifSend) {
						HashMap<String, Object> contextData = new HashMap<String, Object>();
						contextData = SiteCatalyst
								.getInstance()
								.setSiteCatalystEvent(
										mActivity
												.getResources()
												.getString(
														R.string.eventname_login),
										AppManager.getInstance().getAuthManager().getUsername().getCif(),
										contextData);
						SiteCatalyst
								.getInstance()
								.setSiteCatalystPageNameAndSendwithEvents(
										mActivity
												.getResources()
												.getString(
														R.string.pagename_single_accounts),
										mActivity.getResources().getString(
												R.string.sitesection_login),
										"", contextData);
					} else {
						SiteCatalyst
								.getInstance()
								.setSiteCatalystPageNameAndSend(
										mActivity
												.getResources()
												.getString(
														R.string.pagename_single_accounts),
										mActivity.getResources().getString(
												R.string.sitesection_login),
										"");
					}
				}
			}
				
			// Clearing first-load means later calls send the page without the login event.
			if(AppManager.getInstance().isFirstLoad())
			   AppManager.getInstance().setFirstload(false);

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Registers this loader as listener before requesting the summary so the manager's callback
	 * reaches receivedInternalAccountsSummary.
	 */
	private class FetchAccountsSummary extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// Get the instance of the AccountsManager and listen to summary
			// event callback
			try {
				mAccountsManager = AppManager.getInstance().getAccountsManager();
				mAccountsManager.setAccountListener(DashboardLoader.this);

				mAccountsManager.retrieveInternalAccountsSummary();

			} catch (Exception e) {
				// On failure the dialog is stopped and the exception message is logged.
				mActivity.stopProgressDialog();
				LOGGER.e(mActivity.getResources().getString(R.string.exception_appmanager_instance) + ":: "+e.getMessage());
				
			}
			return null;
		}

	}

	/**
	 * Requests pending history for the single account passed as the first parameter; the result
	 * arrives in receivedPendingTransactionHistory.
	 */
	private class RetrievePendingTransactionTask extends
			AsyncTask<Account, Void, Void> {

		@Override
		protected Void doInBackground(Account... params) {
			Account currentAccount = params[0];
			try {
				mAccountsManager.retrievePendingTransactionHistory(
						currentAccount, null, null, null);
			} catch (Exception e) {
				mActivity.showAPIError(APIError.genericError());
				LOGGER.e("Exception while fetching pending transaction history:: "
						+ e.getMessage());
			}
			return null;
		}

	}

	/**
	 * Requests posted history for the single account; the result arrives in
	 * receivedPostedTransactionHistory.
	 */
	private class RetrievePostedTransactionTask extends
			AsyncTask<Account, Void, Void> {
		@Override
		protected Void doInBackground(Account... params) {
			Account currentAccount = params[0];
			try {
				// Prepared only when the worker thread has none, because calling Looper.prepare
				// twice on one thread throws, and AsyncTask threads can be reused.
				if (Looper.myLooper() == null) {
					Looper.prepare();
				}
				mAccountsManager.retrievePostedTransactionHistory(currentAccount, null, null, null);
			} catch (Exception e) {
				mActivity.showAPIError(APIError.genericError());
				LOGGER.e("Exception while fetching posted transaction history:: "
						+ e.getMessage());
			}
			return null;
		}
	}

}
