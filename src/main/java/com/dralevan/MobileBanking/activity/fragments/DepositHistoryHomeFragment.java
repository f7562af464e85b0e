/*
 * Shows deposit history in a child container and switches it between a list and a calendar with a
 * top spinner. A second spinner sorts the list, and the toolbar search item filters it. onCreate
 * binds the search callbacks and the child fragment manager. onViewCreated finds the views and
 * starts an asynchronous load with this fragment as callback. onActivityCreated then fills both
 * spinners, which needs those views. The load callbacks store the result, or an empty list and an
 * error flag, and build the list only while position 0 is selected. The pendingLoad flag stops the
 * spinner's first selection from showing the list before the data arrives.
 */
package com.dralevan.MobileBanking.activity.fragments;

import app.account.support.Logger;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralevan.MobileBanking.BaseFragment;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.activity.adapters.SortSpinnerAdapter;
import com.dralevan.MobileBanking.activity.adapters.SpinnerTextAdapter;
import com.dralevan.MobileBanking.activity.objects.DepositItem;

import app.activity.ActivityLoadListener;
import app.bank.data.ServiceError;
import app.deposit4.TransactionHistoryInteractorImpl;
import app.deposit4.TransactionInteractor;
import app.tracking2.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DepositHistoryHomeFragment
    extends BaseFragment
    implements ActivityLoadListener, SearchView.OnQueryTextListener, MenuItemCompat.OnActionExpandListener, TransactionInteractor.TransactionCallback {

    /**
     * Hosting activity, taken in onCreate; it owns the menu, the search view, the progress
     * indicator and the title.
     */
    private AllyBankUserActivity userActivity;
    private Spinner historySpinner;
    private TextView selectedOptionText, sortByText;
    private Spinner billPaySpinner;
    /**
     * Stays null until a load callback runs; after a failed load it is an empty list instead.
     */
    private List<DepositItem> depositList = null;
    /**
     * Passed to each new list fragment as its load-failed state; only onError sets it to true.
     */
    private boolean hasError = false;
    /**
     * True from the start of the load until either callback runs, so spinner position 0 does not
     * build a list with no data.
     */
    private boolean pendingLoad = false;
    private FragmentManager childFragments;
    /**
     * Reassigned for every transaction, so it only ever holds the most recent one.
     */
    private FragmentTransaction fragmentTransaction;
    private String[] spinnerLabels;

    /**
     * Can return the list fragment, the calendar fragment or null, so callers check the type
     * before they cast.
     */
    private Fragment getCurrentFragment() {
        return childFragments.findFragmentById(R.id.deposit_history_fragments_container);
    }

    private void clickHistorySpinner(View view) {
        historySpinner.performClick();
    }

    private void clickBillPaySpinner(View view) {
        billPaySpinner.performClick();
    }

    /**
     * Puts back a query the list fragment saved. The submit flag also fires onQueryTextChange,
     * which filters again. It then hides the keyboard and clears focus, and clears the saved query
     * so the next expand does not apply it again.
     */
    private void applySearchQuery(ActivityDepositHistoryListFragment depositFragment) {
        Logger.debug(
            "Activity-ActivityDepositsHistoryHome", "ActivityHistoryHome SearchView set query:: " + depositFragment.getQuery());
        userActivity.getSearchView().setQuery(depositFragment.getQuery(), true);
        InputMethodManager imm = (InputMethodManager)userActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(userActivity.getSearchView().getWindowToken(),
                                        0);
        }
        userActivity.getSearchView().clearFocus();
        depositFragment.setQuery(null);
    }

    /**
     * Pops the activity's back stack, not the child manager's.
     */
    private void popBackStack() {
        userActivity.getSupportFragmentManager().popBackStack();
    }

    /**
     * Builds a new list fragment on each call from the current depositList and error flag; the
     * replace adds nothing to the back stack.
     */
    private void showDepositList() {

        Logger.debug("Activity-ActivityDepositsHistoryHome", "History BillPay List Fragment");

        if (getActivity() != null && !getActivity().isFinishing()) {

            // Clears the static analyticsTracked flag on the list fragment class before the new
            // instance is created.
            ActivityDepositHistoryListFragment.analyticsTracked = false;
            fragmentTransaction = childFragments.beginTransaction();

            ActivityDepositHistoryListFragment depositFragment = new ActivityDepositHistoryListFragment();
            depositFragment.setDepositList(depositList);
            depositFragment.setLoadFailed(hasError);
            String depositFragTag
                = "ActivityDepositHistoryListFragment";
            fragmentTransaction.replace(R.id.deposit_history_fragments_container, depositFragment, depositFragTag);

            // State loss is allowed, so a result that arrives after state is saved is still
            // shown. Any other exception is logged and the list is simply not shown; it is not
            // rethrown.
            try {
                fragmentTransaction.commitAllowingStateLoss();
            }
            catch (Exception e) {
                Logger.exception(e);
            }
        }
    }

    private void setDepositList(List<DepositItem> deposits) {

        this.depositList = deposits;
    }

    /**
     * The search item is shown only for position 0. For the calendar an expanded search is
     * collapsed first, which runs onMenuItemActionCollapse and makes the spinners visible again.
     */
    private void updateToolbar() {
        userActivity.refreshNavigation();

        userActivity.setTitle(getResources().getString(R.string.deposit_history_title)); // Toolbar  title changed to
                                                                                         // Deposits
        // Show the search menu item only for the list view
        AllyBankUserActivity activity = (AllyBankUserActivity)getActivity();
        // getMenu can be null before the options menu exists, and then the toolbar items are not
        // touched.
        if (activity != null && activity.getMenu() != null) {
            MenuItem item = activity.getMenu().findItem(R.id.action_activity_search);

            if (historySpinner.getSelectedItemPosition() == 0) {
                item.setVisible(true);
            }
            else {
                if (MenuItemCompat.isActionViewExpanded(item)) {
                    MenuItemCompat.collapseActionView(item);
                }
                item.setVisible(false);
            }
            activity.getMenu().findItem(R.id.action_help).setVisible(false);
        }
    }

    @Override
    public void onTransactionsLoaded(ArrayList<DepositItem> transactions) {
        userActivity.hideProgress();
        if (!userActivity.isFinishing()) {
            // Init Deposit List
            pendingLoad = false;
            hasError = false;
            setDepositList(transactions);
            // With the calendar selected the list is only stored. Choosing position 0 later shows
            // it, but a calendar already open keeps the list it was given.
            if (historySpinner.getSelectedItemPosition() == 0) {
                showDepositList();
            }
        }
    }

    @Override
    public void onLoadComplete() {
        popBackStack();
    }

    @Override
    public void onLoadFailed() {
        popBackStack();
    }

    @Override
    public void onError(ServiceError error) {
        userActivity.hideProgress();
        if (!userActivity.isFinishing()) {
            pendingLoad = false;
            hasError = true;
            // An empty list together with hasError = true lets the list fragment show its failed
            // state with no rows.
            setDepositList(new ArrayList<DepositItem>());
            if (historySpinner.getSelectedItemPosition() == 0) {
                showDepositList();
            }
        }
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        Logger.debug("Activity-ActivityDepositsHistoryHome", "MenuItemCompat.OnActionExpandListener onMenuItemActionCollapse:: ");

        // Show the spinner again
        historySpinner.setVisibility(View.VISIBLE);
        selectedOptionText.setVisibility(View.VISIBLE);
        sortByText.setVisibility(View.VISIBLE);
        billPaySpinner.setVisibility(View.VISIBLE);

        // Repopulate the deposit list with fetched values
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof ActivityDepositHistoryListFragment) {
            ActivityDepositHistoryListFragment depositFragment = (ActivityDepositHistoryListFragment)fragment;
            List<DepositItem> deposits = depositFragment.filterDeposits(depositList);
            depositFragment.showDeposits(deposits);
        }
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        Logger.debug("Activity-ActivityDepositsHistoryHome", "MenuItemCompat.OnActionExpandListener onMenuItemActionExpand:: ");
        // Hide the spinner when expanded
        historySpinner.setVisibility(View.GONE);
        selectedOptionText.setVisibility(View.GONE);
        sortByText.setVisibility(View.GONE);
        billPaySpinner.setVisibility(View.GONE);

        userActivity.getSearchView().setQueryHint(
            userActivity.getResources().getString(R.string.activity_deposit_search_hint));

        Fragment fragment = getCurrentFragment();
        if (fragment instanceof ActivityDepositHistoryListFragment) {
            ActivityDepositHistoryListFragment depositFragment = (ActivityDepositHistoryListFragment)fragment;
            if (depositFragment.getQuery() != null) {
                userActivity.getSearchView().post(() -> applySearchQuery(depositFragment));
            }
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof ActivityDepositHistoryListFragment) {
            ((ActivityDepositHistoryListFragment)fragment).applyTextFilter(newText);
        }
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Init Spinner/Tab View
        spinnerLabels = getResources().getStringArray(R.array.activity_home_spinner);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        String[] billPayOptions = getResources().getStringArray(R.array.activity_home_sortby_spinner_history);

        historySpinner.setAdapter(new SpinnerTextAdapter(spinnerLabels, inflater));
        selectedOptionText.setOnClickListener((View view) -> clickHistorySpinner(view));
        sortByText.setOnClickListener((View view) -> clickBillPaySpinner(view));

        billPaySpinner.setAdapter(new SortSpinnerAdapter(billPayOptions, inflater));
        // Setting the adapter and then selection 0 makes the sort spinner report position 0, which
        // sorts the list if it is showing.
        billPaySpinner.setSelection(0);

        // Handling spinner item selection
        historySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Logger.debug("Activity-ActivityDepositsHistoryHome", "selected option:: " + spinnerLabels[position]);

                selectedOptionText.setText(spinnerLabels[position]);

                if (position == 1) {
                    // Switch to Calendar View :: position = 1
                    Logger.debug("Activity-ActivityDepositsHistoryHome",
                                 "currentFragment:: " + childFragments.findFragmentById(R.id.deposit_history_fragments_container));
                    fragmentTransaction = childFragments.beginTransaction();

                    Calendar maxFutureCalendar = Calendar.getInstance();
                    long currentTime = System.currentTimeMillis();
                    // The calendar's latest date is now plus 364 days; from 1 March that gives 28
                    // February of the next year, or 29 February when the span crosses a leap day.
                    maxFutureCalendar.add(Calendar.DAY_OF_YEAR, 364);
                    HistoryCalendarFragment calendar =
                        HistoryCalendarFragment.newInstance(null, currentTime, false, maxFutureCalendar.getTimeInMillis(), false,
                                                            null, 4);
                    // Only deposits are given to the calendar; payments and bills are null.
                    calendar.setPayments(null);
                    calendar.setBills(null);
                    calendar.setDeposits(depositList);

                    fragmentTransaction.replace(R.id.deposit_history_fragments_container,
                                          calendar,
                                          "ActivityDepositDetailsFromHistory");

                    fragmentTransaction.commit();

                    // updateToolbar runs before the two hide calls. Any collapse it triggers sets
                    // them visible, and the calls below hide them again.
                    updateToolbar();

                    billPaySpinner.setVisibility(View.GONE);
                    sortByText.setVisibility(View.GONE);

                    AnalyticsTracker.getInstance().trackState("History - Deposits Calendar", "Accounts", "Activity");
                }
                else if (position == 0) {

                    // Switch to List View :: position = 0
                    // Show the menu search button
                    updateToolbar();

                    // Refresh the Deposit List
                    if (!pendingLoad) {
                        showDepositList();
                    }

                    billPaySpinner.setVisibility(View.VISIBLE);
                    sortByText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        billPaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Fragment fragment = getCurrentFragment();
                Logger.debug("Activity-ActivityDepositsHistoryHome", "ActivityBillPayHistoryHome currentFragment : :" + fragment);
                if (fragment instanceof ActivityDepositHistoryListFragment) {
                    ((ActivityDepositHistoryListFragment)fragment).sortDeposits(position);
                }
            }

            @Override public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Deposit History Home
        userActivity = (AllyBankUserActivity)getActivity();
        if (userActivity != null && userActivity.getMenu() != null) {

            // Init Menu Search view. This is for searching functionality
            MenuItemCompat.setOnActionExpandListener(userActivity.getMenu().findItem(R.id.action_activity_search), this);
            userActivity.getSearchView().setOnQueryTextListener(this);
        }

        childFragments = getChildFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_deposit_history_home, container, false);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateToolbar();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Spinner
        historySpinner = (Spinner)view.findViewById(R.id.spinner_deposit_history);

        selectedOptionText = (TextView)view.findViewById(R.id.spinner_deposit_history_textview);
        sortByText = (TextView)view.findViewById(R.id.activity_deposit_history_spinner_sortby_textview);
        // Sort by Drop Down Spinner
        billPaySpinner = (Spinner)view.findViewById(R.id.spinner_activity_deposit_history);

        // pendingLoad is set before the load starts, so the spinner selection made in
        // onActivityCreated finds it true.
        pendingLoad = true;
        userActivity.showProgress(false);
        // The interactor reports back through onTransactionsLoaded or onError on this fragment.
        new TransactionHistoryInteractorImpl().loadHistoryTransactions(this);
    }
}
