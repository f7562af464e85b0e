/*
 * Shows one bank account's details in a single fragment container. It uses a CD-account fragment
 * when the account type is "cda" and the general details fragment otherwise. The first account and
 * its list index come in as intent extras. With more than one internal account, an action-bar
 * spinner lets the user switch accounts; a switch fetches pending and then posted history on
 * background tasks, with AccountsManager calling back here before the container is refreshed or
 * swapped. The back-stack listener, options menu, back key and up key all act on whichever
 * fragment sits in the container. As an Observer it also drives the bill-pay badge and a
 * receive-money banner.
 */
package com.dralevan.MobileBanking.accounts;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManager.OnBackStackChangedListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.utilities.AccountDetailsActivityNavigationListener;
import com.dralevan.MobileBanking.badge.BillPayNotificationBadge;
import com.dralevan.MobileBanking.billpay.BillPayActivity;
import com.dralevan.MobileBanking.pop.PopMoneyActivity;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;
import com.dralevan.common.badge.PopMoneyNotificationBadge;
import com.dralevan.common.managers.AccountsManager;
import com.dralevan.common.managers.AccountsManager.AccountsManagerListener;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.managers.POPManager.PopStatusType;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.Account;
import com.dralevan.common.objects.TransactionDetail;
import com.dralevan.common.objects.TransactionImages;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.Observable;
import java.util.Observer;

public class AccountDetailsActivity extends BaseActivity implements AccountsManagerListener, Observer {
	/**
	 * Tag passed to AllyBankLogger, so every LOGGER line from this activity carries it.
	 */
	private static String LOG_TAG = "AccountDetails-AccountDetailsActivity";
	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

	/**
	 * Last menu handed to onCreateOptionsMenu or onPrepareOptionsMenu, exposed to fragments
	 * through getActivityMenu.
	 */
	private Menu mActivityMenu;

	private FragmentManager mFragmentManager;
	/**
	 * Reassigned by each method that builds a transaction; only the transactions that are
	 * committed have any effect.
	 */
	private FragmentTransaction mFragmentTransaction;
	/**
	 * Looked up again on every menu preparation, so it always refers to the action view of the
	 * current menu's search item.
	 */
	private SearchView mSearchView;
	private MenuItem mSearchAction;

	private AccountDetailsActivityNavigationListener mNavigationListener;

	/**
	 * Intent extra key under which the caller passes the Parcelable Account shown first.
	 */
	private static String KEY_ACCOUNT = "account";
	/**
	 * Public so launching screens can use the same extra key; a missing extra yields index 0.
	 */
	public static String SELECTED_ACCOUNT_INDEX = "mSelectedAccountIndex";
	private static String CDACOUNT_DETAILS_FRAGMENT_TAG = "CDAccountDetailsFragment";
	
	/**
	 * Account taken from the launching intent; getCurrentAccount returns this one, not
	 * mCurrentAccount.
	 */
	private Account mAccount;
	private TextView mSpinnerTextView;
	private Spinner mAccountSelectorSpinner;

	/**
	 * Shown-once flags for error codes "1011" and "1000" in the history callbacks; init clears
	 * only the first of them.
	 */
	private boolean isNetworkErrorShown = false;
	private boolean isSesionTimeOutShown = false;
	private RelativeLayout mNotificationBadgeLayout;
	private TextView mBillPayBadgeCount;
	private TypefacedTextView mUpcomingEbillMessage;
	private ActionBar mActionBar;
	private AccountsManager mAccountsManager;
	private String[] dropdownValues;
	/**
	 * Position of the shown account in the internal-accounts list; getAccountNames and
	 * retrieveSelectedAccountDetail rely on both using the same list order.
	 */
	private int mSelectedAccountIndex;

	/**
	 * Account handed over by setAccount before a back-stack pop; the back-stack listener reads it
	 * through getAccount to decide what to show next.
	 */
	private Account mCurrentAccount;
	private POPManager popManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setShowNavigationDrawer(true);
		super.onCreate(savedInstanceState);
		// To show bill pay bell notification in ActionBar.
		BillPayNotificationBadge billPaynotificationBadges = BillPayNotificationBadge.getInstance();
		// Registering makes update run whenever the badge singleton notifies its observers.
		billPaynotificationBadges.addObserver(this);
		// The observer is removed again in onDestroy.
		retrieveEbillsCount();
		setContentView(R.layout.accountdetails_activity_layout);
		mFragmentManager = getSupportFragmentManager();
		// This transaction is never committed; setUpAccountDetailsView starts and commits its own.
		mFragmentTransaction = mFragmentManager.beginTransaction();
		mActionBar = getSupportActionBar();

		Intent intent = getIntent();
		mAccount = intent.getParcelableExtra(KEY_ACCOUNT);
		// Default 0 selects the first internal account when the extra is absent.
		mSelectedAccountIndex = intent.getIntExtra(SELECTED_ACCOUNT_INDEX, 0);

		// A delayed post gives the screen a second to lay out before the alert appears; when the
		// flag is false the runnable does nothing.
		final boolean isFisExpressDown = intent.getBooleanExtra("FISExpressDown", false);
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Show the "USB_SYS_058" API error alert when FIS Express is down.
				if(isFisExpressDown){
					APIError error = AppManager.errorForCode("USB_SYS_058");
					showAPIError(error);
				}

			}
		}, 1000);

		// Runs before the single-account title code below, so the container already holds a
		// fragment by then.
		setUpAccountDetailsView(mAccount);
		//set drawer title if there is single account.
		try {
			// Exactly one internal account means no spinner, so the drawer titles show that
			// account's nickname; any exception, such as a null account list, is printed and the
			// screen carries on.
			if (AppManager.getInstance().getAccountsManager().getInternalAccounts().size() == 1) {
				setShowNavigationDrawer(true);
			setDrawerOpenTitle(getCurrentAccount().getNickName());
			setDrawerClosedTitle(getCurrentAccount().getNickName());
			
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// These views are looked up after setContentView; showBillPayCount dereferences them and
		// is first called from onStart.
		mNotificationBadgeLayout = (RelativeLayout) findViewById(R.id.notificationBadgeLayout);
		mBillPayBadgeCount = (TextView) findViewById(R.id.textview_drawer_badge_count);
		mUpcomingEbillMessage = (TypefacedTextView) findViewById(R.id.textview_bill_pay_count);

		// Failure to start the badge thread is only logged; the screen works without live badge
		// updates.
		try {
			((AllyBankApplication) AppManager.getInstance().getSharedApplication()).startPopNotificationBadgesThread();
		} catch (Exception e) {
			Log.d("NOTIFICATION_BADGE", "Error: NOTIFICATION_BADGE Thread is not started.");
		}
		init();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Refreshes the badge each time the screen becomes visible, since the count may have
		// changed while it was stopped.
		showBillPayCount();
	}

	@Override
	public void onDestroy() {
		// Unregistering stops the singleton from calling update on this destroyed activity.
		BillPayNotificationBadge.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	private void showBillPayCount() {
		/*
		 * If pending bills exists then show green bell on the drawer
		 * Increment count based on changing notification.
		 */
		int billPayCount = BillPayNotificationBadge.getInstance().getEBillsCount();

		// A count of zero hides the whole badge layout; any other count, for example 3, shows "3"
		// and makes both text views open BillPayActivity.
		if (billPayCount != 0) {
			mNotificationBadgeLayout.setVisibility(View.VISIBLE);
			mBillPayBadgeCount.setText(String.valueOf(billPayCount));
			mUpcomingEbillMessage.setOnClickListener(billpayCountListener);
			mBillPayBadgeCount.setOnClickListener(billpayCountListener);
		} else {
			mNotificationBadgeLayout.setVisibility(View.GONE);
		}
	}

	private void init() {
		// Clears only the network flag; the session-timeout flag keeps whatever value it has.
		isNetworkErrorShown = false;

		// to listen to back stack change.

		mFragmentManager.addOnBackStackChangedListener(new OnBackStackChangedListener() {

			@Override
			public void onBackStackChanged() {
				// Reads the fragment on top after a push or pop, so the refresh below targets what
				// the user now sees.
				Fragment currentFragment = mFragmentManager.findFragmentById(R.id.accountdetails_fragment_container);
				if (currentFragment != null) {
					// Refreshes a general details fragment with mCurrentAccount after a pop, but
					// only once setAccount has stored one.
					if (currentFragment instanceof AccountDetailsFragment && getAccount() != null) {
						supportInvalidateOptionsMenu();
						AccountDetailsFragment accountDetailsFragment = (AccountDetailsFragment) currentFragment;
						accountDetailsFragment.setCurrentAccount(getAccount());
						accountDetailsFragment.refreshAccountDetailsFragment(getAccount());

					} else if( currentFragment instanceof CDAccountDetailsFragment){
						((CDAccountDetailsFragment)currentFragment).setActionBarForCDAccountDetail();
					}
				}
				// An empty stack means the container lost its last fragment. For example,
				// updateAccountDetail stores a non-CD account via setAccount and pops the only CD
				// entry; the stack count drops to 0, and this block adds a general details
				// fragment for the stored account.
				if (mFragmentManager.getBackStackEntryCount() == 0) {
					if (getAccount() != null && !getAccount().getType().equalsIgnoreCase("cda")) {
						setUpAccountDetailsView(getAccount());
						supportInvalidateOptionsMenu();
					}
				}
			}

		});

	}

	/**
	 * Adds rather than replaces, and puts the fragment on the back stack, so a later pop can empty
	 * the container and fire the listener set in init.
	 */
	private void setUpAccountDetailsView(Account account) {
		mFragmentTransaction = mFragmentManager.beginTransaction();
		// Compares the type case-insensitively, so "CDA" and "cda" both pick the CD fragment; a
		// null type would throw here.
		if (account.getType().equalsIgnoreCase("cda")) {
			CDAccountDetailsFragment fragment = new CDAccountDetailsFragment();
			mFragmentTransaction.add(R.id.accountdetails_fragment_container, fragment, CDACOUNT_DETAILS_FRAGMENT_TAG);
			fragment.setCurrentAccount(account);
			// The CD fragment also gets the list index, which the general fragment is never given.
			fragment.setCurrentAccountSelectedIndex(mSelectedAccountIndex);
			mFragmentTransaction.addToBackStack(CDACOUNT_DETAILS_FRAGMENT_TAG);
		} else {
			AccountDetailsFragment fragment = new AccountDetailsFragment();
			mFragmentTransaction.add(R.id.accountdetails_fragment_container, fragment, "AccountDetailsFragment");
			fragment.setCurrentAccount(account);
			mFragmentTransaction.addToBackStack("AccountDetailsFragment");
		}
		// commitAllowingStateLoss lets this run even after the activity state is saved, at the
		// cost of losing the change if the state is restored.
		mFragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The drawer toggle gets the first chance; when it consumes the item, the method returns
		// true without checking the switch.
		if (!mDrawerToggle.onOptionsItemSelected(item)) {
			switch (item.getItemId()) {
			case android.R.id.home:
				Fragment currentFragment = mFragmentManager.findFragmentById(R.id.accountdetails_fragment_container);
				// Only fragments that implement the navigation listener handle up; after them,
				// control still reaches the super call below.
				if (currentFragment instanceof AccountDetailsActivityNavigationListener) {
					mNavigationListener = (AccountDetailsActivityNavigationListener) currentFragment;
					mNavigationListener.onUpNavigation();
				}
				break;
			case R.id.action_search:
				setSearchActionListeners();
				return true;
			case R.id.action_activity_help:
				// Opens the help screen with index 4 and this activity's name as arguments to the
				// base class.
				showHelpAndFragment(4, "AccountDetailsActivity");
				return true;
			default:
			}
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.accnt_details_menu, menu);

		// Only API level 10 reads the action view through MenuItemCompat; every other level uses
		// the platform call.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD_MR1) {
			mSearchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
		} else {
			mSearchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
		}

		mSearchAction = menu.findItem(R.id.action_search);

		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		// Points the search view at this activity's searchable configuration; with submit disabled
		// and iconify off, it shows expanded with no submit button.
		mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		mSearchView.setSubmitButtonEnabled(false);
		mSearchView.setIconifiedByDefault(false);

		mActivityMenu = menu;

		// Wires search events to the fragment present at menu creation; onPrepareOptionsMenu
		// repeats this for later fragments.
		setSearchActionListeners();
		createAccountSelectorSpinner(menu);

		return super.onCreateOptionsMenu(menu);
	}

	private void createAccountSelectorSpinner(Menu menu) {

		// Inflated with no parent because it becomes the action bar's custom view in either
		// branch.
		final View customView = getLayoutInflater().inflate(R.layout.spinner_action_bar_layout, null);
		
		try {
			// With two or more internal accounts, a spinner of nicknames replaces the action-bar
			// title; otherwise the plain title shows mAccount's nickname.
			if (AppManager.getInstance().getAccountsManager().getInternalAccounts().size() > 1) {
				mActionBar.setDisplayShowTitleEnabled(false);
				setDisplayHomeAsUpEnabled(true);
				
				mAccountSelectorSpinner = (Spinner) customView.findViewById(R.id.account_details_spinner);
				dropdownValues = getAccountNames();
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
						dropdownValues);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				mAccountSelectorSpinner.setAdapter(adapter);
				mSpinnerTextView = (TypefacedTextView) customView.findViewById(R.id.account_details_spinner_text_view);

				// The listener is attached in a posted runnable, so it is set only after this
				// method, including the setSelection call below, has returned.
				mAccountSelectorSpinner.post(new Runnable() {
					@Override
					public void run() {
						mAccountSelectorSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
								mSpinnerTextView.setText((String) parent.getAdapter().getItem(position));

								// The chosen position is stored first so updateAccountDetail can
								// pass the same index on to a CD fragment.
								mSelectedAccountIndex = position;
								retrieveSelectedAccountDetail(position);

							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
							}
						});
					}
				});

				mSpinnerTextView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// While the drawer is open, a tap disables the spinner and locks the
						// drawer closed instead of showing the dropdown; otherwise it opens the
						// dropdown by clicking the spinner itself.
						if (mDrawer.isDrawerOpen(Gravity.START)) {
							setAccountDetailsSpinnerClicked(true);
							mAccountSelectorSpinner.setEnabled(false);
							mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
						} else {
							setAccountDetailsSpinnerClicked(false);
							mAccountSelectorSpinner.performClick();
						}

					}
				});

				// An index at or beyond the account count throws here, and the catch below only
				// logs it.
				mSpinnerTextView.setText(dropdownValues[mSelectedAccountIndex]);
				mAccountSelectorSpinner.setSelection(mSelectedAccountIndex);
				getSupportActionBar().setCustomView(customView);
				getSupportActionBar().setDisplayShowCustomEnabled(true);

			} else {
				mActionBar.setDisplayShowTitleEnabled(true);
				// The custom view is still attached below, so onPrepareOptionsMenu can find the
				// spinner views, but both are hidden here.
				mActionBar.setTitle(mAccount.getNickName());
				getSupportActionBar().setCustomView(customView);
				// To hide spinner if only one account exists.
				getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner).setVisibility(View.GONE);
				getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner_text_view).setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// Any failure above, including a null name array, leaves the action bar partly
			// configured and only logs the error.
			LOGGER.e("Account details create  account slector spinner in action bar" + e.getMessage());
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Records this as the application's current activity each time it comes to the foreground.
		AllyBankApplication.setCurrentActivity(this);
		// isFromCamera() returns true if the application is launched from
		// the camera using check deposit.
		// In that case the SC page call is skipped and the flag is reset,
		// else the SC page name is sent.

		try {
			// Sends the analytics page name with the account type, or just clears the camera flag
			// once; a null account is caught and printed.
			if (!AppManager.getInstance().isFromCamera()) {
				SiteCatalyst.getInstance()
						.setSiteCatalystPageNameAndSend(getString(R.string.pagename_account_details),
								getString(R.string.sitesection_accounts), getCurrentAccount().getType());
			} else {
				AppManager.getInstance().setFromCamera(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public Menu getActivityMenu() {
		return mActivityMenu;
	}

	public SearchView getActivitySearchView() {
		return mSearchView;
	}

	public MenuItem getActivitySearchMenuItem() {
		return mSearchAction;
	}

	public Account getCurrentAccount() {
		return mAccount;
	}

	/**
	 * Shared by both badge text views; shown only while showBillPayCount finds a nonzero count.
	 */
	private OnClickListener billpayCountListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent billPayIntent = new Intent(AccountDetailsActivity.this, BillPayActivity.class);
			startActivity(billPayIntent);
		}

	};

	/*
	 * Creating a array of String for drop down list values of accounts.
	 */
	public String[] getAccountNames() {
		// Names are built in the order of getInternalAccounts(), so spinner position i matches
		// internal account i.
		String[] accountNames;
		try {
			// Get the count of the accounts.
			int accountsSize = AppManager.getInstance().getAccountsManager().getInternalAccounts().size();
			accountNames = new String[accountsSize];
			// fetching account name using manager.
			for (int index = 0; index < accountsSize; index++) {
				Account account = AppManager.getInstance().getAccountsManager().getInternalAccounts().get(index);
				accountNames[index] = account.getNickName();
			}

		} catch (Exception e) {
			LOGGER.e("Account details retrieve account nickname" + e.getMessage());
			// On any failure the caller gets null, not a partial array.
			accountNames = null;
		}
		return accountNames;
	}

	public void retrieveSelectedAccountDetail(int position) {
		// The dialog opened here is closed in receivedPostedTransactionHistory, or in
		// receivedPendingTransactionHistory when the chain stops there.
		startProgressDialog(false);
		try {
			// Position maps straight to the internal-accounts list, matching the spinner order
			// built by getAccountNames.
			Account currentAccount = AppManager.getInstance().getAccountsManager().getInternalAccounts().get(position);
			try {
				mAccountsManager = AppManager.getInstance().getAccountsManager();
				// Registers this activity as the listener so the manager's history results reach
				// the receivedPending and receivedPosted callbacks below.
				mAccountsManager.setAccountListener(this);
				// Starts the chain pending fetch, posted fetch, then updateAccountDetail, each
				// step running only when the one before it succeeds.
				new RetrievePendingTransactionTask().execute(currentAccount);
			} catch (Exception e) {
				e.printStackTrace();

			}
		} catch (Exception e) {
			LOGGER.e("Account details retrieve selected account detail on account slector spinner in action bar" + e.getMessage());
		}
	}

	/**
	 * Summary and search callbacks from the AccountsManagerListener interface need no handling on
	 * this screen and are left empty.
	 */
	@Override
	public void receivedAllAccountsSummary(APIResponse allResponse) {
		
	}

	@Override
	public void receivedInternalAccountsSummary(APIResponse internalResponse) {

	}

	@Override
	public void receivedExternalAccountsSummary(APIResponse externalResponse) {

	}

	@Override
	public void receivedPendingTransactionHistory(APIResponse pendingTransactionHistoryResponse, Account account) {
		// A null response ends the chain here and closes the progress dialog opened by
		// retrieveSelectedAccountDetail.
		if (pendingTransactionHistoryResponse != null) {
			// Final copy so the runnable below can capture it; it shadows the mAccount field.
			final Account mAccount = account;
			if (pendingTransactionHistoryResponse.getError() != null) {
				String errorCode = pendingTransactionHistoryResponse.getError().getCode();
				// A failed pending-history call still falls through to the posted-history fetch
				// unless it raised one of these two shown-once flags; once either flag is set,
				// every later pending response stops the chain and closes the progress dialog.
				if (!isNetworkErrorShown && (errorCode.equals("1011"))) {
					isNetworkErrorShown = true;
					showAPIError(AppManager.errorForCode(errorCode));
				}
				if (!isSesionTimeOutShown && (errorCode.equals("1000"))) {
					isSesionTimeOutShown = true;
					showAPIError(AppManager.errorForCode(errorCode));
				}
			}
			// Posted to the UI thread because AsyncTask.execute must be called from there.
			if (!isNetworkErrorShown && !isSesionTimeOutShown) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {

							new RetrievePostedTransactionTask().execute(mAccount);
						} catch (Exception e) {
							LOGGER.e("Account Details received pending transaction history" + e.getMessage());
						}

					}
				});
			} else {
				stopProgressDialog();
			}
		} else {
			stopProgressDialog();
		}

	}

	@Override
	public void receivedPostedTransactionHistory(APIResponse postedTransactionHistoryResponse, Account account) {
		// The dialog is closed first, so it closes for every outcome, including a null response.
		stopProgressDialog();
		if (postedTransactionHistoryResponse != null) {
			final Account mAccount = account;
			if (postedTransactionHistoryResponse.getError() != null) {
				String errorCode = postedTransactionHistoryResponse.getError().getCode();
				// Else-if order matters: a code "1011" whose flag is already set fails the first
				// two tests, is not "USB_SYS_058", and so reaches updateAccountDetail.
				if (!isNetworkErrorShown && (errorCode.equals("1011"))) {
					isNetworkErrorShown = true;
					showAPIError(AppManager.errorForCode(errorCode));
				} else if (!isSesionTimeOutShown && (errorCode.equals("1000"))) {
					isSesionTimeOutShown = true;
					showAPIError(AppManager.errorForCode(errorCode));
				} 
				//Fis express down scenario at account details screen
				else if(errorCode.equalsIgnoreCase("USB_SYS_058")){
					showAPIError(AppManager.errorForCode("USB_SYS_058"));
				}
				else {
					updateAccountDetail(mAccount);
				}
			} else {
				updateAccountDetail(mAccount);
			}
		}

	}

	/**
	 * Runs on the UI thread because it touches fragments; the callbacks that call it may run
	 * elsewhere.
	 */
	private void updateAccountDetail(final Account account) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mFragmentTransaction = getSupportFragmentManager().beginTransaction();
				Fragment currentFragment = mFragmentManager.findFragmentById(R.id.accountdetails_fragment_container);
				// The CD branch pushes a new CD fragment when the stack is empty or a general
				// fragment is on top, and otherwise refreshes the CD fragment already showing.
				if (account.getType().equalsIgnoreCase("cda")) {
					if (mFragmentManager.getBackStackEntryCount() == 0
							|| currentFragment instanceof AccountDetailsFragment) {

						CDAccountDetailsFragment fragment = new CDAccountDetailsFragment();
						mFragmentTransaction.add(R.id.accountdetails_fragment_container, fragment, CDACOUNT_DETAILS_FRAGMENT_TAG);
						fragment.setCurrentAccount(account);
						fragment.setCurrentAccountSelectedIndex(mSelectedAccountIndex);
						mFragmentTransaction.addToBackStack(CDACOUNT_DETAILS_FRAGMENT_TAG);
						mFragmentTransaction.commitAllowingStateLoss();
					} else {
						if (currentFragment != null && currentFragment instanceof CDAccountDetailsFragment) {
							((CDAccountDetailsFragment) currentFragment).setCurrentAccount(account);
							((CDAccountDetailsFragment) currentFragment).setCurrentAccountSelectedIndex(mSelectedAccountIndex);
							((CDAccountDetailsFragment) currentFragment).refreshCDAccountFragment(account);
						}
					}
				} else {
					// For a non-CD account, a general fragment on top is refreshed in place. A CD
					// fragment on top is popped, and the back-stack listener rebuilds the view
					// from the stored account. Any other top fragment, such as a transaction
					// detail, is left unchanged.
					if (currentFragment != null && currentFragment instanceof AccountDetailsFragment) {
						AccountDetailsFragment accountDetailsFragment = (AccountDetailsFragment) currentFragment;
						accountDetailsFragment.setCurrentAccount(account);
						accountDetailsFragment.refreshAccountDetailsFragment(account);
					}else if(currentFragment != null && currentFragment instanceof CDAccountDetailsFragment){
						
						setAccount(account);
						setSelectedAccountIndex(mSelectedAccountIndex);
						// setAccount must run before this pop, because the listener fires during
						// popBackStackImmediate and reads getAccount.
						mFragmentManager.popBackStackImmediate();
					} 
				} 
			}
		});

	}

	/**
	 * The result goes through receivedPendingTransactionHistory rather than onPostExecute, which
	 * is why doInBackground returns null.
	 */
	private class RetrievePendingTransactionTask extends AsyncTask<Account, Void, Void> {

		@Override
		protected Void doInBackground(Account... params) {
			Account currentAccount = params[0];
			try {
				// Uses the manager stored by retrieveSelectedAccountDetail; the three trailing
				// nulls are passed through unchanged.
				mAccountsManager.retrievePendingTransactionHistory(currentAccount, null, null, null);
			} catch (Exception e) {
				e.printStackTrace();
				showAPIError(APIError.genericError());
				LOGGER.e("Exception while fetching pending transaction history:: " + e.getMessage());
			}
			return null;

		}
	}

	/**
	 * Started only from receivedPendingTransactionHistory; its result arrives through
	 * receivedPostedTransactionHistory.
	 */
	private class RetrievePostedTransactionTask extends AsyncTask<Account, Void, Void> {

		@Override
		protected Void doInBackground(Account... params) {
			Account currentAccount = params[0];
			try {
				mAccountsManager.retrievePostedTransactionHistory(currentAccount, null, null, null);
			} catch (Exception e) {
				e.printStackTrace();
				showAPIError(APIError.genericError());
				LOGGER.e("Exception while fetching posted transaction history:: " + e.getMessage());
			}
			return null;

		}
	}

	@Override
	public void receivedTransactionSearchResults(APIResponse toReturn, Account account) {

	}

	@Override
	public void receivedTransactionDetail(APIResponse toReturn, TransactionDetail detail) {

	}

	@Override
	public void receivedSearchTransactionDetail(APIResponse toReturn, TransactionDetail detail) {

	}

	@Override
	public void receivedTransactionCheckImages(APIResponse toReturn, TransactionImages images) {

	}

	@Override
	public void receivedTransactionSearchCheckImages(APIResponse toReturn, TransactionImages images) {

	}

	@SuppressLint("NewApi")
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.accountdetails_fragment_container);
		// Each test below matches one fragment type and sets search visibility, spinner visibility
		// and the title for it.
		if (currentFragment != null && currentFragment instanceof AccountDetailsTransactionDetailsFragment) {
			menu.findItem(R.id.action_search).setVisible(false);
			getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner).setVisibility(View.GONE);
			getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner_text_view).setVisibility(View.GONE);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
		}
		if (currentFragment != null && currentFragment instanceof CDAccountTransactionHistoryFragment) {
			menu.findItem(R.id.action_search).setVisible(true);
			getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner).setVisibility(View.GONE);
			getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner_text_view).setVisibility(View.GONE);
			getSupportActionBar().setTitle("Transaction History");
		}
		if (currentFragment != null && currentFragment instanceof AccountDetailsFragment) {
			menu.findItem(R.id.action_search).setVisible(true);
			try {
				// The general details fragment shows the spinner only when there is more than one
				// internal account, matching createAccountSelectorSpinner.
				if (AppManager.getInstance().getAccountsManager().getInternalAccounts().size() > 1) {
					getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner).setVisibility(View.VISIBLE);
					getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner_text_view).setVisibility(View.VISIBLE);
					getSupportActionBar().setDisplayShowTitleEnabled(false);
				} else {
					getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner).setVisibility(View.GONE);
					getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner_text_view).setVisibility(View.GONE);
					getSupportActionBar().setDisplayShowTitleEnabled(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The CD fragment shows the spinner views and hides search, whatever the account count.
		if (currentFragment != null && currentFragment instanceof CDAccountDetailsFragment) {
			menu.findItem(R.id.action_search).setVisible(false);
			getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner).setVisibility(View.VISIBLE);
			getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner_text_view).setVisibility(View.VISIBLE);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
		// Menu references are refreshed on every preparation so setSearchActionListeners wires the
		// current menu's items.
		mSearchAction = menu.findItem(R.id.action_search);
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD_MR1) {
			mSearchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
		} else {
			mSearchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
		}

		mActivityMenu = menu;

		// Called after each menu invalidation, so a fragment pushed since the last call starts
		// receiving search events.
		setSearchActionListeners();

		return super.onPrepareOptionsMenu(menu);
	}

	@SuppressLint("NewApi")
	private void setSearchActionListeners() {
		// Route the search action's expand and query events to the
		// fragment currently loaded in the activity, if it handles them.

		Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.accountdetails_fragment_container);
		if (currentFragment != null) {
			if (currentFragment instanceof MenuItem.OnActionExpandListener) {
				mSearchAction.setOnActionExpandListener((MenuItem.OnActionExpandListener) currentFragment);
			}
			if (currentFragment instanceof SearchView.OnQueryTextListener) {
				mSearchView.setOnQueryTextListener((SearchView.OnQueryTextListener) currentFragment);
			}
		}
	}

	@Override
	public void onBackPressed() {
		Fragment currentFragment = null;
		currentFragment = mFragmentManager.findFragmentById(R.id.accountdetails_fragment_container);
		LOGGER.d("onBackPressed:: currentFragment:: " + currentFragment);

		// A fragment that implements the navigation listener fully owns the back press; super runs
		// only for other fragments or an empty container.
		if (currentFragment != null && currentFragment instanceof AccountDetailsActivityNavigationListener) {
			mNavigationListener = (AccountDetailsActivityNavigationListener) currentFragment;
			mNavigationListener.onBackButtonPress();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void updatePopReceiveCount(String count){
		
	}

	/**
	 * Called before a back-stack pop so later code sees the index of the account being switched
	 * to.
	 */
	public void setSelectedAccountIndex(int index) {
		this.mSelectedAccountIndex = index;
	}
	
	/**
	 * Sets mCurrentAccount, which getAccount returns; mAccount from the intent is not changed.
	 */
	public void setAccount(Account currentAccount){
		this.mCurrentAccount = currentAccount;
	}
	
	public Account getAccount(){
		return mCurrentAccount;
	}

	/**
	 * Method to initialize POPManager instance
	 */
	public void initPopMoneyManager() {
		Log.v("Ally:PopMoney", getClass().getName() + " : initPopMoneyManager START");
		try {
			// On failure popManager keeps its old value, which is null if this never succeeded.
			popManager = AppManager.getInstance().getPopManager();
		} catch (Exception e) {
			Log.e("Ally:PopMoney", getClass().getName() + " : " + e.getStackTrace().toString());
		}
		Log.v("Ally:PopMoney", getClass().getName() + " : initPopMoneyManager END");
	}

	@Override
	public void update(Observable observable, Object message) {
		// Bill-pay badge changes update the drawer badge text and the bell layout together.
		if(observable instanceof BillPayNotificationBadge) {
			BillPayNotificationBadge eBillBadge = (BillPayNotificationBadge) observable;
			if (eBillBadge != null) {
				String badgeCount = String.valueOf(eBillBadge.getEBillsCount());
				updateDrawerBadgeCount(badgeCount);
				showBillPayCount();
			}
		}
		// Any non-null message is cast to String, so observables must notify with String messages
		// or null.
		if(message!=null) {
			initPopMoneyManager();
			//filter to show receive money banner
			String messageCode = (String) message;
			// Only message "4" is handled further, and in that case the observable must be a
			// PopMoneyNotificationBadge for the cast to hold.
			if (messageCode.equalsIgnoreCase(String.valueOf(4))) {
				PopMoneyNotificationBadge notificationBadges = (PopMoneyNotificationBadge) observable;
				final int count = notificationBadges.getPendingPaymentCount();
				runOnUiThread(new Runnable() {
					  @Override
					  public void run() {
							// The banner shows only when payments are pending and the PopMoney
							// status is none of the four excluded types; for example, count 2 with
							// status Suspended shows nothing.
							if (count > 0
									&& !popManager.getStatusType().equals(PopStatusType.Unregistered)
									&& !popManager.getStatusType().equals(PopStatusType.UnregisteredPLE1001)
									&& !popManager.getStatusType().equals(PopStatusType.Suspended)
									&& !popManager.getStatusType().equals(PopStatusType.RestrictedHold)) {
								LOGGER.d("showing the receive money banner count is" + count + " status type is" + popManager.getStatusType());
								if(findViewById(R.id.pop_money_banner_layout) != null){
									LinearLayout linearLayout = (LinearLayout) findViewById(R.id.pop_money_banner_layout);
									if (linearLayout != null) {
										linearLayout.setVisibility(View.VISIBLE);
										linearLayout.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View arg0) {
												// Records "DASHBOARD" as the screen the
												// receive-money flow was opened from before starting
												// PopMoneyActivity.
												popManager.setReceiveMoneyFromScreen("DASHBOARD");
												Intent screenIntent = new Intent(AccountDetailsActivity.this, PopMoneyActivity.class);
												startActivity(screenIntent);

											}
										});
									}
								}
							}
					  }
				});
			}
		}
	}
}
