/*
 * Shows an account's combined transactions in a searchable list inside the account details screen,
 * and opens a detail screen when a row is tapped. The account comes from the
 * AccountDetailsFragment found by tag, and the activity's search view filters the list as text
 * changes. Collapsing the search rebuilds the list from the full set. A tap shows a progress
 * dialog, registers this fragment as the accounts manager listener and starts two background
 * tasks. receivedTransactionDetail then stops the dialog and swaps in a details fragment.
 * onCreateView and onResume use the parent activity without a null check, so the fragment must be
 * hosted by an AccountDetailsActivity.
 */
package com.dralevan.MobileBanking.accounts;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.adapters.AccountDetailsCustomListAdapter;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.managers.AccountsManager;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.Account;
import com.dralevan.common.objects.TransactionDetail;
import com.dralevan.common.objects.TransactionImages;

import java.util.ArrayList;

public class AccountDetailsLastOneTwentyDaysTransactionHistoryFragment
		extends Fragment
		implements SearchView.OnQueryTextListener, AccountsManager.AccountsManagerListener {

	private ListView mTransactionHistoryListView;
	private TextView mNoResultsTextView;
	private TextView mViewScheduledTransaction;

	private Account mCurrentAccount;

	/**
	 * Replaced by refreshLastOneTwentyDaysTransactionHistory, so filtering always goes through
	 * whichever adapter is currently on the list.
	 */
	private AccountDetailsCustomListAdapter mAccountHistoryAdapter;
	/**
	 * Belongs to the activity's menu, not this fragment, so the menu must already exist when
	 * onCreateView runs.
	 */
	private MenuItem mSearchMenuItem;

	private static String LOG_TAG = "AccountDetails-AccountDetailsLastOneTwentDaysTransactionHistoryFragment";
	private static final AllyBankLogger LOGGER = AllyBankLogger
			.getLogger(LOG_TAG);

	private AccountDetailsActivity mAccountDetailsParentActivity;
	private AccountDetailsFragment mAccountDetailsFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Stays null under any other host, in which case onActivityCreated skips all search and
		// list setup.
		if (getActivity() instanceof AccountDetailsActivity) {
			mAccountDetailsParentActivity = (AccountDetailsActivity) getActivity();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(
				R.layout.account_details_transaction_history_lastonetwentydays,
				container, false);

		mViewScheduledTransaction = (TextView) rootView
				.findViewById(R.id.view_scheduled_transactions);

		mTransactionHistoryListView = (ListView) rootView
				.findViewById(R.id.accountdetails_transactionhistory_lastonetwentydays_list);

		mNoResultsTextView = (TextView) rootView
				.findViewById(R.id.account_details_search_noresult_textview);
		mSearchMenuItem = mAccountDetailsParentActivity.getActivityMenu()
				.findItem(R.id.action_search);

		return rootView;
	}

	/*
	 * Wires up the scheduled transactions link, the search listeners and the
	 * transaction list.
	 * 
	 * @param savedInstanceState
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mViewScheduledTransaction
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Leaves the account details flow entirely: it starts the user activity,
						// collapses any open search, then finishes the current activity.
						Intent activityIntent = new Intent(getActivity(),
								AllyBankUserActivity.class);
						startActivity(activityIntent);

						if (getActivity() instanceof AccountDetailsActivity) {
							Menu accountsMenu = ((AccountDetailsActivity) getActivity())
									.getActivityMenu();

							if (accountsMenu != null) {
								MenuItem searchItem = accountsMenu
										.findItem(R.id.action_search);
								MenuItemCompat.collapseActionView(searchItem);
							}
						}
						getActivity().finish();
					}
				});

		// Without an AccountDetailsActivity host, only the scheduled-transactions link is wired.
		if (mAccountDetailsParentActivity != null) {
			mAccountDetailsParentActivity.getActivitySearchView()
					.setOnQueryTextListener(this);

			mAccountDetailsFragment = getAccountDetailsFragmentInstance();
			// Requires the details fragment to be registered under the tag used in
			// getAccountDetailsFragmentInstance, otherwise this dereference fails.
			mCurrentAccount = mAccountDetailsFragment.getCurrentAccount();

			if (mSearchMenuItem != null) {
				mSearchMenuItem
						.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

							@Override
							public boolean onMenuItemActionExpand(MenuItem item) {
								// Returning true lets the search view expand normally.
								return true;
							}

							@Override
							public boolean onMenuItemActionCollapse(
									MenuItem item) {
								// Filtering may have left only a subset visible, so collapsing
								// hides the no-results text and rebuilds the list from every
								// combined transaction.
								mNoResultsTextView.setVisibility(View.GONE);

								refreshLastOneTwentyDaysTransactionHistory(getCurrentAccount()
										.getCombinedTransactions());

								return true;
							}
						});
			}

			if (mSearchMenuItem != null) {
				SearchView searchView = (SearchView) mSearchMenuItem
						.getActionView();

				searchView
						.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
							@Override
							public void onFocusChange(View v, boolean hasFocus) {
								// Losing focus collapses the item, which runs the collapse
								// listener above and so restores the full list.
								if (!hasFocus) {
									mSearchMenuItem.collapseActionView();
								}
							}
						});

			}

			setUpTransactionHistoryList();
		}

	}

	/**
	 * Sets up the view for displaying TransactionHistory Amounts for this
	 * Account Type fetched from the Account itself.
	 */
	private void setUpTransactionHistoryList() {
		mAccountHistoryAdapter = new AccountDetailsCustomListAdapter(
				getActivity(),
				mCurrentAccount.getCombinedTransactions(),
				mNoResultsTextView);

		mTransactionHistoryListView.setAdapter(mAccountHistoryAdapter);
		// Enables type-to-filter on the list itself, alongside the adapter filter driven by the
		// search view.
		mTransactionHistoryListView.setTextFilterEnabled(true);

		mTransactionHistoryListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						AccountDetailsLastOneTwentyDaysTransactionHistoryFragment.this
								.startAccountDetailsTransactionDetailsFragment(position);
					}
				});
	}

	private void startAccountDetailsTransactionDetailsFragment(int position) {
		Account currentAccount = getCurrentAccount();
		// Reads the item from the adapter currently on the list, so the position refers to what is
		// shown (possibly filtered), not to the account's full list.
		TransactionDetail currentDetail = (TransactionDetail) mTransactionHistoryListView
				.getAdapter().getItem(position);

		try {
			// Dismissed in receivedTransactionDetail once the detail response arrives.
			mAccountDetailsParentActivity.startProgressDialog(false);

			// Registered before the tasks start so that the detail callback reaches this fragment.
			AppManager.getInstance().getAccountsManager()
					.setAccountListener(this);

			// With execute(), AsyncTasks run one at a time on a shared serial executor, so the
			// hold-reason content request starts before the detail request.
			new retrieveCheckHoldReasonCMSContentTask().execute();

			new RetrieveTransactionDetailsTask().execute(currentAccount,
					currentDetail.getID());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class retrieveCheckHoldReasonCMSContentTask extends
			AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... voidArguments) {

			try {
				// Runs synchronously on the background thread; any exception is turned into a
				// generic API error plus a log entry.
				AppManager.getInstance()
						.getAccountsManager()
						.retrieveCheckHoldReasonCMSContentSynchronous();
			} catch (Exception e) {
				mAccountDetailsParentActivity.showAPIError(APIError
						.genericError());
				LOGGER.e("Exception while fetching posted transaction history:: "
						+ e.getMessage());
			}
			return null;
		}
	}

	private class RetrieveTransactionDetailsTask extends
			AsyncTask<Object, Void, Void> {

		@Override
		protected Void doInBackground(Object... params) {
			// Parameter order must match the execute call: the Account first, then the transaction
			// ID string.
			Account currentAccount = (Account) params[0];
			String transactionId = (String) params[1];
			try {

				// Nothing is returned here; the result arrives through the listener's
				// receivedTransactionDetail.
				AppManager.getInstance().getAccountsManager()
						.retrieveTransactionDetail(currentAccount, transactionId);

			} catch (Exception e) {
				mAccountDetailsParentActivity.showAPIError(APIError
						.genericError());

				LOGGER.e("Exception while fetching posted transaction history:: "
						+ e.getMessage());
			}

			return null;
		}
	}

	/**
	 * Returns the AccountDetailsFragment registered with the activity's
	 * fragment manager.
	 * 
	 * @return the AccountDetailsFragment, or null if none is attached
	 */
	private AccountDetailsFragment getAccountDetailsFragmentInstance() {
		// The tag must match the one used when AccountDetailsFragment was added.
		return (AccountDetailsFragment) getActivity()
				.getSupportFragmentManager().findFragmentByTag(
						"AccountDetailsFragment");
	}

	/**
	 * Filters the TransactionHistory to display only the items that contain the
	 * searchText.
	 * 
	 * @param searchText
	 */

	public void filterLastOneTwentyDaysTransactionHistory(String searchText) {
		// Does nothing before setUpTransactionHistoryList has created an adapter.
		if (mAccountHistoryAdapter != null
				&& mAccountHistoryAdapter.getFilter() != null) {
			mAccountHistoryAdapter.getFilter().filter(searchText);
		}

	}

	/**
	 * @return the mCurrentAccount
	 */
	public Account getCurrentAccount() {
		return mCurrentAccount;
	}

	/**
	 * @param currentAccount
	 *            the current Account to set
	 */
	public void setCurrentAccount(Account currentAccount) {
		this.mCurrentAccount = currentAccount;
	}

	/**
	 * Replaces the list's adapter with one showing the given transactions.
	 * 
	 * @param newTransactionHistory
	 */
	public void refreshLastOneTwentyDaysTransactionHistory(
			ArrayList<TransactionDetail> newTransactionHistory) {
		// A new adapter replaces the old one instead of updating it, which also discards any
		// active filter.
		mAccountHistoryAdapter = new AccountDetailsCustomListAdapter(
				getActivity(),
				newTransactionHistory,
				mNoResultsTextView);

		mTransactionHistoryListView.setAdapter(mAccountHistoryAdapter);
		mAccountHistoryAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Runs on every text change, including an empty string after the query is cleared.
		filterLastOneTwentyDaysTransactionHistory(newText);
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning false leaves submit handling to the search view's default behaviour.
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Turns search on while this fragment is resumed. The steps that follow hide the custom
		// action bar's account spinner, its text and the title.
		mSearchMenuItem.setVisible(true);

		mAccountDetailsParentActivity
				.getSupportActionBar().getCustomView()
				.findViewById(R.id.account_details_spinner)
				.setVisibility(View.GONE);
		mAccountDetailsParentActivity
				.getSupportActionBar().getCustomView()
				.findViewById(R.id.account_details_spinner_text_view)
				.setVisibility(View.GONE);
		mAccountDetailsParentActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	/**
	 * The listener interface requires these; only receivedTransactionDetail does anything in this
	 * fragment.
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
	public void receivedPendingTransactionHistory(APIResponse toReturn,
			Account account) {

	}

	@Override
	public void receivedPostedTransactionHistory(APIResponse toReturn,
			Account account) {
	}

	@Override
	public void receivedTransactionSearchResults(APIResponse toReturn,
			Account account) {
	}

	@Override
	public void receivedTransactionDetail(
			APIResponse transactionDetailResponse,
			final TransactionDetail detail) {
		final TransactionDetail detailObj = detail;
		// The dialog is stopped before any checks, so it closes even when the response is null or
		// an error.
		mAccountDetailsParentActivity.stopProgressDialog();

		// A null response ends here with no message shown.
		if (transactionDetailResponse != null) {
			if (transactionDetailResponse.getError() != null) {
				mAccountDetailsParentActivity
						.showAPIError(transactionDetailResponse.getError());
			} else {
				// The callback can come from the background task's thread, so the fragment swap is
				// posted to the UI thread.
				mAccountDetailsParentActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {

						AccountDetailsTransactionDetailsFragment accountDetailsTransactionDetailsFragment = new AccountDetailsTransactionDetailsFragment();
						accountDetailsTransactionDetailsFragment
								.setCurrentTransactionDetail(detailObj);
						accountDetailsTransactionDetailsFragment
								.setCheckHoldList(detailObj.getCheckHoldList());

						// Replaces the list in the shared container and adds it to the back stack,
						// so Back returns to this list.
						getActivity()
								.getSupportFragmentManager()
								.beginTransaction()
								.replace(
										R.id.accountdetails_fragment_container,
										accountDetailsTransactionDetailsFragment,
										"AccountDetailsTransactionDetailsFragment")
								.addToBackStack(
										"AccountDetailsTransactionDetailsFragment")
								.commit();
					}
				});
			}
		}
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
	public void receivedTransactionSearchCheckImages(APIResponse toReturn,
			TransactionImages images) {
	}

	@Override
	public void updatePopReceiveCount(String counter) {
	}
}
