/*
 * Shows bill pay history inside a child container, either as a list or as a calendar, and keeps
 * the search action and the two spinners in step with whichever child is shown. onCreate runs
 * before onActivityCreated. It either copies the manager's cached past payments or starts
 * RetrieveBillPayHistoryTask and sets loading, so onActivityCreated skips showing the list until
 * the task's onPostExecute does it. The payments, loadFailed and listFragment fields are shared by
 * the spinner listeners, the task and the search callbacks. Search text is forwarded to the
 * current list child. The load callbacks unwind the back stack through updateCurrentFragment.
 */
package com.dralevan.MobileBanking.activity.fragments;

import app.account.support.Logger;
import app.activity.ActivityLoadListener;
import app.auth3.AppSession;
import app.auth3.BillPayManager;
import app.tracking2.AnalyticsTracker;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.activity.adapters.SortSpinnerAdapter;
import com.dralevan.MobileBanking.activity.adapters.SpinnerTextAdapter;
import com.dralevan.common.objects.ApiResponse;

import java.util.Calendar;
import java.util.List;

import app.bank.data.BillPayment;

public class BillPayHistoryHomeFragment extends Fragment implements ActivityLoadListener, MenuItem.OnActionExpandListener, SearchView.OnQueryTextListener{

    private static final String TAG = "Activity-ActivityBillPayHistoryHome";

    /**
     * The most recent list child built by showListFragment; it stays null until the first one is
     * built, which is why the search callbacks check it before use.
     */
    private BillPayHistoryListFragment listFragment;
    /**
     * The list handed to both the list and calendar children; it stays null until it is copied
     * from the manager's cache.
     */
    private List<BillPayment> payments = null;
	private BillPayManager billPayManager;

    private FragmentManager fragmentManager;
    private AllyBankUserActivity activity;
    private String[] spinnerOptions;

	private Spinner historySpinner;
    private TextView historyLabel;
    private TextView sortByLabel;
    private Spinner sortBySpinner;
    private View spinnerLayout;
    /**
     * Set when the fetch response carries an error or when no manager was obtained; it is passed
     * to each new list child as its error flag.
     */
    private boolean loadFailed = false;
    /**
     * True only while RetrieveBillPayHistoryTask is running, so the list is not shown before any
     * data exists.
     */
    private boolean loading = false;
	private FragmentTransaction transaction;

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
	return inflater.inflate(R.layout.fragment_billpay_history_home, container, false);
}

/**
 * Both load outcomes are handled the same way, by unwinding whatever child currently fills the
 * container.
 */
@Override
public void onLoadComplete() {
	updateCurrentFragment();
}

@Override
public void onLoadFailed() {
	updateCurrentFragment();

}

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	try {
		//try to get BillPay Manager
		billPayManager = AppSession.getInstance().getAccountManager();
	} catch (Exception e) {
		// If getting the manager fails it stays null, and onCreate then takes the branch that sets
		// loadFailed.
		Logger.error(TAG, getResources().getString(R.string.exception_appmanager_instance) +":: "+e.getMessage(), e);
	}
	
	// If the fragment has no host activity, the rest of onCreate is skipped: loading stays false
	// and payments stays null.
	activity = (AllyBankUserActivity) getActivity();
	if (activity != null) { 	
		
		if (activity.getMenu() != null) {
			//search view
			activity.getMenu().findItem(R.id.action_activity_search).setOnActionExpandListener(this);
			activity.getSearchView().setOnQueryTextListener(this);
		}
		
		loading = false;
		// A fetch starts when the cache is null or empty, so an account with no past payments
		// triggers a new request on every creation.
		if (billPayManager != null &&  
				(billPayManager.getPastPayments() == null 
				|| (billPayManager.getPastPayments() != null && billPayManager.getPastPayments().isEmpty()))) {
				
			//fetch payment history
			if (!activity.isFinishing()) {
				activity.showProgress(false);
			}
			// This is set before execute so that onActivityCreated, which runs later, does not
			// commit an empty list.
			loading = true;
			new RetrieveBillPayHistoryTask().execute();
							
		} else {
			//Persist payment history
			if (billPayManager != null) {
				setPayments(billPayManager.getPastPayments());
			} else {
				Logger.debug(TAG, "BillPay manager is null, debug it.");
				loadFailed = true;
			}
			
		}
	}
}

@Override
public void onViewCreated(View view, Bundle savedInstanceState) {
	super.onViewCreated(view, savedInstanceState);
	historySpinner = (Spinner)view.findViewById(R.id.spinner_billpay_history);
	historyLabel = (TextView)view.findViewById(R.id.spinner_billpay_history_textview);
	sortByLabel = (TextView)view.findViewById(R.id.activity_billpay_history_spinner_sortby_textview);
	sortBySpinner = (Spinner)view.findViewById(R.id.spinner_activity_history_billpay_sortby);
	spinnerLayout = view.findViewById(R.id.billpay_spinner_layout);
}

@Override
public void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);

	spinnerOptions = getResources().getStringArray(R.array.activity_home_spinner);
	
	LayoutInflater layoutInflator = getActivity().getLayoutInflater();
	String[] sortBySpinnerOptions = getResources().getStringArray(R.array.activity_home_sortby_spinner_history);
	
	//get FragmentManager for the Activity
	fragmentManager = getActivity().getSupportFragmentManager();
	
	// Spinner position 0 is the list view and position 1 is the calendar view; the item listener
	// below switches on those two values.
	historySpinner.setAdapter(new SpinnerTextAdapter(spinnerOptions, layoutInflator));
	historyLabel.setOnClickListener(view -> onHistoryLabelClick(view));
	sortByLabel.setOnClickListener(view -> onSortByLabelClick(view));

	sortBySpinner.setAdapter(new SortSpinnerAdapter(sortBySpinnerOptions, layoutInflator));
	// Starts on sort option 0, which the list child maps to date descending.
	sortBySpinner.setSelection(0);
	
	//show current selection(List by default).
	if (!loading) {
		// While loading, onPostExecute shows the list instead.
		showListFragment();
	}

	//Selection from spinner option
	historySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			Logger.debug(TAG, "selected option:: "+spinnerOptions[position]);

			historyLabel.setText(spinnerOptions[position]);

			// Position 1 replaces the container with a calendar child and hides the sort controls.
			// Position 0 rebuilds the list child and shows them again.
			if (position == 1) {//Calendar view

				Logger.debug(TAG, "currentFragment:: "+fragmentManager.findFragmentById(R.id.billpay_history_fragments_container));
				// Update current fragment to be rendered
				transaction = fragmentManager.beginTransaction();

				Calendar cal = Calendar.getInstance();
				long currDate = System.currentTimeMillis();
				// The calendar is given the current time and a time 364 days later, for example
				// from today up to one day short of a year ahead.
				cal.add(Calendar.DAY_OF_YEAR, 364);

				HistoryCalendarFragment histCalFragment = HistoryCalendarFragment.newInstance(null, currDate, false, cal.getTimeInMillis(), false, null, 2);

				// The calendar receives only payments; bills and deposits are passed as null.
				histCalFragment.setPayments(payments);
				histCalFragment.setBills(null);
				histCalFragment.setDeposits(null);

				// updateCurrentFragment finds this calendar by this tag to restore its grid and
				// displayed date.
				transaction.replace(R.id.billpay_history_fragments_container, histCalFragment, "ActivityBillPayDetailsCalendar");

				transaction.commit();

				//update toolbar menu
				updateMenu();

				// Sorting only reaches the list child (see the sort listener), so these controls
				// are hidden while the calendar is shown.
				sortBySpinner.setVisibility(View.GONE);
				sortByLabel.setVisibility(View.GONE);

				AnalyticsTracker.getInstance().trackState("History - Bill Pay Calendar", "Accounts", "Activity");
			} else if (position == 0) {
				// If the user selects a list view, then make the fragment update to the list view.   
				updateMenu();
				
				// A new list child is built from payments, so it starts again in the default date
				// order.
				if (!loading) {
					showListFragment();
				}

				sortBySpinner.setVisibility(View.VISIBLE);
				sortByLabel.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {}
	});
	
	sortBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			Fragment currentFragment = fragmentManager.findFragmentById(R.id.billpay_history_fragments_container);
			Logger.debug(TAG, "ActivityBillPayHistoryHome currentFragment : :"+currentFragment);
			
			// Sorting is forwarded only when the container holds the list child; that child is
			// found by the tag showListFragment uses.
			if (currentFragment instanceof  BillPayHistoryListFragment ) {
				BillPayHistoryListFragment listFragment = (BillPayHistoryListFragment) fragmentManager.findFragmentByTag("ActivityBillPayHistoryListFragment");
				listFragment.sortBy(position);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) { }
	});

}
	
	private void setPayments(List<BillPayment> payments) {
		this.payments = payments;
	}

	/**
	 * Runs two requests in sequence off the main thread and keeps the last response in a field,
	 * which onPostExecute reads on the main thread.
	 */
	private class RetrieveBillPayHistoryTask extends AsyncTask<Void, Void, Void> {
		ApiResponse response = null;

		@Override
		protected Void doInBackground(Void... arg0) {
		Logger.debug(TAG, "RetrieveBillPayHistoryTask doInBackground:: START");
		
			if (billPayManager != null) {
				// History is fetched only if the accounts call returned a response with no error.
				// The history response then replaces the first one, so onPostExecute sees the
				// error of whichever call ran last; for example, an accounts error alone still
				// sets loadFailed.
				response = billPayManager.getInternalAccounts();

				if (response != null 
					&& response.getError() == null) {
					Logger.debug(TAG,"Going to fetch Bill pay transactions");
					response = billPayManager.fetchPaymentHistory("");
				} else {
					Logger.debug(TAG, "RetrieveBillPayHistoryTask is failed");
				}
			} else {
				Logger.debug(TAG, "Bill Pay manager is null, Request NOT sent, debug it.");
			}
			
		Logger.debug(TAG, "RetrieveBillPayHistoryTask doInBackground:: END");
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			Logger.debug(TAG, "RetrieveBillPayHistoryTask onPostExecute:: START");
			
			//hide progress bar
			activity.hideProgress();
			
			// Cleared before showListFragment, so later spinner selections of the list view can
			// rebuild it.
			loading = false;
			
			// A null response, from a missing manager or from the manager itself, does not set
			// loadFailed; the list child still shows its error view when payments come back null
			// or empty.
			if (response != null 
					&& response.getError() != null) { //Error
				loadFailed = true;
				
			}
			
			// Payments are read from the manager's cache after the fetch, not from the response.
			setPayments(billPayManager.getPastPayments());
			
			// The list child replaces the container here whatever the spinner currently shows.
			showListFragment();
        }
    }

    /**
     * Handles three cases. A list child with search expanded only collapses the search. A calendar
     * grid child pops the back stack and restores the calendar views, moving the calendar to the
     * date picked in the grid. Any other child pops the back stack, and a details child also
     * restores the history title and hides search.
     */
    private void updateCurrentFragment() {
	Fragment currentBillPayHistoryFragment = fragmentManager.findFragmentById(R.id.billpay_history_fragments_container);
	Logger.debug(TAG, "currentBillPayHistoryFragment:: "+currentBillPayHistoryFragment);
	
	if(currentBillPayHistoryFragment instanceof BillPayHistoryListFragment
				&& activity.getSearchView() != null 
				&& activity.getMenu().findItem(R.id.action_activity_search).isActionViewExpanded()) {
			//history list fragment
			activity.getMenu().findItem(R.id.action_activity_search).collapseActionView();
		} else if (currentBillPayHistoryFragment instanceof CalendarGridFragment2) {
			//Calendar view
			fragmentManager.popBackStack();
			CalendarGridFragment2 calendarGridFragment2 = (CalendarGridFragment2) currentBillPayHistoryFragment;
			// The week-day grid is hidden and the main grid and navigation are shown again below,
			// once the tagged calendar is found.
			GridView weekDayView = (GridView) activity.findViewById(R.id.historyCalendarGridWeekView);
			weekDayView.setVisibility(View.GONE);
			
			Calendar selectedCal = calendarGridFragment2.getSelectedCalendar();
			spinnerLayout.setVisibility(View.VISIBLE);
			Fragment cdrFragment = fragmentManager.findFragmentByTag("ActivityBillPayDetailsCalendar");
			
			if (cdrFragment != null) {
				GridView calendarGridView = (GridView)activity.findViewById(R.id.historyCalendarGridView);
				View historyCalandarNavigationView = activity.findViewById(R.id.historyCalandarNavigation);
				
				calendarGridView.setVisibility(View.VISIBLE);
				historyCalandarNavigationView.setVisibility(View.VISIBLE);
				
				// The displayed date changes only when the grid child reports a selected date.
				if (selectedCal != null) {
					((HistoryCalendarFragment)cdrFragment).setDisplayedDate(selectedCal);
				}
			}
		} else {
			fragmentManager.popBackStack();

			if (currentBillPayHistoryFragment instanceof  BillPayDetailsFragment ) {
				activity.setTitle(getResources().getString(R.string.billpay_history_title));
				activity.getMenu().findItem(R.id.action_activity_search).setVisible(false);
			}
			
		}
    }

    /**
      * Update toolbar menu item
      */
    private void updateMenu() {
        // Search is visible only when the spinner is on the list (position 0); otherwise it is
        // collapsed first, then hidden. Help is always hidden.
        activity.resetToolbar();
        activity.setTitle(getResources().getString(R.string.billpay_history_title));

        AllyBankUserActivity activity = (AllyBankUserActivity) getActivity();
        if (activity != null) { 
            if (activity.getMenu() != null) {		
                //search
                MenuItem item = activity.getMenu().findItem(R.id.action_activity_search);
                if (historySpinner.getSelectedItemPosition() == 0) {		
                    item.setVisible(true);

                } else {
                    if (item.isActionViewExpanded()) {
                        item.collapseActionView();
                    }
                    item.setVisible(false);
                }
                //help item
                activity.getMenu().findItem(R.id.action_help).setVisible(false);
            }
        }
    }
	
    /**
     * A new list child is built on each call with the current payments and error flag. Nothing
     * happens when the activity is gone or finishing.
     */
    private void showListFragment() {
	Logger.debug(TAG, "History BillPay List Fragment");
	
	if (getActivity() != null && !getActivity().isFinishing()) {
		//transact within current fragment
		transaction = fragmentManager.beginTransaction();
	
		listFragment = new BillPayHistoryListFragment();
		listFragment.setPayments(payments);
		listFragment.setHasError(loadFailed);
	
		transaction.replace(R.id.billpay_history_fragments_container, listFragment, "ActivityBillPayHistoryListFragment");
	
		try {
			// commitAllowingStateLoss lets the replacement go through even after the activity has
			// saved its state, as can happen when the task finishes while the app is in the
			// background; any other exception is logged.
			transaction.commitAllowingStateLoss();
		} catch (Exception e) {
			Logger.logException(e);
		}
	}
}
	
	private void onHistoryLabelClick(View view) {
		// Tapping the label opens the spinner's dropdown.
		historySpinner.performClick();
	}  
	
	private void onSortByLabelClick(View view) {
		sortBySpinner.performClick();
	}  
	
@Override
public boolean onMenuItemActionCollapse(MenuItem item) {
	Logger.debug(TAG, "MenuItemCompat.OnActionExpandListener onMenuItemActionCollapse:: ");
	
	// Brings back the controls that onMenuItemActionExpand hid.
	historySpinner.setVisibility(View.VISIBLE);
    historyLabel.setVisibility(View.VISIBLE);
    sortByLabel.setVisibility(View.VISIBLE);
    sortBySpinner.setVisibility(View.VISIBLE);
	
	// Restores the unfiltered list after a search is closed, once the list fragment exists; while
	// the history loads there is none yet.
	if (listFragment != null) {
		listFragment.resetList(payments);
	}
	
	return true;
}

@Override
public boolean onMenuItemActionExpand(MenuItem item) {
	Logger.debug(TAG, "MenuItemCompat.OnActionExpandListener onMenuItemActionExpand:: ");
	
	// The spinners and their labels are hidden while the search field is open.
	historySpinner.setVisibility(View.GONE);
    historyLabel.setVisibility(View.GONE);
    sortByLabel.setVisibility(View.GONE);
    sortBySpinner.setVisibility(View.GONE);
	activity.getSearchView().setQueryHint(activity.getResources().getString(R.string.activity_billpay_search_hint));
	
	//In first search, restore the previous search query
	if (listFragment != null && listFragment.getQuery() != null) {
		// Posted, so the query is set on a later pass of the UI loop, after the expand has been
		// handled.
		activity.getSearchView().post(() -> restoreSearchQuery());
	}
	
	return true;
}

/**
 * The query was saved by the list child when a payment was opened. Setting it with submit true
 * also runs onQueryTextChange, which re-applies the filter. The keyboard is then hidden and focus
 * cleared. Clearing the stored query means it is restored only once.
 */
private void restoreSearchQuery() {
	Logger.debug(TAG, "ActivityHistoryHome SearchView set query:: "+listFragment.getQuery());
	activity.getSearchView().setQuery(listFragment.getQuery(), true);
			
	//collapse android default keypad in case of previous search query
	InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	if (imm != null)
		imm.hideSoftInputFromWindow(activity.getSearchView().getWindowToken(), 0);
	activity.getSearchView().clearFocus();
	
	listFragment.setQuery(null);
}

@Override
public boolean onQueryTextSubmit(String query) {
	// Returning false leaves submit to the SearchView's default handling; filtering happens as the
	// text changes.
	return false;
}

@Override
public boolean onQueryTextChange(String newText) {
	// There is no list to filter until the history has loaded.
	if (listFragment != null) {
		listFragment.filter(newText);
	}
	return true;
}

@Override
public void onResume() {
	super.onResume();
	
	// The menu is refreshed here so that returning from another screen restores the title and
	// search visibility for the current spinner position.
	updateMenu();
}
}
