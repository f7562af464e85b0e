/*
 * Shows a payment history screen with a view spinner (list or calendar), a sort spinner and a
 * search action in the host activity's toolbar. onCreate either starts RetrievePopmoneyHistoryTask
 * or reuses records the manager already holds, onViewCreated binds the views, and
 * onActivityCreated wires both spinners. Choosing position 0 puts a PopmoneyHistoryListFragment
 * into the shared container and position 1 a HistoryCalendarFragment. Search expand, collapse and
 * text changes go to the current list fragment. The fields transfers, fetching and hasData carry
 * state between the task, the spinner listener and list creation: while a fetch runs the spinner
 * skips building the list and onPostExecute builds it instead.
 */
package com.dralevan.MobileBanking.activity.fragments;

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
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.BaseFragment;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.activity.adapters.SortSpinnerAdapter;
import com.dralevan.MobileBanking.activity.adapters.SpinnerTextAdapter;
import app.activity.ActivityLoadListener;
import app.account.support.Logger;
import app.account.support.StringUtils;
import app.injection2.UserInfoStore;
import app.auth3.AppSession;
import app.auth3.PopManager;
import app.tracking2.AnalyticsTracker;
import app.banking.model.Payment2;

import java.util.Calendar;
import java.util.List;

public class PopmoneyHistoryHomeFragment extends BaseFragment implements ActivityLoadListener, MenuItemCompat.OnActionExpandListener, SearchView.OnQueryTextListener {
    private Spinner historySpinner;
    private String[] sortOptions;
    private TextView spinnerLabel;
    private TextView sortByLabel;
    private Spinner sortBySpinner;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private PopManager popmoneyManager;
    private AllyBankUserActivity activity;
    private PopmoneyHistoryListFragment historyListFragment;
    /**
     * Stays null until setTransfers runs; the same list goes to the list fragment, to the calendar
     * fragment as scheduled items, and back to the list when search collapses.
     */
    private List<Payment2> transfers = null;
    /**
     * Becomes true when the fetch returns an error or no manager was obtained, and is passed to
     * the list fragment through setForceReload.
     */
    private boolean hasData = false;
    /**
     * True from the start of the background fetch until onPostExecute; while it is true, choosing
     * the list option does not build the list, because onPostExecute will.
     */
    private boolean fetching = false;
    /**
     * Holds the spinners; it is shown again when the calendar grid is closed.
     */
    private View spinnerLayout;

    /**
     * Method used to shift focus on spinner once tap on associated title
     */
    private void openHistorySpinner(View v) {
        // performClick opens the dropdown as if the spinner itself were tapped, so the label
        // behaves like part of the spinner.
        historySpinner.performClick();
    }

    /**
     * Method used to shift focus on spinner once tap on associated title
     */
    private void openSortBySpinner(View v) {
        sortBySpinner.performClick();
    }

    /**
     * Method used to restore the previous search query in the search view
     */
    private void restoreSearchQuery() {
        Logger.e("Activity-ActivityPopMoneyHistoryHome", "ActivityHistoryHome SearchView set query:: " + historyListFragment.getQuery2());
        // Passing true submits the restored query, so the list is filtered again right away.
        activity.getSearchView().setQuery(historyListFragment.getQuery2(), true);
        // The keyboard is hidden and focus cleared so that restoring a query does not open the
        // keyboard as if the user were typing.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getSearchView().getWindowToken(), 0);
        }
        activity.getSearchView().clearFocus();
        // Runs only after the query has been handed to the SearchView, since getQuery2 above must
        // still return it.
        historyListFragment.clearQuery();
    }

    /**
     * Checks for current displayed fragment and navigates back from it.
     */
    private void refreshFragmentState() {
        // Handles one back step in one of three ways, chosen by the fragment now in the container;
        // both load callbacks below end here.
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.popmoney_history_fragments_container);
        Logger.e("Activity-ActivityPopMoneyHistoryHome", "currentPopmoneyHistoryFragment:: " + currentFragment);
        // With the list showing and search expanded, collapsing search is the whole back step; the
        // collapse fires onMenuItemActionCollapse, which restores the spinners and the full list.
        if (currentFragment instanceof PopmoneyHistoryListFragment && activity.getSearchView() != null
                && MenuItemCompat.isActionViewExpanded(activity.getMenu().findItem(R.id.action_activity_search))) {
            MenuItemCompat.collapseActionView(activity.getMenu().findItem(R.id.action_activity_search));
        } else if (currentFragment instanceof CalendarGridFragment2) {
            // For the calendar grid, the back stack is popped, the grid hidden and the spinners
            // shown again.
            fragmentManager.popBackStack();
            final CalendarGridFragment2 calendar = (CalendarGridFragment2) currentFragment;
            GridView gridView = activity.findViewById(R.id.historyCalendarGridView);
            gridView.setVisibility(View.GONE);
            Calendar tmp = calendar.getSelectedCalendar();
            spinnerLayout.setVisibility(View.VISIBLE);
            Fragment currentHistoryFragment = fragmentManager.findFragmentByTag("ActivityPopmoneyDetailsFromHistory");
            // If the calendar fragment tagged by the spinner is still present, the grid and its
            // navigation are shown again and any date chosen in the grid is passed to it; a null
            // date is not passed.
            if (currentHistoryFragment != null) {
                View nav = activity.findViewById(R.id.historyCalandarNavigation);
                gridView.setVisibility(View.VISIBLE);
                nav.setVisibility(View.VISIBLE);
                if (tmp != null) {
                    ((HistoryCalendarFragment) currentHistoryFragment).setSelectedCalendar(tmp);
                }
            }
        } else {
            // Any other fragment gets the toolbar reset to the plain title and is popped.
            activity.resetToolbar();
            activity.setTitle(R.string.activity);
            fragmentManager.popBackStack();
        }
    }

    /**
     * Sets transfers
     */
    private void setTransfers(List<Payment2> transfers) {
        this.transfers = transfers;
    }

    /**
     * Shows transfer list fragment
     */
    private void showTransferListFragment() {
        Logger.e("Activity-ActivityPopMoneyHistoryHome", "History Transfer List Fragment");
        // No transaction is started for a missing or finishing activity; commitAllowingStateLoss
        // lets a late call, such as one from onPostExecute after the state is saved, commit
        // instead of throwing, and any other failure is logged.
        if (getActivity() != null && !getActivity().isFinishing()) {
            fragmentTransaction = fragmentManager.beginTransaction();
            // A new list fragment is made on each call, so historyListFragment always points at
            // the latest one; it gets the current transfers, which may still be null.
            historyListFragment = new PopmoneyHistoryListFragment();
            historyListFragment.setForceReload(hasData);
            historyListFragment.setTransactions(transfers);
            // The tag is how the sort spinner finds this fragment again.
            fragmentTransaction.replace(R.id.popmoney_history_fragments_container, historyListFragment, "ActivityPopmoneyHistoryListFragment");
            try {
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Configure toolbar
     */
    private void configureToolbar() {
        activity.resetToolbar();
        activity.setTitle(getResources().getString(R.string.zelle_history_title));
        activity.setCustomTitle(R.drawable.zelle_history, getString(R.string.zelle_history_title));
        AllyBankUserActivity activity = (AllyBankUserActivity) getActivity();
        if (activity != null && activity.getMenu() != null) {
            MenuItem item = activity.getMenu().findItem(R.id.action_activity_search);
            // Search is offered only in list mode; in calendar mode an expanded search view is
            // collapsed before the item is hidden, so it does not stay open while invisible.
            if(historySpinner.getSelectedItemPosition() == 0) {
                item.setVisible(true);
            } else {
                if(MenuItemCompat.isActionViewExpanded(item)) {
                    MenuItemCompat.collapseActionView(item);
                }
                item.setVisible(false);
            }
            activity.getMenu().findItem(R.id.action_help).setVisible(false);
        }
    }

    @Override
    public void onLoadComplete() {
        refreshFragmentState();
    }

    @Override
    public void onLoadFailed() {
        refreshFragmentState();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Spinner positions index this array: 0 is the list view, 1 the calendar, and any other
        // position only updates the label.
        sortOptions = getResources().getStringArray(R.array.activity_home_spinner);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        String[] sortBy = getResources().getStringArray(R.array.activity_home_sortby_spinner_history);
        fragmentManager = getActivity().getSupportFragmentManager();
        historySpinner.setAdapter(new SpinnerTextAdapter(sortOptions, inflater));
        spinnerLabel.setOnClickListener(v -> openHistorySpinner(v));
        sortByLabel.setOnClickListener(v -> openSortBySpinner(v));
        sortBySpinner.setAdapter(new SortSpinnerAdapter(sortBy, inflater));
        // Starts the sort spinner on its first option.
        sortBySpinner.setSelection(0);
        historySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Logger.e("Activity-ActivityPopMoneyHistoryHome", "selected option:: " + sortOptions[position]);
                spinnerLabel.setText(sortOptions[position]);
                if (position == 1) {
                    Logger.e("Activity-ActivityPopMoneyHistoryHome", "currentFragment:: " + fragmentManager.findFragmentById(R.id.popmoney_history_fragments_container));
                    fragmentTransaction = PopmoneyHistoryHomeFragment.this.fragmentManager.beginTransaction();
                    // The calendar spans from now to 364 days ahead; for example, opened on day 10
                    // of the year it ends on day 374, which Calendar rolls into the next year.
                    Calendar tmp = Calendar.getInstance();
                    long current = System.currentTimeMillis();
                    tmp.add(Calendar.DAY_OF_YEAR, 364);
                    HistoryCalendarFragment calendarFragment = HistoryCalendarFragment.newInstance(null, current, false, tmp.getTimeInMillis(), false, null, 3);
                    calendarFragment.setPayments(null);
                    calendarFragment.setBills(null);
                    calendarFragment.setDeposits(null);
                    // Only transfers are given to the calendar, as scheduled items; payments,
                    // bills and deposits are set to null.
                    calendarFragment.setScheduled(transfers);
                    fragmentTransaction.replace(R.id.popmoney_history_fragments_container, calendarFragment, "ActivityPopmoneyDetailsFromHistory");
                    fragmentTransaction.commit();
                    configureToolbar();
                    // Sort controls are hidden in calendar mode because sorting only reaches the
                    // list fragment.
                    sortBySpinner.setVisibility(View.GONE);
                    sortByLabel.setVisibility(View.GONE);
                    AnalyticsTracker.getInstance().trackState("History - Zelle Calendar", "Accounts", "Activity");
                } else if(position == 0) {
                    configureToolbar();
                    // While a fetch is running the list is not built here; onPostExecute builds it
                    // with the fetched records.
                    if(!fetching) {
                        showTransferListFragment();
                    }
                    sortBySpinner.setVisibility(View.VISIBLE);
                    sortByLabel.setVisibility(View.VISIBLE);
                }
            }

            @Override public void onNothingSelected(AdapterView<?> parent) {}
        });
        sortBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Fragment currentFragment = fragmentManager.findFragmentById(R.id.popmoney_history_fragments_container);
                Logger.e("Activity-ActivityPopMoneyHistoryHome", "ActivityBillPayHistoryHome currentFragment : :" + currentFragment);
                // Sorting is applied only when the list is the current fragment, and the chosen
                // position is passed as the sort choice.
                if (currentFragment instanceof PopmoneyHistoryListFragment) {
                    ((PopmoneyHistoryListFragment) fragmentManager.findFragmentByTag("ActivityPopmoneyHistoryListFragment")).sortBy(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            popmoneyManager = AppSession.getInstance().getBillManager();
        } catch (Exception e) {
            // If the manager cannot be obtained, the failure is only logged and popmoneyManager
            // stays null, which leads to the last branch below.
            Logger.e("Activity-ActivityPopMoneyHistoryHome", getResources().getString(R.string.exception_appmanager_instance) + ":: " + e.getMessage());
        }
        activity = (AllyBankUserActivity) getActivity();
        if (activity != null) {
            if (activity.getMenu() != null) {
                // Listeners are attached only when the menu exists, so search events reach this
                // fragment only in that case.
                MenuItemCompat.setOnActionExpandListener(activity.getMenu().findItem(R.id.action_activity_search), this);
                activity.getSearchView().setOnQueryTextListener(this);
            }
            fetching = false;
            // A fetch starts when the manager has no records or an empty list; a progress
            // indicator is shown and fetching is set so the spinner does not build the list early.
            if ((popmoneyManager != null && popmoneyManager.getOtherRecords() == null)
                || (popmoneyManager != null && popmoneyManager.getOtherRecords() != null
                && popmoneyManager.getOtherRecords().isEmpty())) {
                if (!activity.isFinishing()) {
                    activity.showProgress(false);
                }
                fetching = true;
                new RetrievePopmoneyHistoryTask().execute();
            } else if (popmoneyManager != null) {
                // Records the manager already holds are reused and no request is sent.
                setTransfers(popmoneyManager.getOtherRecords());
            } else {
                Logger.e("Activity-ActivityPopMoneyHistoryHome", "POP manager is null, debug it.");
                // With no manager, nothing is fetched; hasData marks the list for a forced reload.
                hasData = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Only inflates; the views are bound in onViewCreated, which runs before onActivityCreated
        // uses them.
        return inflater.inflate(R.layout.fragment_popmoney_history_home, container, false);
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        Logger.e("Activity-ActivityPopMoneyHistoryHome", "MenuItemCompat.OnActionExpandListener onMenuItemActionCollapse:: ");
        historySpinner.setVisibility(View.VISIBLE);
        spinnerLabel.setVisibility(View.VISIBLE);
        sortByLabel.setVisibility(View.VISIBLE);
        sortBySpinner.setVisibility(View.VISIBLE);
        // Showing the full transfers again undoes any filtering done while searching.
        historyListFragment.displayResults(transfers);
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        Logger.e("Activity-ActivityPopMoneyHistoryHome", "MenuItemCompat.OnActionExpandListener onMenuItemActionExpand:: ");
        AnalyticsTracker.getInstance().trackState("History - Search", "Accounts", "Activity");
        // Expanding search hides both spinners and their labels so the search field stands alone.
        historySpinner.setVisibility(View.GONE);
        spinnerLabel.setVisibility(View.GONE);
        sortByLabel.setVisibility(View.GONE);
        sortBySpinner.setVisibility(View.GONE);
        activity.getSearchView().setQueryHint(activity.getResources().getString(R.string.activity_popmoney_search_hint));
        if (historyListFragment.getQuery2() != null) {
            // post runs the restore on a later pass of the UI thread, after the expansion has been
            // handled, and only when the list kept a previous query.
            activity.getSearchView().post(() -> {
                restoreSearchQuery();
            });
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on every change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // The list is filtered on each text change, giving live results.
        historyListFragment.filterList(query);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        configureToolbar();
        Fragment homeMainFragment = fragmentManager.findFragmentByTag("ActivityFragmentHome");
        if (homeMainFragment != null && homeMainFragment.getView() != null) {
            // Hides the home fragment's views from accessibility services so they are not read out
            // behind this screen.
            homeMainFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here because onActivityCreated, which runs next, sets their adapters and
        // listeners.
        historySpinner = view.findViewById(R.id.spinner_popmoney_history);
        spinnerLabel = view.findViewById(R.id.spinner_popmoney_history_textview);
        sortByLabel = view.findViewById(R.id.activity_popmoney_history_spinner_sortby_textview);
        sortBySpinner = view.findViewById(R.id.spinner_activity_history_popmoney_sortby);
        spinnerLayout = view.findViewById(R.id.popmoney_spinner_layout);
    }

    /**
     * Async task to fetch history of POP money transactions
     */
    private class RetrievePopmoneyHistoryTask extends AsyncTask<Void, Void, Void> {

        /**
         * Set on the background thread and read in onPostExecute; it stays null when no request
         * was sent.
         */
        com.dralevan.common.objects.ApiResponse result = null;

        @Override
        protected Void doInBackground(Void... params) {
            Logger.e("Activity-ActivityPopMoneyHistoryHome", "RetrievePopmoneyHistoryTask doInBackground:: START");
            // The request is sent only with a manager and a non-empty CIF for the stored user;
            // otherwise nothing is fetched.
            if (popmoneyManager != null && !StringUtils.isNullOrEmpty(UserInfoStore.instance.getUserInfo().getCif())) {
                Logger.e("Activity-ActivityPopMoneyHistoryHome", "Going to fetch POP transactions");
                result = popmoneyManager.getPopData();
            } else {
                Logger.e("Activity-ActivityPopMoneyHistoryHome", "Pop manager / Authentication manager / Cif is null, Request NOT sent, debug it.");
            }
            Logger.e("Activity-ActivityPopMoneyHistoryHome", "RetrievePopmoneyHistoryTask doInBackground:: END");
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            // Closes the progress indicator that onCreate opened before starting this task.
            activity.dismissProgress();
            fetching = false;
            // Only an error response sets hasData; a null result leaves it unchanged.
            if (result != null && result.getError() != null) {
                hasData = true;
            }
            // Takes whatever records the manager holds now, whether or not the fetch succeeded.
            setTransfers(popmoneyManager.getOtherRecords());

            // The list is built here because the spinner skipped it while fetching was true.
            showTransferListFragment();
        }
    }
}
