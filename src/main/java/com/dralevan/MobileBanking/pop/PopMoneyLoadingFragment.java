/*
 * Decides which pop money screen to open, doing the network work on a background thread. The pop
 * manager's receive-from screen picks the flow. For "LANDING", the code branches on the logged-in
 * flag and the pop status, caches accounts, signs on, then signs on to CashEdge and maps the
 * agreement status to showFragment(10), showFragment(11) or an outage message. For any other
 * value, it signs on, caches accounts and starts GetPendingPaymentTask. The thread and the task
 * share popManager and popActivity. In this class, the progress dialog started up front is stopped
 * only when the pending payments task finishes or when the agreement status matches none of the
 * known cases.
 */
package com.dralevan.MobileBanking.pop;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.View;

import com.dralevan.MobileBanking.R;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.AuthenticationManager;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.pop.CashEdgeSignOn;
import com.dralevan.common.objects.pop.PopAccountResponse;
import com.dralevan.common.objects.pop.PopCustomerResponse;
import com.dralevan.common.objects.pop.PopPendingPaymentsResponse;

public class PopMoneyLoadingFragment extends Fragment {

	/**
	 * Set in onActivityCreated. The worker thread and the task call it for dialogs, errors and
	 * fragment switches.
	 */
	private PopMoneyActivity popActivity;

	/**
	 * Assigned on the worker thread, so getMoney and GetPendingPaymentTask, which read it, only
	 * run after that assignment.
	 */
	private POPManager popManager;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Assigned here because setUpPopMoney uses it straight away to start the dialog and inside
		// the thread.
		popActivity = (PopMoneyActivity) getActivity();
		setUpPopMoney();

	}

	private void setUpPopMoney() {
		Log.v("Ally:PopMoney", getClass().getName() + " : setUpPopMoney START");
		popActivity.startProgressDialog(false);
	Thread trd =	new Thread(new Runnable() {

			@Override
			public void run() {
				// Gives this worker thread a Looper, so any code it calls that creates a Handler
				// on the current thread does not throw.
				Looper.prepare();
				CashEdgeSignOn signOnResponse = null;
				AuthenticationManager authManager = null;
				try {
					// A failure in any of these lookups is only printed; execution still continues
					// to the branch below.
					popManager = AppManager.getInstance().getPopManager();
					AppManager.getInstance().getAccountsManager();
					authManager = AppManager.getInstance().getAuthManager();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// "LANDING" (matched ignoring case) selects the full sign-on flow. Any other value
				// takes the direct sign-on and pending payments branch further down.
				if (popManager.getReceiveMoneyFromScreen().equalsIgnoreCase("LANDING")) {
					if (popManager.isLoggedIn()) {
						Log.v("Ally:PopMoney", getClass().getName() + " Logged in flag is set");
						// When already logged in, Unregistered users go to registration unless
						// they have no eligible accounts. Every other status refreshes the cached
						// accounts and shows fragment 10 directly, with no sign-on.
						if (popManager.getStatusType() == POPManager.PopStatusType.Unregistered) {
							popManager.retrieveAndCachePopAccounts();
							Log.d("Ally", "popManager.getNumberOfPopEligibleAccounts()= "+popManager.getNumberOfPopEligibleAccounts());
							if (popManager.getNumberOfPopEligibleAccounts() == 0) {
								Log.e("Ally:PopMoney", getClass().getName() + " : setUpPopMoney no No Eligible Accounts");
								popActivity.presentOutageFragment(null,
										getString(R.string.popNoEligibleOutage), true, false);
							} else {
								presentPopRegistrationFragment();
							}
						} else {
							popManager.retrieveAndCachePopAccounts();
							popActivity.showFragment(10);
							Log.v("Ally:PopMoney", getClass().getName() + " : presentPopLandingFragment end");
						}
					} else {
						// retrieve the account
						PopAccountResponse accountResponse = popManager.retrieveAndCachePopAccounts();
						// The response's own error is shown only for a failed call (OPStatus -1)
						// that carries an error object. A null response, or -1 without an error,
						// falls through to the eligibility check.
						if ((accountResponse != null) && (accountResponse.getOPStatus() == -1)
								&& (accountResponse.getError() != null)) {

							popActivity.showAPIError(accountResponse.getError());

						} else {
							Log.d("Ally", "popManager.getNumberOfPopEligibleAccounts()= "+popManager.getNumberOfPopEligibleAccounts());
							if (popManager.getNumberOfPopEligibleAccounts() == 0) {
								// No accounts registered show outage
								Log.e("Ally:PopMoney", getClass().getName() + " : setUpPopMoney no No Eligible Accounts");
								popActivity
										.presentOutageFragment(null,
												getString(R.string.popNoEligibleOutage), true, false);
							} else {
								Log.v("Ally:PopMoney", getClass().getName()
										+ " invoking the sign on service");

								signOnResponse = popManager.signOn(authManager.getUsername()
										.getCif());
								Log.v("Ally:PopMoney", getClass().getName() + " : setUpPopMoney pop status type" + popManager.getStatusType());

								// OPStatus 0 means the call completed, and the status code then
								// decides the outcome. For example, "0" leads to the CashEdge
								// sign-on, while "12" or "abc" fall to the status type checks.
								if (signOnResponse.getOPStatus() == 0) {
									// Status code is parsed as an integer; a non numeric code is
									// treated as not successful.
									if (isZeroStatusCode(signOnResponse.getStatusCode())) {
										Log.d("Ally:PopMoney", getClass().getName()
												+ " invoking the signOnToCashEdge on successful sign on");
										signOnToCashEdge(popManager, authManager);
									} else if (popManager.getStatusType() == POPManager.PopStatusType.UnregisteredPLE1001){
										Log.e("Ally:PopMoney", getClass().getName() + " : setUpPopMoney UnregisteredPLE1001");
										popActivity.presentOutageFragment(null,
												getString(R.string.popUnregisteredPLE1001Outage), true, false);
									} else if (popManager.getStatusType() == POPManager.PopStatusType.Suspended) {
										Log.e("Ally:PopMoney", getClass().getName() + " : setUpPopMoney Suspended");
										popActivity.presentOutageFragment(null,
												getString(R.string.popUserSuspendedOutage), true, true);
										// The return ends run() early, so the END log below is
										// skipped for both Suspended and Unregistered.
										return;
									} else if (popManager.getStatusType() == POPManager.PopStatusType.Unregistered) {
										presentPopRegistrationFragment();
										return;
									} else {
										Log.e("Ally:PopMoney", getClass().getName()
												+ " : setUpPopMoney other status sign on is not successful");
										popActivity.presentOutageFragment(null,
												getString(R.string.popGenericOutage), true, false);
									}
								} else {
									popActivity.presentOutageFragment(null,
											getString(R.string.popGenericOutage),
											true, false);
								}

								Log.v("Ally:PopMoney", getClass().getName() + " : setUpPopMoney END");
							}
						}

					}

				} else if(popManager != null){

					// Unlike the LANDING flow, the logged-in flag is set here as soon as sign-on
					// returns OPStatus 0, before accounts are cached.
					signOnResponse = popManager.signOn(authManager.getUsername().getCif());

					if (signOnResponse.getOPStatus() == 0) {
						popManager.setLoggedIn(true);
						// retrieve the account
						popManager.retrieveAndCachePopAccounts();

						if(popManager.getNumberOfPopEligibleAccounts()==0){
							// No accounts registered show outage
							Log.e("Ally:PopMoney",getClass().getName()+" : setUpPopMoney no No Eligible Accounts");
							popActivity.presentOutageFragment(null, getString(R.string.popNoEligibleOutage), true,false);
						} else {
							// The pending payments fetch follows a successful sign on with
							// eligible accounts.
							getMoney();
						}
					} else {
						
						// The response error is shown only when the call failed with -1 and
						// carried an error. Every other non-zero result gets the generic outage.
						if((signOnResponse != null)
								&& (signOnResponse.getOPStatus() == -1)
								&& (signOnResponse.getError() != null)){
							
							popActivity.showAPIError(signOnResponse.getError());
							
						}
						else{
							popActivity.presentOutageFragment(null, getString(R.string.popGenericOutage), true, false);
						}
					}
				}
			}
			
		});
	trd.start();
	}

	/**
	 * For example, "0" and "000" give true and "1" gives false. null and non-numeric text throw
	 * NumberFormatException, which gives false.
	 */
	private boolean isZeroStatusCode(String statusCode) {
		try {
			return Integer.parseInt(statusCode) == 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private void getMoney() {
		// The activity's listener is installed on the manager before the fetch starts, so it is in
		// place when onPostExecute hands success to the manager.
		popManager.setPopMoneyListener(popActivity.popMoneyListener);
		Log.d("POPMoneyLoadingFragment ","POPMoneyLoadingFragment :: in Get Money");
			GetPendingPaymentTask lFetchPendingPaymentTask = new GetPendingPaymentTask();
			lFetchPendingPaymentTask.execute();
	
	}

	private void signOnToCashEdge(POPManager popManager, AuthenticationManager authManager) {
		Log.v("Ally:PopMoney", getClass().getName() + " : signOnToCashEdge start");
		try{
		// Empty strings are the values passed to signOnToCashEdge when there is no username.
		String cif = "";
		String segmentCode = "";
		String emailAddress = "";
		if (authManager.getUsername() != null) {
			cif = authManager.getUsername().getCif();
		}
		if (authManager.getUsername() != null) {
			segmentCode = authManager.getUsername().getSegmentCode();
			emailAddress = authManager.getUsername().getEmailAddress();
		}
		// The agreement status decides the screen. Customer names are fetched whatever that status
		// is, and they are stored only when that call returns OPStatus 0.
		POPManager.PopAgreementStatusType status = popManager.signOnToCashEdge(cif, segmentCode, emailAddress);
		PopCustomerResponse popCustomerResponse = popManager.retrievePopCustomers();
		if(popCustomerResponse.getOPStatus()==0)	{		
			popManager.setFirstName(popCustomerResponse.getFirstName());
			popManager.setLastName(popCustomerResponse.getLastName());
		}
		
		Log.v("Ally:PopMoney", getClass().getName() + " : signOnToCashEdge PopAgreementStatusType =" + status);
		// Explicit statuses are checked first. Only an unmatched status consults
		// areAllAccountsSuspended, and if that is false too, the dialog is stopped and a generic
		// error is shown.
		if (status == POPManager.PopAgreementStatusType.NoEligibleAccounts) {
			popActivity.presentOutageFragment(null, getString(R.string.popNoEligibleOutage), true,false);
			return;
		} else if (status == POPManager.PopAgreementStatusType.AgreementSuccess) {
			presentPopLandingFragment();
			// The logged-in flag is set only on AgreementSuccess, so a later LANDING entry takes
			// the already-logged-in branch instead of signing on again.
			popManager.setLoggedIn(true);
			return;
		} else if (status == POPManager.PopAgreementStatusType.AgreementFail) {
			presentPopRegistrationFragment();
			return;
		} else if (popManager.areAllAccountsSuspended()) {
			popActivity.presentOutageFragment(null, getString(R.string.popUserSuspendedOutage), true, true);
			return;
		} else {
			popActivity.stopProgressDialog();
			APIError error = APIError.genericError();
			popActivity.showAPIError(error);
		}
		} catch (Exception e) {
				e.printStackTrace();
			}
		Log.v("Ally:PopMoney", getClass().getName() + " : signOnToCashEdge end");

	}

	private void presentPopRegistrationFragment() {
		Log.v("Ally:PopMoney", getClass().getName() + " : presentPopRegistrationFragment start");
		popActivity.showFragment(11);
		Log.v("Ally:PopMoney", getClass().getName() + " : presentPopRegistrationFragment end");
	}

	private void presentPopLandingFragment() {
		Log.v("Ally:PopMoney", getClass().getName() + " : presentPopLandingFragment start");
		POPManager popManager = popActivity.mPOPManager;
		// Profile details are fetched when either list is null or empty. For example, two phones
		// but no emails still call retrieveProfileInfoDetails(10). Only when both lists are
		// non-empty does fragment 10 show directly.
		if ((popManager.getPhones() == null) || (popActivity.mPOPManager.getPhones().size() == 0)
				|| (popManager.getEmails() == null) || (popActivity.mPOPManager.getEmails().size() == 0)) {
			Log.d("Ally","Email/mobile list is empty");
			popManager.setPopMoneyListener(popActivity.popMoneyListener);
			// Phone/ email list is empty. Call the service to load the data
			popActivity.startProgressDialog(false);
			popActivity.retrieveProfileInfoDetails(10);
		} else {
			// The list has all the data. displays the data
			popActivity.showFragment(10);
			Log.v("Ally:PopMoney", getClass().getName() + " : presentPopLandingFragment end");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Fetches pending payments away from the main thread, then either hands success to the manager
	 * or shows the error from the response.
	 */
	public class GetPendingPaymentTask extends AsyncTask<Void, Void, PopPendingPaymentsResponse>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		
		}

		@Override
		protected PopPendingPaymentsResponse doInBackground(Void... params) {
			PopPendingPaymentsResponse lPopPendingPaymentsResponse = popManager.getPendingPaymentsFromSubmitPayment();
			return lPopPendingPaymentsResponse;
		}
		
		@Override
		protected void onPostExecute(PopPendingPaymentsResponse result) {
			// The dialog is stopped before the result is inspected, on success and on failure
			// alike.
			if(popActivity.isDialogShowing())
				popActivity.stopProgressDialog();
			
			super.onPostExecute(result);
			// Success needs both OPStatus 0 and status code "0". On any other result, only a
			// non-null error is shown; otherwise nothing more happens.
			if(result.getOPStatus() == 0 && result.getStatusCode().equalsIgnoreCase("0")){
				popManager.onGetPopMoneyPaymentsFromSession();
			} else if(result.getError()!=null){
				popActivity.showAPIError(result.getError());
			}
		}
	}
 
}
