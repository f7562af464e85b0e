/*
 * Shows transfer history as a list or a calendar, chosen with a top spinner, with a sort spinner
 * and toolbar search. The data comes from the session's loader, fetched in onCreate. When the
 * loader holds no transfers, RetrieveTransferHistoryTask fetches accounts and then history in the
 * background, and on the UI thread stores the loader's historical transfers and shows the list.
 * Otherwise the list is copied at once. Fragment transactions run on the hosting activity's
 * support fragment manager, and each list is added to its back stack. handleBackNavigation either
 * collapses the search or pops entries and restores the calendar's grid views. The search
 * callbacks work on the listFragment field, which showTransfersList sets.
 */
package com.dralevan.MobileBanking.activity.fragments;

import app.account.support.Logger;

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

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralevan.MobileBanking.BaseFragment;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.common.objects.ApiResponse;

import app.activity.ActivityLoadListener;
import app.auth3.AppSession;
import app.bank.data.TransferDetails2;
import app.format.TextArrayAdapter;
import app.tracking2.AnalyticsTracker;
import transfers.TransferHistoryLoader;

import java.util.Calendar;
import java.util.List;

public class TransferHistoryHomeFragment
    extends BaseFragment
    implements ActivityLoadListener, MenuItemCompat.OnActionExpandListener, SearchView.OnQueryTextListener {

    private AllyBankUserActivity userActivity;
    private Spinner historySpinner, sortBySpinner;
    private List<TransferDetails2> transferList = null;
    /**
     * The list instance created by the latest showTransfersList; null before the first one.
     */
    private ActivityTransfersHistoryListFragment listFragment;
    /**
     * Set in onActivityCreated from the activity's support fragment manager, so transactions and
     * pops here act on the activity's back stack.
     */
    private FragmentManager childFragments;
    private FragmentTransaction fragmentTransaction;
    /**
     * Comes from the session's security manager; stays null if that lookup throws in onCreate.
     */
    private TransferHistoryLoader transferManager;
    private String[] spinnerLabels;
    /**
     * Passed to each list fragment through setUseCachedTransfers.
     */
    private boolean hasTransfers = false;
    /**
     * True while the background task runs, so spinner position 0 does not show the list early.
     */
    private boolean pendingLoad = false;

    /**
     * Returns null when there is no loader, and only logs that case.
     */
    private List<TransferDetails2> getTransfers() {

        List<TransferDetails2> transfers = null;
        if (transferManager != null) {
            transfers = transferManager.getHistoricalTransfers();
        }
        else {
            Logger.debug("Activity-ActivityTransfersHistoryHome", "Transfer manager is null, debug it.");
        }

        return transfers;
    }

    /**
     * When the search field loses focus the search item is collapsed, and onMenuItemActionCollapse
     * restores the spinners and the full list.
     */
    private void onSearchFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (userActivity != null) {
                MenuItemCompat.collapseActionView(userActivity.getMenu().findItem(R.id.action_activity_search));
            }
        }
    }

    /**
     * Puts back the query the list fragment saved, fires the filter through submit, hides the
     * keyboard and clears the saved query so it is applied only once.
     */
    private void applySearchQuery() {
        Logger.debug(
            "Activity-ActivityTransfersHistoryHome", "ActivityHistoryHome SearchView set query:: " + listFragment.getCurrentQuery());
        userActivity.getSearchView().setQuery(listFragment.getCurrentQuery(), true);
        InputMethodManager imm = (InputMethodManager)userActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(userActivity.getSearchView().getWindowToken(),
                                        0);
        }
        userActivity.getSearchView().clearFocus();
        listFragment.setCurrentQuery(null);
    }

    /**
     * With the list showing and search expanded, only the search is collapsed. Otherwise one
     * back-stack entry is popped and the views are adjusted by the type of fragment captured
     * before the pop.
     */
    private void handleBackNavigation() {

        // Reference the current fragment
        Fragment currentTransfersHistoryFragment = childFragments.findFragmentById(R.id.transfer_history_fragments_container);

        Logger.debug("Activity-ActivityTransfersHistoryHome", "currentTransfersHistoryFragment:: " + currentTransfersHistoryFragment);

        // Captured before any pop, because the later branches depend on which fragment was showing
        // when back was pressed.
        boolean isTransfersListFragment = currentTransfersHistoryFragment instanceof ActivityTransfersHistoryListFragment;

        // Check if there is any SearchView open
        if (isTransfersListFragment && userActivity.getSearchView() != null
            && MenuItemCompat.isActionViewExpanded(userActivity
                                                                                        .getMenu().findItem(
                                                                                            R.id.action_activity_search))) {
            MenuItemCompat.collapseActionView(userActivity.getMenu().findItem(R.id.action_activity_search));
        }
        else {
            // just pop back stack
            childFragments.popBackStack();

            if (currentTransfersHistoryFragment instanceof TransferDetailsFragment) {
                userActivity.getMenu().findItem(R.id.action_activity_search).setVisible(false);
            }
            else if (currentTransfersHistoryFragment instanceof CalendarGridFragment2) {

                // Leaving a child calendar hides its week grid and shows the parent calendar's
                // month grid and navigation again.
                CalendarGridFragment2 calendar = (CalendarGridFragment2)currentTransfersHistoryFragment;

                // hide the week grid view
                GridView monthGrid = (GridView)userActivity.findViewById(R.id.historyCalendarGridWeekView);

                monthGrid.setVisibility(View.GONE);

                final Calendar displayCalendar = calendar.getSelectedCalendar();
                // reference the parent view
                Fragment currentFragment = childFragments.findFragmentByTag("ActivityTransferDetailsFromHistoryCalendar");
                if (currentFragment != null) {
                    // show the main view grid and navigation
                    GridView gridView = (GridView)userActivity.findViewById(R.id.historyCalendarGridView);
                    View historyNavigation = userActivity.findViewById(R.id.historyCalandarNavigation);
                    if (gridView != null) {
                        gridView.setVisibility(View.VISIBLE);
                    }
                    if (historyNavigation != null) {
                        historyNavigation.setVisibility(View.VISIBLE);
                    }
                    // The parent calendar is moved to the month the child was showing, so the view
                    // does not jump back.
                    if (displayCalendar != null) {
                        // update the parent view to match the displayed child month
                        ((HistoryCalendarFragment)currentFragment).setDisplayedDate(displayCalendar);
                    }
                }
            }
            else if (isTransfersListFragment || currentTransfersHistoryFragment instanceof HistoryCalendarFragment) {
                // The list and the top calendar request a second pop, so two entries leave the
                // back stack in these cases.
                childFragments.popBackStack();
            }

            // Reset toolbar title
            userActivity.setTitle(getResources().getString(R.string.transfer_history_title));
        }
    }

    /**
     * Builds a new list fragment on each call and pushes an unnamed back-stack entry, so repeated
     * calls stack entries. commitAllowingStateLoss lets results that arrive after state is saved
     * still commit, and any exception is only logged.
     */
    private void showTransfersList() {

        Logger.debug("Activity-ActivityTransfersHistoryHome", "History Transfer List Fragment");

        // History Transfer List Fragment
        if (getActivity() != null && !getActivity().isFinishing()) {

            fragmentTransaction = childFragments.beginTransaction();

            String listFragTag
                = "ActivityTransfersHistoryListFragment";
            listFragment = new ActivityTransfersHistoryListFragment();
            listFragment.setTransfers(transferList);
            listFragment.setUseCachedTransfers(hasTransfers);
            fragmentTransaction.replace(R.id.transfer_history_fragments_container, listFragment, listFragTag);
            fragmentTransaction.addToBackStack(null);

            try {
                fragmentTransaction.commitAllowingStateLoss();

            }
            catch (Exception e) {
                Logger.exception(e);
            }
        }
    }

    private void setTransfers(List<TransferDetails2> transfers) {
        this.transferList = transfers;
    }

    /**
     * The search item is shown only for spinner position 0. For the calendar an expanded search is
     * collapsed before the item is hidden.
     */
    private void updateToolbar() {
        userActivity.refreshNavigation();

        // Set the toolbar title / header
        userActivity.setTitle(
            getResources().getString(R.string.transfer_history_title)); // Toolbar  title changed to Transfers
        // Show the search menu item only for the list view
        AllyBankUserActivity activity = (AllyBankUserActivity)getActivity();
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
    public void onLoadComplete() {
        handleBackNavigation();
    }

    @Override
    public void onLoadFailed() {
        handleBackNavigation();
    }

    /**
     * A background fetch. The response field is written in doInBackground and read in
     * onPostExecute on the UI thread.
     */
    private class RetrieveTransferHistoryTask
        extends
            AsyncTask<Void, Void, Void> { // Retrieve the transfer history and init the ListView

        ApiResponse transferHistoryResponse = null;

        @Override
        protected Void doInBackground(Void... params) {
            Logger.debug("Activity-ActivityTransfersHistoryHome", "RetrieveTransferHistoryTask doInBackground:: START");
            if (transferManager != null) {
                transferHistoryResponse = transferManager.fetchTransferAccounts();
                if (transferHistoryResponse != null && transferHistoryResponse.getError() == null) {
                    Logger.debug("Activity-ActivityTransfersHistoryHome", "RetrieveTransferHistoryTask is successful");
                    // History is requested only if the accounts call returned with no error. The
                    // field then holds the history result, so onPostExecute checks whichever call
                    // ran last.
                    transferHistoryResponse = transferManager.fetchTransferHistory("", "", "", "");
                }
                else {
                    Logger.debug("Activity-ActivityTransfersHistoryHome", "RetrieveTransferHistoryTask is failed");
                }
            }
            else {
                Logger.debug("Activity-ActivityTransfersHistoryHome", "Transfer manager is null, Request NOT sent, debug it.");
            }
            Logger.debug("Activity-ActivityTransfersHistoryHome", "RetrieveTransferHistoryTask doInBackground:: END");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Progress is hidden and pendingLoad cleared whatever the outcome.
            userActivity.hideProgress();
            pendingLoad = false;
            // hasTransfers becomes true when the last response carries an error; the list receives
            // that flag through setUseCachedTransfers.
            if (transferHistoryResponse != null && transferHistoryResponse.getError() != null) {
                hasTransfers = true;
            }
            // The rows shown are read back from the loader, not from the response object.
            setTransfers(getTransfers());
            // Shows the list whatever spinner position is selected at that moment.
            showTransfersList();
        }
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        Logger.debug("Activity-ActivityTransfersHistoryHome", "MenuItemCompat.OnActionExpandListener onMenuItemActionCollapse:: ");
        // Show the spinner again
        historySpinner.setVisibility(View.VISIBLE);
        sortBySpinner.setVisibility(View.VISIBLE);

        // Repopulate the Transfer List with fetched values
        listFragment.showTransfers(transferList);
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        Logger.debug("Activity-ActivityTransfersHistoryHome", "MenuItemCompat.OnActionExpandListener onMenuItemActionExpand:: ");
        // Hide the spinner when expanded
        historySpinner.setVisibility(View.GONE);
        sortBySpinner.setVisibility(View.GONE);
        userActivity.getSearchView().setQueryHint(
            userActivity.getResources().getString(R.string.activity_transfer_search_hint));
        if (listFragment.getCurrentQuery() != null) {
            userActivity.getSearchView().post(() -> applySearchQuery());
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        listFragment.filterTransfers(newText);
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        spinnerLabels = getResources().getStringArray(R.array.activity_home_spinner);

        childFragments = getActivity().getSupportFragmentManager();

        // Init Spinner/Tab View

        TextArrayAdapter historyAdapter = new TextArrayAdapter(historySpinner.getContext(),
                                                               R.array.activity_home_spinner, R.layout.spinner_title_item,
                                                               R.layout.spinner_dropdown_item);
        historySpinner.setAdapter(historyAdapter);

        TextArrayAdapter sortByAdapter = new TextArrayAdapter(historySpinner.getContext(),
                                                              R.array.activity_home_sortby_spinner_history,
                                                              R.layout.spinner_title_item, R.layout.spinner_dropdown_item);

        sortBySpinner.setAdapter(sortByAdapter);
        // Selecting 0 makes the sort listener report position 0 once the adapter is set.
        sortBySpinner.setSelection(0);

        // Handling spinner item selection
        historySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Logger.debug("Activity-ActivityTransfersHistoryHome", "selected option:: " + spinnerLabels[position]);

                // Get selected option to set the active fragment
                if (position == 1) {

                    // Switch to Calendar View :: position = 1
                    sortBySpinner.setVisibility(View.GONE);

                    Logger.debug(
                        "Activity-ActivityTransfersHistoryHome", "currentFragment:: " + childFragments.findFragmentById(R.id.transfer_history_fragments_container));
                    fragmentTransaction = childFragments.beginTransaction();

                    Calendar maxFutureCalendar = Calendar.getInstance();
                    long currentTime = System.currentTimeMillis();
                    // The calendar's upper limit is now plus 364 days; from 10 January it is 9
                    // January of the next year.
                    maxFutureCalendar.add(Calendar.DAY_OF_YEAR, 364);
                    HistoryCalendarFragment calendar =
                        HistoryCalendarFragment.newInstance(null, currentTime, false, maxFutureCalendar.getTimeInMillis(), false,
                                                            null, 1);
                    // Transfers are passed through setBills, while deposits and payments are null.
                    calendar.setBills(transferList);
                    calendar.setDeposits(null);
                    calendar.setPayments(null);

                    fragmentTransaction.replace(R.id.transfer_history_fragments_container, calendar,
                                          "ActivityTransferDetailsFromHistoryCalendar");
                    fragmentTransaction.commit();

                    // This local shadows the userActivity field with a fresh cast of getActivity.
                    AllyBankUserActivity userActivity = ((AllyBankUserActivity)getActivity());
                    userActivity.getMenu().findItem(R.id.action_activity_search).setVisible(false);
                    sortBySpinner.setVisibility(View.GONE);

                    AnalyticsTracker.getInstance().trackState("History - Transfer Calendar", "Accounts", "Activity");
                }
                else if (position == 0) {

                    // Show the menu search button
                    ((AllyBankUserActivity)getActivity()).getMenu().findItem(R.id.action_activity_search).setVisible(true);

                    // Refresh the transfer List
                    if (!pendingLoad) {
                        showTransfersList();
                    }

                    sortBySpinner.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        sortBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Checks that the list is the fragment in the container, then looks up the one
                // with the list tag, which showTransfersList set.
                Fragment currentFragment = childFragments.findFragmentById(R.id.transfer_history_fragments_container);

                Logger.debug("Activity-ActivityTransfersHistoryHome", "currentFragment:: " + currentFragment);

                if (currentFragment instanceof ActivityTransfersHistoryListFragment) {
                    ActivityTransfersHistoryListFragment fragment
                        = (ActivityTransfersHistoryListFragment)childFragments.findFragmentByTag("ActivityTransfersHistoryListFragment");
                    fragment.sortTransfers(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            transferManager = AppSession.getInstance().getSecurityManager();
        }
        catch (Exception e) {
            Logger.error("Activity-ActivityTransfersHistoryHome",
                         getResources().getString(R.string.exception_appmanager_instance) + ":: " + e.getMessage(), e);
        }

        userActivity = (AllyBankUserActivity)getActivity();
        if (userActivity != null) {

            if (userActivity.getMenu() != null) {
                userActivity.getSearchView().setOnQueryTextListener(this);
                // Init Menu Search view. This is for searching functionality
                MenuItemCompat.setOnActionExpandListener(userActivity.getMenu().findItem(R.id.action_activity_search), this);
                userActivity.getSearchView().setOnQueryTextFocusChangeListener(
                    (View v, boolean hasFocus) -> onSearchFocusChanged(v, hasFocus));
            }

            pendingLoad = false;
            // A fetch starts when the loader's full list is null or empty; for example, an empty
            // list starts the network task.
            if ((transferManager != null && transferManager.getAllTransfers() == null)
                || (transferManager != null && transferManager.getAllTransfers() != null
                    && transferManager.getAllTransfers().isEmpty())) {
                // Network request to retrieve transfer accounts and transfer history
                if (!userActivity.isFinishing()) {
                    userActivity.showProgress(false);
                }
                // Set before execute so the spinner's first selection, made later in
                // onActivityCreated, sees the load as pending.
                pendingLoad = true;
                RetrieveTransferHistoryTask transferHistoryTask = new RetrieveTransferHistoryTask();
                transferHistoryTask.execute();
            }
            else {
                // Sets the local list from the transfer manager
                if (transferManager != null) {
                    // Cached data: historical transfers are copied now and shown on the first
                    // spinner selection.
                    setTransfers(transferManager.getHistoricalTransfers());
                }
                else {
                    Logger.debug("Activity-ActivityTransfersHistoryHome", "Transfer  manager is null, debug it.");
                    // With no loader, hasTransfers is set to true and transferList stays null.
                    hasTransfers = true;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_transfer_history_home, container, false);
    }

    @Override
    public void onResume() {
        updateToolbar();
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Spinner
        historySpinner = (Spinner)view.findViewById(R.id.spinner_transfer_history);
        // Sort by Drop Down Spinner
        sortBySpinner = (Spinner)view.findViewById(R.id.spinner_activity_transfers_history_sortby);
    }
}
