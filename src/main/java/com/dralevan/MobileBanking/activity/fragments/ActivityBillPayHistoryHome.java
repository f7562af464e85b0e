package com.dralevan.MobileBanking.activity.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.widget.SearchView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.ActivityNavigationListener;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.activity.adapters.SortSpinnerAdapter;
import com.dralevan.MobileBanking.activity.adapters.SpinnerTextAdapter;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.BillPayManager;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.ScheduledPayment;

import java.util.List;

@SuppressLint("NewApi")
public class ActivityBillPayHistoryHome extends Fragment implements
		ActivityNavigationListener, MenuItem.OnActionExpandListener,
		SearchView.OnQueryTextListener {

	private static String LOG_TAG = "Activity-ActivityBillPayHistoryHome";

	private static final AllyBankLogger LOGGER = AllyBankLogger
			.getLogger(LOG_TAG);

	private static String ACTIVITY_HISTORY_BILLPAY_LIST_FRAGMENT_TAG = "ActivityBillPayHistoryListFragment";

	private AllyBankUserActivity mParentActivity;

	private FragmentManager mFragmentManager;

	private FragmentTransaction mFragmentTransaction;

	private Spinner mSpinner, mBillPayHistorySortBySpinner;

	private TypefacedTextView mSpinnerText, mSpinnerSortByText;

	private String[] mSpinnerOptions, mSortBySpinnerOptions;

	private ActivityBillPayHistoryListFragment billPayHistoryListFragment;

	/** Contains all billpay payments */
	private List<ScheduledPayment> mPayments = null;

	/**
	 * This Boolean value is used when error comes while fetching data from the
	 * server, needs to be set to true to show unavailable screen
	 */
	private boolean isError = false;

	/**
	 * getter
	 * 
	 * @return mPayments
	 */
	public List<ScheduledPayment> getPayments() {
		return mPayments;
	}

	/**
	 * setter
	 * 
	 * @param payments
	 *            values
	 */
	public void setPayments(List<ScheduledPayment> payments) {
		this.mPayments = payments;
	}

	/*
	 * Boolean flag to check whether the bill pay history retrieval is running
	 * or not using Async task
	 */
	private boolean isRetrieveBillPayHistoryTaskRunning = false;

	private BillPayManager mBillPayManager;

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			AppManager appMgr = AppManager.getInstance();
			mBillPayManager = appMgr.getBillPayManager();
		} catch (Exception e) {
			LOGGER.e(getResources().getString(
					R.string.exception_appmanager_instance)
					+ ":: " + e.getMessage());
		}

		mParentActivity = (AllyBankUserActivity) getActivity();

		// These listeners are attached in onCreate, before any view exists. Callbacks that arrive
		// before onActivityCreated would touch null spinners; the list fragment is checked.
		mParentActivity.getMenu()
				.findItem(R.id.action_activity_search)
				.setOnActionExpandListener(this);
		mParentActivity.getSearchView().setOnQueryTextListener(this);

		/* Setting false as default value */
		isRetrieveBillPayHistoryTaskRunning = false;

		// The history is fetched only when the manager has no cached history or it is empty. A
		// non-empty cache is reused with no network call. A null manager is treated as an error so
		// the list shows the unavailable state.
		if ((mBillPayManager != null)
				&& ((mBillPayManager.getPaymentHistory() == null) || ((mBillPayManager
						.getPaymentHistory() != null)
						&& (mBillPayManager.getPaymentHistory().isEmpty())))) {

			if (!mParentActivity.isFinishing()) {
				mParentActivity.startProgressDialog(false);
			}
			// This must be set before execute() so that onActivityCreated does not build the list
			// from mPayments while it is still null. onPostExecute builds the list instead.
			isRetrieveBillPayHistoryTaskRunning = true;
			/** Fetch data asynchronously */
			new RetrieveBillPayHistoryTask().execute();
		} else if (mBillPayManager != null) {
			setPayments(mBillPayManager.getPaymentHistory());
		} else {
			LOGGER.d("BillPay manager is null, debug it.");
			isError = true;
		}

	}

	private class RetrieveBillPayHistoryTask extends
			AsyncTask<Void, Void, Void> {

		APIResponse billPayHistoryResponse = null;

		@Override
		protected Void doInBackground(Void... params) {
			LOGGER.d("RetrieveBillPayHistoryTask doInBackground:: START");
			if (null != mBillPayManager) {
				billPayHistoryResponse = mBillPayManager
						.retrieveAccountsListSynchronously();

				if ((billPayHistoryResponse != null)
						&& (billPayHistoryResponse.getError() == null)) {
					LOGGER.d("Going to fetch Bill pay transactions");
					billPayHistoryResponse = mBillPayManager
							.retrievePaymentHistory("");
				} else {
					LOGGER.d("RetrieveBillPayHistoryTask is failed");
				}
			} else {
				LOGGER.d("Bill Pay manager is null, Request NOT sent, debug it.");
			}
			LOGGER.d("RetrieveBillPayHistoryTask doInBackground:: END");
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			LOGGER.d("RetrieveBillPayHistoryTask onPostExecute:: START");
			mParentActivity.stopProgressDialog();
			/** We are done with that task now .*/
			isRetrieveBillPayHistoryTaskRunning = false;
			// A null response (manager missing, or a call that returned nothing) does not set
			// isError. The list is then built from whatever history the manager holds, which may
			// be null or empty.
			if ((billPayHistoryResponse != null)
					&& (billPayHistoryResponse.getError() != null)) {
				isError = true;
			}
			// The payments are read back from the manager rather than from the response.
			// retrievePaymentHistory is expected to fill the manager's cached history as a side
			// effect.
			setPayments(mBillPayManager.getPaymentHistory());
			// This is the deferred list creation that onActivityCreated and the view spinner skip
			// while the task is running. It replaces the container using the error state just
			// computed; once the user has left the screen there is no container, and
			// onActivityCreated builds the list if the screen comes back.
			if (isAdded()) {
				setBillPayHistoryListFragment();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Get and return the frameLayout
		View rootView = inflater.inflate(
				R.layout.fragment_billpay_history_home, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mSpinner = (Spinner) view
				.findViewById(R.id.spinner_billpay_history);
		mSpinnerText = (TypefacedTextView) view
				.findViewById(R.id.spinner_billpay_history_textview);
		mSpinnerSortByText = (TypefacedTextView) view
				.findViewById(R.id.activity_billpay_history_spinner_sortby_textview);
		mBillPayHistorySortBySpinner = (Spinner) view
				.findViewById(R.id.spinner_activity_history_billpay_sortby);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mSpinnerOptions = getResources().getStringArray(
				R.array.activity_home_spinner);
		LayoutInflater inflater = getActivity().getLayoutInflater();

		mSortBySpinnerOptions = getResources().getStringArray(
				R.array.activity_home_sortby_spinner);

		mFragmentManager = getActivity().getSupportFragmentManager();
		mSpinner.setAdapter(new SpinnerTextAdapter(mSpinnerOptions,
				inflater));

		/* Textview Handler */
		mSpinnerText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mSpinner.performClick();
			}
		});

		/* Textview Handler */
		mSpinnerSortByText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mBillPayHistorySortBySpinner.performClick();
			}
		});

		mBillPayHistorySortBySpinner
				.setAdapter(new SortSpinnerAdapter(
						mSortBySpinnerOptions, inflater));

		mBillPayHistorySortBySpinner.setSelection(0);
		// While the fetch runs, the list fragment is not created here. onPostExecute creates it
		// once payments and error state are known.
		if (!isRetrieveBillPayHistoryTaskRunning
				) {
			setBillPayHistoryListFragment();
		}

		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				LOGGER.d("selected option:: " + mSpinnerOptions[position]);
				mSpinnerText.setText(mSpinnerOptions[position]);

				// Position 1 is the calendar view and position 0 is the list view. The order comes
				// from R.array.activity_home_spinner. Sort-by controls are hidden for the calendar
				// because sorting applies only to the list fragment.
				if (position == 1) {

					Fragment currentFragment = mFragmentManager
							.findFragmentById(R.id.billpay_history_fragments_container);
					LOGGER.d("currentFragment:: " + currentFragment);

					mFragmentTransaction = mFragmentManager
							.beginTransaction();
					ActivityBillPayHistoryCalendarFragment calendarFragment = new ActivityBillPayHistoryCalendarFragment();
					// The calendar receives mPayments as it is at selection time. If the fetch has
					// not finished, that may be null.
					calendarFragment.setBillPayPayments(mPayments);
					mFragmentTransaction.replace(
							R.id.billpay_history_fragments_container,
							calendarFragment,
							"ActivityFullCalendarFragment");
					mFragmentTransaction.commit();
					// setupActionbar reads the spinner's selected position, so it is called after
					// the selection has changed. It hides and collapses search while the calendar
					// is shown.
					setupActionbar();
					mBillPayHistorySortBySpinner.setVisibility(View.GONE);
					mSpinnerSortByText.setVisibility(View.GONE);

				} else if (position == 0) {
					setupActionbar();
					if (!isRetrieveBillPayHistoryTaskRunning) {
						setBillPayHistoryListFragment();
					}
					mBillPayHistorySortBySpinner.setVisibility(View.VISIBLE);
					mSpinnerSortByText.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		mBillPayHistorySortBySpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {

						Fragment currentFragment = mFragmentManager
								.findFragmentById(R.id.billpay_history_fragments_container);
						LOGGER.d("ActivityBillPayHistoryHome currentFragment : :"
								+ currentFragment);

						/**
						 * Sorting only applies to the
						 * ActivityBillPayHistoryListFragment
						 * */
						if (currentFragment instanceof ActivityBillPayHistoryListFragment) {
							ActivityBillPayHistoryListFragment billpayListFragment = (ActivityBillPayHistoryListFragment) mFragmentManager
									.findFragmentByTag(ACTIVITY_HISTORY_BILLPAY_LIST_FRAGMENT_TAG);
							billpayListFragment
									.setSortByItemPosition(position);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
	}

	/**
	 * Method to create the BillPay History list fragment.
	 */
	private void setBillPayHistoryListFragment() {
		LOGGER.d("History BillPay List Fragment");

		// Each call creates a new list fragment and replaces the container.
		// billPayHistoryListFragment always points at the latest instance, which the search
		// callbacks use.
		mFragmentTransaction = mFragmentManager.beginTransaction();

		billPayHistoryListFragment = new ActivityBillPayHistoryListFragment();
		/** Set the billpay payments data */
		billPayHistoryListFragment.setBillPayPayments(mPayments);
		/** Set isError type (true, if error) */
		billPayHistoryListFragment.setError(isError);

		mFragmentTransaction.replace(
				R.id.billpay_history_fragments_container,
				billPayHistoryListFragment,
				ACTIVITY_HISTORY_BILLPAY_LIST_FRAGMENT_TAG);

		// State loss is allowed, so a fetch that ends after the app went to the background still
		// shows its list.
		mFragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	public void onResume() {
		// The action bar is set before super.onResume so that title and menu visibility are
		// correct when the fragment returns to the foreground.
		setupActionbar();
		super.onResume();
	}

	/**
	 * Common method to change ActionBar related properties
	 */
	private void setupActionbar() {

		mParentActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);

		mParentActivity.getSupportActionBar().setTitle(
				getResources().getString(R.string.billpay_history_title));

		/*
		 * Show the search item only for the list view, otherwise collapse and
		 * hide it
		 */
		AllyBankUserActivity activityObject = (AllyBankUserActivity) getActivity();
		MenuItem searchItem = activityObject.getMenu().findItem(
				R.id.action_activity_search);

		// Search is offered only for the list view (position 0). An expanded search is collapsed
		// before being hidden, so the spinners are restored through onMenuItemActionCollapse.
		if (mSpinner.getSelectedItemPosition() == 0) {
			searchItem.setVisible(true);
		} else {
			if (MenuItemCompat.isActionViewExpanded(searchItem)) {
				MenuItemCompat.collapseActionView(searchItem);
			}
			searchItem.setVisible(false);
		}

		/* help */
		((AllyBankUserActivity) getActivity()).getMenu()
				.findItem(R.id.action_activity_help).setVisible(false);

	}

	@Override
	public void onUpNavigation() {
		onUpOrBackPressed();

	}

	@Override
	public void onBackButtonPress() {
		onUpOrBackPressed();
	}

	private void onUpOrBackPressed() {
		// Just perform the backstack action.
		mFragmentManager.popBackStack();
		Fragment currentBillPayHistoryFragment = mFragmentManager
				.findFragmentById(R.id.billpay_history_fragments_container);
		LOGGER.d("currentBillPayHistoryFragment:: "
				+ currentBillPayHistoryFragment);

		// The selected-date fragment returns to the calendar week view using this screen's own
		// layout ids. The details fragment instead gets the history title back, with search
		// hidden.
		if (currentBillPayHistoryFragment instanceof ActivityHistorySelectedDateFragment) {
			mParentActivity.onBackFromCalendarWeekView(
					R.id.billpay_spinner_layout,
					R.id.billpay_history_fragments_container,
					R.id.billpay_history_calendarView);
		} else if (currentBillPayHistoryFragment instanceof ActivityBillPayDetailsFragment) {
			/* Set the actionbar related properties */
			mParentActivity.getSupportActionBar().setTitle(
					getResources().getString(
							R.string.billpay_history_title));

			mParentActivity.getMenu()
					.findItem(R.id.action_activity_search)
					.setVisible(false);

		}
	}

	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		LOGGER.d("MenuItemCompat.OnActionExpandListener onMenuItemActionCollapse:: ");
		mSpinner.setVisibility(View.VISIBLE);
		mSpinnerText.setVisibility(View.VISIBLE);

		mSpinnerSortByText.setVisibility(View.VISIBLE);
		mBillPayHistorySortBySpinner.setVisibility(View.VISIBLE);

		// Collapsing search resets the list to the full, unfiltered payments, once the list
		// fragment exists; while the fetch runs there is none yet.
		if (billPayHistoryListFragment != null) {
			billPayHistoryListFragment.refreshBillPayHistoryList(mPayments);
		}
		return true;
	}

	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		LOGGER.d("MenuItemCompat.OnActionExpandListener onMenuItemActionExpand:: ");
		mSpinner.setVisibility(View.GONE);
		mSpinnerText.setVisibility(View.GONE);

		mSpinnerSortByText.setVisibility(View.GONE);
		mBillPayHistorySortBySpinner.setVisibility(View.GONE);

		mParentActivity
				.getSearchView()
				.setQueryHint(
						mParentActivity
								.getResources()
								.getString(R.string.activity_billpay_search_hint));

		// A query left from an earlier search is restored after the SearchView lays out. It is
		// posted because setting the query during expansion would otherwise be lost or
		// overwritten.
		if (billPayHistoryListFragment != null
				&& billPayHistoryListFragment.getPreviousSearchedQuery() != null) {
			mParentActivity.getSearchView().post(new Runnable() {

				@Override
				public void run() {
					LOGGER.d("ActivityHistoryHome SearchView set query:: "
							+ billPayHistoryListFragment
									.getPreviousSearchedQuery());
					mParentActivity
							.getSearchView()
							.setQuery(
									billPayHistoryListFragment
											.getPreviousSearchedQuery(), true);
					InputMethodManager imm = (InputMethodManager) mParentActivity
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(mParentActivity
							.getSearchView().getWindowToken(), 0);
					mParentActivity.getSearchView().clearFocus();

					// The saved query is cleared so that it is restored only once, on the first
					// expansion after returning.
					billPayHistoryListFragment
							.setPreviousSearchedQuery(null);
				}
			});
		}

		return true;
	}

	/**
	 * Callback to mention the text change of a query, call the search method
	 * with the query text accordingly.
	 */
	@Override
	public boolean onQueryTextChange(String query) {
		// The list is filtered on every keystroke. Submit is left to the SearchView's default
		// handling by returning false below.
		// There is no list to filter until the fetch has built it.
		if (billPayHistoryListFragment != null) {
			billPayHistoryListFragment.filterBillPayHistory(query);
		}
		return true;
	}

	/**
	 * Callback to capture the query text submit, not handled here.
	 */
	@Override
	public boolean onQueryTextSubmit(String arg0) {
		return false;
	}
}
