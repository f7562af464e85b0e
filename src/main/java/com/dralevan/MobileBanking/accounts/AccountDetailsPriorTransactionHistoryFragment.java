/*
 * Shows the posted transactions of one chosen month for the current account, lets the user filter
 * them with the activity's shared search view, and opens a detail screen for a tapped row. A month
 * and year picked in the date range dialog reach onDone, which stores both as indexes and starts a
 * background task that asks the accounts manager to search from the first day of that month. The
 * manager answers through receivedTransactionSearchResults, which builds a new list adapter on the
 * UI thread. A tap fetches check-hold CMS content and the transaction detail in background tasks,
 * and receivedSearchTransactionDetail pushes the detail fragment onto the back stack. The
 * remaining manager callbacks have empty bodies.
 */
package com.dralevan.MobileBanking.accounts;

import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.adapters.SearchedTransactionListAdapter;
import com.dralevan.MobileBanking.accounts.utilities.AccountDetailsActivityNavigationListener;
import com.dralevan.MobileBanking.accounts.utilities.DateRangeDialog;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.utilities.DateUtilities;
import com.dralevan.common.managers.AccountsManager;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.Account;
import com.dralevan.common.objects.TransactionDetail;
import com.dralevan.common.objects.TransactionImages;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The Class AccountDetailsPriorTransactionHistoryFragment is responsible for
 * showing prior transactions for specific date range related to selected account.
 */
public class AccountDetailsPriorTransactionHistoryFragment extends Fragment
		implements SearchView.OnQueryTextListener,
		AccountsManager.AccountsManagerListener, DateRangeDialog.DateRangeDialogListener,
		AccountDetailsActivityNavigationListener {

	/** Parent activity from this fragment. */
	private AccountDetailsActivity mParentActivity;

	/** Display's the selected search Month. */
	private TextView mSearchMonth;

	/** Dialog To change the date Range. */
	private DateRangeDialog mDateRangeDialog = null;

	/** TextView to change the date range. */
	private TextView mChangeDate;

	/** The adapter. */
	private SearchedTransactionListAdapter mAdapter;

	/** The list. */
	private ArrayList<TransactionDetail> list = null;

	/** The accounts manager. */
	private AccountsManager mAccountsManager;

	/** List to display the searched Transaction. */
	private ListView mSearchedTransactionListView;

	/** if search result not found then this is shown. */
	private TextView mNoSearchResults;

	/** The m selected month. */
	private int mSelectedMonth;
	
	/** To show the Search Menu item on Action bar. */
	private MenuItem mSearchItem;

	/** The m selected year. */
	private int mSelectedYear;

	/** The m months. */
	private String[] mMonths = null;

	/** The m years. */
	private String[] mYears = null;

	/** Log Tag. */
	private static String LOG_TAG = "AccountDetails-AccountDetailsPriorTransactionHistoryFragment";

	/** Logger. */
	private final static AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

	/** The m account details fragment. */
	private AccountDetailsFragment mAccountDetailsFragment;

	/** The m current account. */
	private Account mCurrentAccount;

	/**
	 * ActionBar Activity
	 */
	private BaseActivity mBaseNavigationActivity;

	/*
	 * (non-Javadoc)
	 * 
	 * @see androidx.fragment.app.Fragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * androidx.fragment.app.Fragment#onCreateView(android.view.LayoutInflater,
	 * android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.account_details_transaction_history_prior, container, false);
		
		// The same host activity is kept under two types: as BaseActivity for the progress dialog
		// and drawer toggle, and as AccountDetailsActivity for the menu, search view and account.
		// A host of any other type makes this cast throw ClassCastException.
		mBaseNavigationActivity = (BaseActivity) getActivity();

		mParentActivity = (AccountDetailsActivity) getActivity();

		// The search item comes from the activity's own menu, so that menu must already exist when
		// this view is created.
		mSearchItem = mParentActivity.getActivityMenu().findItem(R.id.action_search);

		mSearchMonth = (TextView) rootView.findViewById(R.id.search_month);
		// The month label only displays the current search; changing the month goes through the
		// clickable span on mChangeDate.
		mSearchMonth.setClickable(false);

		mChangeDate = (TextView) rootView.findViewById(R.id.change_date);

		mSearchedTransactionListView = (ListView) rootView.findViewById(R.id.account_details_searched_transaction_list);

		mNoSearchResults = (TextView) rootView.findViewById(R.id.account_details_prior_search_noresult_textview);
		
		// A SearchView holds a single query listener, so this takes over the activity's search
		// view and sends typed text to onQueryTextChange and onQueryTextSubmit here.
		mParentActivity.getActivitySearchView().setOnQueryTextListener(this);
		
		return rootView;
	}
	
	/* (non-Javadoc)
	 * @see androidx.fragment.app.Fragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		ActionBar actionbar = ((AccountDetailsActivity) getActivity()).getSupportActionBar();
		actionbar.setDisplayShowTitleEnabled(true);
		actionbar.setDisplayHomeAsUpEnabled(true);
		// Turning off the drawer indicator lets the up arrow enabled above show instead of the
		// drawer icon.
		mBaseNavigationActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);
		// The account spinner and its label in the custom action bar view are hidden while this
		// search screen is showing.
		mParentActivity.getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner).setVisibility(View.GONE);
		mParentActivity.getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner_text_view).setVisibility(View.GONE);
		actionbar.setTitle("Search Transaction");
	}

	/* (non-Javadoc)
	 * @see androidx.fragment.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// If the search action view was left expanded by an earlier screen, it starts collapsed
		// here.
		if (MenuItemCompat.isActionViewExpanded(mSearchItem)) { 
			MenuItemCompat.collapseActionView(mSearchItem); 
		} 

		// Returning true from both callbacks lets expand and collapse go ahead; on expand, the
		// item is first collapsed if it already counts as expanded.
		mSearchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				if (MenuItemCompat.isActionViewExpanded(mSearchItem)) { 
					MenuItemCompat.collapseActionView(mSearchItem); 
				} 
				return true; 
			}
			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				return true;
			} 
		}); 

		Calendar mCalendar = Calendar.getInstance(Locale.US);
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				getString(R.string.dateFormat), Locale.US);

		try {
			// Formatting the current time with the resource pattern and parsing it back drops
			// every field that pattern omits; the result is then shown as full month name and
			// year.
			Date date = dateFormat.parse(dateFormat.format(mCalendar.getTime()));
			mSearchMonth.setText("Searching "
					+ DateUtilities.formatDate(date,
							"MMMM, yyyy"));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		mMonths = mParentActivity.getResources().getStringArray(R.array.months_array);
		mYears = mParentActivity.getResources().getStringArray(R.array.account_details_range_years);

		// The dialog is built from the same month and year arrays that onDone later indexes, so
		// the positions it reports line up with mMonths and mYears.
		mDateRangeDialog = DateRangeDialog.newInstance(mMonths, mYears);

		mDateRangeDialog.setDateRangeDialogListener(this);

		SpannableString spannableText = new SpannableString(getResources().getString(R.string.account_details_prior_change_date));

		ClickableSpan clickablespan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				showDatePickerDialog();
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				// Clearing the underline makes the link look like plain text while it still
				// responds to clicks.
				ds.setUnderlineText(false);  
			}
		};

		// Only the first 11 characters of the resource string become clickable; a string shorter
		// than 11 characters would make setSpan throw IndexOutOfBoundsException.
		spannableText.setSpan(clickablespan, 0, 11,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		mChangeDate.setText(spannableText, TextView.BufferType.SPANNABLE);
		// Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
		// the dialog would never open.
		mChangeDate.setMovementMethod(LinkMovementMethod.getInstance());

		if (mParentActivity != null) {
			mAccountDetailsFragment = (AccountDetailsFragment) mParentActivity
					.getSupportFragmentManager().findFragmentByTag("AccountDetailsFragment");

			// Requires a fragment tagged "AccountDetailsFragment" in the activity; it replaces any
			// account set earlier through setCurrentAccount, and fetchTransactionDetails uses this
			// value.
			mCurrentAccount = mAccountDetailsFragment.getCurrentAccount();
		}
	}
	
    /**
     * Show date picker dialog.
     * */
    public void showDatePickerDialog() {
    	// mDateRangeDialog is created in onActivityCreated, so this may only run after that step.
    	mDateRangeDialog.show(mParentActivity.getSupportFragmentManager(), "datePicker");
    }

	@Override
	public boolean onQueryTextChange(String query) {
		// Until the first search result arrives mAdapter is null and typing filters nothing; after
		// that, each new result replaces the adapter, so filtering always applies to the latest
		// result list.
		if(mAdapter!=null){
			if (mAdapter.getFilter()!= null) {				
				if(query!=null)
					mAdapter.getFilter().filter(query);
			}
		}
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		if(mAdapter!=null){
			if (mAdapter.getFilter()!= null) {				
				if(query!=null)
					mAdapter.getFilter().filter(query);
			}
		}		
		return true;
	}

	@Override
	public void receivedAllAccountsSummary(APIResponse allResponse) {
		// Implement it's mandatory
	}

	@Override
	public void receivedInternalAccountsSummary(APIResponse internalResponse) {
		// Implement it's mandatory
	}

	@Override
	public void receivedExternalAccountsSummary(APIResponse externalResponse) {
		// Implement it's mandatory
	}

	@Override
	public void receivedPendingTransactionHistory(APIResponse toReturn,
			Account account) {
		// Implement it's mandatory
	}

	@Override
	public void receivedPostedTransactionHistory(APIResponse toReturn,
			Account account) {
		// Implement it's mandatory		
	}

	@Override
	public void receivedTransactionSearchResults(
			final APIResponse transactionSearchResponse, final Account account) {
		// The progress dialog is stopped on the calling thread before the result handling is
		// posted to the UI thread.
		mBaseNavigationActivity.stopProgressDialog();
		final APIResponse lTransactionSearchResponse = transactionSearchResponse;
		final Account lAccount = account;
		mParentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (lTransactionSearchResponse != null) {
					if (lTransactionSearchResponse.getError() != null) {
						// This one error code clears the existing list and redraws it as empty
						// instead of showing an error dialog; any other error code goes to
						// showAPIError.
						if (lTransactionSearchResponse.getError().getCode().equalsIgnoreCase("USB_BUS_063")) {
							if (mAdapter != null) {
								mAdapter.clearData();
								mAdapter.notifyDataSetChanged();
							}
						} else {
							mParentActivity.showAPIError(lTransactionSearchResponse.getError());
						}
					} else {

						// Results are read from the account passed into the callback, not from
						// mCurrentAccount.
						list = lAccount.getSearchedTransactions();
						Log.d("AccountDetailsPriorTransactionHistoryFragment receivedTransactionSearchResults ::", String.valueOf(list.size()));
						// mNoSearchResults is passed to the adapter along with the list it
						// displays.
						mAdapter = new SearchedTransactionListAdapter(mParentActivity, list, mNoSearchResults);
						mSearchedTransactionListView.setAdapter(mAdapter);
						mAdapter.notifyDataSetChanged();
						
						// The click listener is installed again with every result set; it only
						// forwards the clicked position.
						mSearchedTransactionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								fetchTransactionDetails(position);
							}
						});
					}
				}
			}
		});
	}

	/**
	 * Fetch the transaction details for selected transaction.
	 *
	 * @param position the position
	 */
	private void fetchTransactionDetails(int position) {
		// The detail request uses the account from AccountDetailsFragment or setCurrentAccount,
		// while the month search uses the activity's current account.
		Account account = mCurrentAccount;		
		// The row is read back from the list's current adapter, so a position in a filtered list
		// maps to the filtered item.
		TransactionDetail currentDetail = (TransactionDetail) mSearchedTransactionListView.getAdapter().getItem(position);

		try {
			mParentActivity.startProgressDialog(false);
			// The listener is registered again before the request so the detail answer arrives in
			// receivedSearchTransactionDetail here.
			AppManager.getInstance().getAccountsManager().setAccountListener(this);
			// Retrieve CMS Content from server.
			new retrieveCheckHoldReasonCMSContentTask().execute();
			// The order of the account and ID arguments must match the casts in
			// RetrieveSearchTransactionDetailsTask.
			new RetrieveSearchTransactionDetailsTask().execute(account, currentDetail.getID());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void receivedTransactionDetail(APIResponse transactionDetailResponse,
			TransactionDetail detail) {
		
	}

	@Override
	public void receivedSearchTransactionDetail(APIResponse searchTransactionDetailResponse, final TransactionDetail detail) {
		// An error reaches showAPIError directly; only a successful answer is posted to the UI
		// thread to build the detail screen.
		mParentActivity.stopProgressDialog();

		if(searchTransactionDetailResponse != null){
			if(searchTransactionDetailResponse.getError() != null){
				mParentActivity.showAPIError(searchTransactionDetailResponse.getError());
			} else {
				final TransactionDetail detailObj = detail;

				mParentActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AccountDetailsTransactionDetailsFragment accountDetailsTransactionDetailsFragment =  new AccountDetailsTransactionDetailsFragment();
						accountDetailsTransactionDetailsFragment.setCurrentTransactionDetail(detailObj);
						// The check-hold list is taken from the returned detail and handed to the
						// detail fragment with the transaction itself.
						accountDetailsTransactionDetailsFragment.setCheckHoldList(detailObj.getCheckHoldList());

						// The detail fragment is added over this one in the shared container and
						// put on the back stack, so pressing back removes it and shows this list
						// again.
						getActivity().getSupportFragmentManager().beginTransaction()
						.add(R.id.accountdetails_fragment_container, accountDetailsTransactionDetailsFragment, "AccountDetailsTransactionDetailsFragment")
						.addToBackStack("AccountDetailsTransactionDetailsFragment")	.commit();
					}
				});
			}
		}
	}

	@Override
	public void receivedTransactionCheckImages(APIResponse toReturn,
			TransactionImages images) {
		// Implement it's mandatory
	}

	@Override
	public void receivedTransactionSearchCheckImages(APIResponse toReturn,
			TransactionImages images) {
		// Implement it's mandatory
	}

	@Override
	public void updatePopReceiveCount(String count) {}

	@Override
	public void onDone(int month, int year) {

		// Both values are zero-based indexes into mMonths and mYears, not calendar numbers.
		mSelectedMonth = month;
		mSelectedYear = year;
		mSearchMonth.setText("Searching  " + mMonths[month] + ", "
				+ mYears[year]);

		// The progress dialog started here is stopped in receivedTransactionSearchResults.
		mBaseNavigationActivity.startProgressDialog(false);
		new FetchSearchTransactionHistory().execute();
	}

	/**
	 *FetchSearchTransactionHistory Async Task to search the posted Transaction related to selected Month and Year
	 */
	private class FetchSearchTransactionHistory extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			try {
				mAccountsManager = AppManager.getInstance().getAccountsManager();
				// The fragment registers itself as the manager's listener so the search answer
				// returns to receivedTransactionSearchResults.
				mAccountsManager.setAccountListener(AccountDetailsPriorTransactionHistoryFragment.this);

				// The month index is turned into a calendar month without zero padding: with month
				// index 2 and a year entry Y, the start date sent is "Y-3-01".
				int selectedMonth = mSelectedMonth + 1;

				// Only the start date is filled in; every other filter argument is passed as an
				// empty string.
				mAccountsManager.searchAccountsTransactionHistory(mParentActivity.getCurrentAccount(), "", mYears[mSelectedYear] + "-" + selectedMonth + "-01", "", "","", "");

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}
	
	@Override
	public void onUpNavigation() {
		onUpOrBackPressed();
	}

	/**
	 * If Up or Back button pressed.
	 */
	private void onUpOrBackPressed() {
		Fragment currentFragment = (Fragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.accountdetails_fragment_container);

		// Only acts when this fragment is the one in the container; when the detail fragment is on
		// top, nothing happens here.
		if (currentFragment != null && currentFragment instanceof AccountDetailsPriorTransactionHistoryFragment) {
			mParentActivity.getSupportFragmentManager().popBackStack();
			// The title is hidden again because onResume turned it on for this screen.
			mParentActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);

			TransactionHistoryFragmentContainer fragment = (TransactionHistoryFragmentContainer) mParentActivity.getSupportFragmentManager().findFragmentByTag("TransactionHistoryFragmentContainer");
			mParentActivity.getSupportFragmentManager().beginTransaction().show(fragment);
		}
	}

	@Override
	public void onBackButtonPress() {
		onUpOrBackPressed();
	}

	/**
	 * Sets the current account.
	 *
	 * @param currentAccount the new current account
	 */
	public void setCurrentAccount(Account currentAccount) {
		// A value set here is overwritten in onActivityCreated, so it only lasts when it is set
		// after that step.
		mCurrentAccount = currentAccount;
	}

	/**
	 * This class is used to retrieve the check hold reason CMS Content from server.
	 *
	 */
	private class retrieveCheckHoldReasonCMSContentTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// This call runs synchronously on the task's background thread and returns nothing
				// to this fragment.
				AppManager.getInstance().getAccountsManager().retrieveCheckHoldReasonCMSContentSynchronous();
			} catch (Exception e) {
				// A failure shows a generic error and is logged, and the detail task queued after
				// this one still runs.
				mParentActivity.showAPIError(APIError.genericError());
				LOGGER.e("Exception while fetching posted transaction history:: " + e.getMessage());
			}

			return null;
		}
	}


	/**
	 * This async task is used to retrieve details about the selected search transaction.
	 *
	 */
	private class RetrieveSearchTransactionDetailsTask extends AsyncTask<Object, Void, Void> {

		@Override
		protected Void doInBackground(Object... params) {
			// Expects an Account first and a String transaction ID second; any other types make
			// these casts throw ClassCastException.
			Account currentAccount = (Account) params[0];
			String transactionId = (String) params[1];

			try {
				// The answer is delivered through the manager listener set in
				// fetchTransactionDetails, not through this task's result.
				AppManager.getInstance().getAccountsManager().searchTransactionDetail(currentAccount, transactionId);
			} catch (Exception e) {
				mParentActivity.showAPIError(APIError.genericError());
				LOGGER.e("Exception while fetching posted transaction history:: " + e.getMessage());
			}
			return null;
		}
	}
	
}
