/*
 * Shows deposit history as either a list or a calendar, picked with a view spinner, with a second
 * spinner that sorts the list and an action-bar search that filters it. onCreate either reuses the
 * RDC manager's historical transactions or starts a background task that fetches accounts and then
 * transactions behind a progress dialog. The resulting list is kept in mDeposits and handed to
 * each child fragment placed in the deposit history container.
 * isRetrieveDepositsHistoryTaskRunning stops the spinner's first selection from building the list
 * while the fetch runs; the task builds it when it ends if the fragment is still added. Search,
 * sort and back navigation all act on whichever child that container holds.
 */
package com.dralevan.MobileBanking.activity.fragments;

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
import com.dralevan.common.managers.RDCManager;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.RDCTransactionDetail;

import java.util.List;

/**
 * Serves as up/back listener, as query listener for the activity's shared SearchView, and as
 * expand listener for the search menu item; onCreate registers it on the parent activity's menu
 * before any search can reach it.
 */
public class ActivityDepositsHistoryHome extends Fragment implements
        ActivityNavigationListener, SearchView.OnQueryTextListener,
        MenuItemCompat.OnActionExpandListener {

    private static String LOG_TAG = "Activity-ActivityDepositsHistoryHome";

    private static final AllyBankLogger LOGGER = AllyBankLogger
            .getLogger(LOG_TAG);

    /**
     * The same tag is used when the list fragment is added and when the sort spinner looks it up,
     * so the two stay in step.
     */
    private static String ACTIVITY_HISTORY_DEPOSIT_LIST_FRAGMENT_TAG = "ActivityDepositHistoryListFragment";

    private Spinner mSpinner;

    private String[] mSpinnerOptions;

    private TypefacedTextView mSpinnerText;

    private AllyBankUserActivity mParentActivity;

    private FragmentManager mFragmentManager;

    private LayoutInflater mInflater;

    /**
     * Null until the first list fragment is built, which is why the search and collapse handlers
     * check it before use.
     */
    private ActivityDepositHistoryListFragment depositHistoryListFragment;

    /**
     * Stays null until onCreate copies the cached historical transactions or the fetch task
     * finishes; it is passed as is to the list and calendar fragments, which may therefore get
     * null.
     */
    private List<RDCTransactionDetail> mDeposits = null;

    /**
     * Set when the RDC manager is missing or the fetch returns an error, and handed to each new
     * list fragment through setLoadFailed.
     */
    private boolean isError = false;

    private RDCManager mRDCManager;

    private Spinner mDepositHistorySortBySpinner;

    private String[] mSortBySpinnerOptions;

    public List<RDCTransactionDetail> getDeposits() {
        return mDeposits;
    }

    public void setDeposits(List<RDCTransactionDetail> deposits) {
        this.mDeposits = deposits;
    }

    private FragmentTransaction mFragmentTransaction;

    /**
     * Read and written only on the main thread: set in onCreate, cleared in onPostExecute, and
     * checked by the view spinner's listener.
     */
    private boolean isRetrieveDepositsHistoryTaskRunning;

    private TypefacedTextView mSpinnerSortByText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The lookup may throw; mRDCManager then stays null and the final else branch below
            // marks an error.
            AppManager appMgr = AppManager.getInstance();
            mRDCManager = appMgr.getRdcManager();
        } catch (Exception e) {
            LOGGER.e(getResources().getString(
                    R.string.exception_appmanager_instance)
                    + ":: " + e.getMessage());
        }

        // The cast throws if the host activity is not an AllyBankUserActivity.
        mParentActivity = ((AllyBankUserActivity) getActivity());

        // ActionBar Search View setup
        MenuItem searchMenuItem = mParentActivity.getMenu().findItem(
                R.id.action_activity_search);
        // Both listeners are attached to objects the activity owns, so this fragment gets
        // collapse, expand and text events for the shared search item.
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, this);
        mParentActivity.getSearchView().setOnQueryTextListener(this);

        isRetrieveDepositsHistoryTaskRunning = false;

        // A fetch runs when the manager has no transactions at all, or has an empty historical
        // list. For example, non-null transactions with 5 historical items skip the fetch and
        // reuse those 5; a null historical list with non-null transactions takes the second branch
        // and leaves mDeposits null.
        if ((mRDCManager != null && mRDCManager.getTransactions() == null)
                || (mRDCManager != null
                        && mRDCManager.getHistoricalTransactions() != null && mRDCManager
                        .getHistoricalTransactions().isEmpty())) {
            // The dialog is skipped if the activity is already finishing, but the task still
            // starts.
            if (!(mParentActivity.isFinishing())) {
                mParentActivity.startProgressDialog(false);
            }
            // The flag is set before execute so the spinner's first selection in onActivityCreated
            // does not build a list with no data.
            isRetrieveDepositsHistoryTaskRunning = true;
            new RetrieveDepositsHistoryTask().execute();
        } else if (mRDCManager != null) {
            setDeposits(mRDCManager.getHistoricalTransactions());
        } else {
            LOGGER.d("RDC manager is null, debug it.");
            isError = true;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        final View histroryHomeView = inflater.inflate(
                R.layout.fragment_deposit_history_home, container, false);
        return histroryHomeView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are stored here because onActivityCreated, which runs after this method, wires
        // them up.
        mSpinner = (Spinner) view.findViewById(R.id.spinner_deposit_history);
        mSpinnerText = (TypefacedTextView) view
                .findViewById(R.id.spinner_deposit_history_textview);
        mSpinnerSortByText = (TypefacedTextView) view
                .findViewById(R.id.activity_deposit_history_spinner_sortby_textview);
        mDepositHistorySortBySpinner = (Spinner) view
                .findViewById(R.id.spinner_activity_deposit_history);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSpinnerOptions = getResources().getStringArray(
                R.array.activity_home_spinner);
        mInflater = getActivity().getLayoutInflater();

        mSortBySpinnerOptions = getResources().getStringArray(
                R.array.activity_home_sortby_spinner);
        // Uses the activity's fragment manager, not the child one; the history container is looked
        // up and replaced through it.
        mFragmentManager = getActivity().getSupportFragmentManager();

        mSpinner.setAdapter(new SpinnerTextAdapter(mSpinnerOptions,
                mInflater));

        // Handling Spinner Text click
        mSpinnerText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the text label opens the spinner's dropdown, the same as tapping the
                // spinner.
                mSpinner.performClick();
            }
        });

        // Handling SortBy Spinner Text click
        mSpinnerSortByText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDepositHistorySortBySpinner.performClick();
            }
        });

        mDepositHistorySortBySpinner
                .setAdapter(new SortSpinnerAdapter(
                        mSortBySpinnerOptions, mInflater));
        // Starts at the first sort option; the listener set below does nothing with it unless the
        // list fragment is already showing.
        mDepositHistorySortBySpinner.setSelection(0);

        // A spinner reports its initial position once it is laid out, so this listener also builds
        // the first list view at position 0.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(final AdapterView<?> parent,
                    final View view, final int position, final long id) {
                LOGGER.d("selected option:: " + mSpinnerOptions[position]);

                mSpinnerText.setText(mSpinnerOptions[position]);
                // Position 1 swaps in a new calendar fragment and hides the sort controls;
                // position 0 rebuilds the list. Any other position only updates the label text.
                if (position == 1) {
                    Fragment currentFragment = mFragmentManager
                            .findFragmentById(R.id.deposit_history_fragments_container);
                    // The fragment found here is only logged; the calendar replaces whatever the
                    // container holds.
                    LOGGER.d("currentFragment:: " + currentFragment);

                    // Inflate Calendar and Maximize Calendar
                    mFragmentTransaction = mFragmentManager.beginTransaction();
                    final ActivityDepositsHistoryCalendarFragment calendarFragment = new ActivityDepositsHistoryCalendarFragment();
                    calendarFragment.setDepositsHistoryList(mDeposits);
                    mFragmentTransaction.replace(
                            R.id.deposit_history_fragments_container,
                            calendarFragment, "ActivityFullCalendarFragment");
                    mFragmentTransaction.commit();
                    // Runs while position 1 is selected, so search is hidden and, if expanded,
                    // collapsed.
                    setupActionBar();
                    // Comes after setupActionBar because a collapse there calls
                    // onMenuItemActionCollapse, which makes the sort controls visible again.
                    mDepositHistorySortBySpinner.setVisibility(View.GONE);
                    mSpinnerSortByText.setVisibility(View.GONE);

                } else if (position == 0) {
                    // List Fragment
                    setupActionBar();

                    // While the fetch runs, onPostExecute builds the list instead, so it is not
                    // built twice.
                    if (!isRetrieveDepositsHistoryTaskRunning) {
                        setDepositHistoryListFragment();
                    }

                    mDepositHistorySortBySpinner.setVisibility(View.VISIBLE);
                    mSpinnerSortByText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });

        mDepositHistorySortBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(final AdapterView<?> parent,
                    final View view, final int position, final long id) {
                Fragment currentFragment = mFragmentManager
                        .findFragmentById(R.id.deposit_history_fragments_container);
                LOGGER.d("ActivityBillPayHistoryHome currentFragment : :"
                        + currentFragment);

                // Sorting applies only while the list fragment is showing; with the calendar or an
                // empty container the choice is ignored and not stored here.
                if (currentFragment instanceof ActivityDepositHistoryListFragment) {
                    // Fetched by tag rather than reusing currentFragment; both name the same
                    // instance because the list is always added with that tag.
                    ActivityDepositHistoryListFragment depositListFragment = (ActivityDepositHistoryListFragment) mFragmentManager
                            .findFragmentByTag(ACTIVITY_HISTORY_DEPOSIT_LIST_FRAGMENT_TAG);
                    depositListFragment.sortDeposits(position);
                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });
    }

    /**
     * Builds a new list fragment each time and replaces whatever the container holds, so any
     * earlier sort or filter state is not carried over.
     */
    private void setDepositHistoryListFragment() {
        LOGGER.d("History BillPay List Fragment");
        // Clears the list fragment class's shared static analyticsTracked flag before the new
        // instance is created.
        ActivityDepositHistoryListFragment.analyticsTracked = false;
        mFragmentTransaction = mFragmentManager.beginTransaction();
        depositHistoryListFragment = new ActivityDepositHistoryListFragment();
        depositHistoryListFragment.setDepositHistory(mDeposits);
        // Carries the error state so the new list can show that loading failed.
        depositHistoryListFragment.setLoadFailed(isError);
        mFragmentTransaction.replace(R.id.deposit_history_fragments_container,
                depositHistoryListFragment,
                ACTIVITY_HISTORY_DEPOSIT_LIST_FRAGMENT_TAG);
        // State loss is allowed, so a fetch that ends after the app went to the background still
        // shows its list.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        // Reapplies the title and menu visibility each time the screen returns, because the action
        // bar belongs to the activity and other screens change it.
        setupActionBar();
        super.onResume();
    }

    /**
     * Turns off the drawer indicator, sets the history title, and shows search only in list mode
     * (view spinner position 0). In other modes an expanded search is collapsed before it is
     * hidden. Help is hidden in every mode.
     */
    private void setupActionBar() {
        // Remove navigation drawer indicator
        mParentActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);
        mParentActivity.getSupportActionBar().setTitle(
                getResources().getString(R.string.deposit_history_title));

        AllyBankUserActivity activityObject = (AllyBankUserActivity) getActivity();
        MenuItem searchItem = activityObject.getMenu().findItem(
                R.id.action_activity_search);
        if (mSpinner.getSelectedItemPosition() == 0) {
            searchItem.setVisible(true);
        } else {
            if (MenuItemCompat.isActionViewExpanded(searchItem)) {
                MenuItemCompat.collapseActionView(searchItem);
            }
            searchItem.setVisible(false);
        }
        ((AllyBankUserActivity) getActivity()).getMenu()
                .findItem(R.id.action_activity_help).setVisible(false);
    }

    // ActivityNavigationListener methods

    @Override
    public void onUpNavigation() {
        // Up and back share one path.
        onUpOrBackPressed();
    }

    @Override
    public void onBackButtonPress() {
        onUpOrBackPressed();
    }

    /**
     * popBackStack is asynchronous, so the lookup returns the fragment being left, and the chrome
     * that fragment changed is restored.
     */
    private void onUpOrBackPressed() {
        mFragmentManager.popBackStack();
        Fragment currentDepositsHistoryFragment = mFragmentManager
                .findFragmentById(R.id.deposit_history_fragments_container);
        LOGGER.d("currentDepositsHistoryFragment:: "
                + currentDepositsHistoryFragment);
        // Leaving the selected-date view has the parent activity restore the calendar layout;
        // leaving a deposit detail restores the history title and hides search. Any other fragment
        // needs no extra step.
        if (currentDepositsHistoryFragment instanceof ActivityHistorySelectedDateFragment) {
            mParentActivity
                    .onBackFromCalendarWeekView(
                            R.id.deposit_spinner_layout,
                            R.id.deposit_history_fragments_container,
                            R.id.deposit_history_calendarView);
        } else if (currentDepositsHistoryFragment instanceof ActivityDepositDetailFragment) {
            mParentActivity.getSupportActionBar().setTitle(
                    getResources().getString(R.string.deposit_history_title));
            mParentActivity.getMenu()
                    .findItem(R.id.action_activity_search).setVisible(false);
        }

    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem arg0) {
        LOGGER.d("MenuItemCompat.OnActionExpandListener onMenuItemActionCollapse:: ");

        // Show spinner layout
        mSpinner.setVisibility(View.VISIBLE);
        // Shows the same four controls that onMenuItemActionExpand hides.
        mSpinnerText.setVisibility(View.VISIBLE);
        mSpinnerSortByText.setVisibility(View.VISIBLE);
        mDepositHistorySortBySpinner.setVisibility(View.VISIBLE);

        // restore original list, once the list fragment exists; while the fetch runs there is none
        if (depositHistoryListFragment != null) {
            depositHistoryListFragment.refreshDepositHistoryList(mDeposits);
        }

        // Returning true lets the collapse go ahead.
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem arg0) {
        LOGGER.d("MenuItemCompat.OnActionExpandListener onMenuItemActionExpand:: ");

        // Hide spinner layout
        mSpinner.setVisibility(View.GONE);
        mSpinnerText.setVisibility(View.GONE);
        mSpinnerSortByText.setVisibility(View.GONE);
        mDepositHistorySortBySpinner.setVisibility(View.GONE);

        // Sets a deposit-specific hint on the shared SearchView each time it expands.
        mParentActivity.getSearchView().setQueryHint(
                mParentActivity.getResources().getString(
                        R.string.activity_deposit_search_hint));

        // A query saved in the list fragment is replayed once and then cleared. Posting runs it on
        // the main thread after the expansion is handled, and setQuery's text change goes through
        // onQueryTextChange to filter the list.
        if (depositHistoryListFragment != null && depositHistoryListFragment.getQuery() != null) {
            mParentActivity.getSearchView().post(new Runnable() {
                @Override
                public void run() {
                    LOGGER.d("ActivityHistoryHome SearchView set query:: "
                            + depositHistoryListFragment
                                    .getQuery());

                    mParentActivity
                            .getSearchView()
                            .setQuery(
                                    depositHistoryListFragment
                                            .getQuery(), true);
                    InputMethodManager imm = (InputMethodManager) mParentActivity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard and drops focus, so the restored query shows without the
                    // keyboard open.
                    imm.hideSoftInputFromWindow(mParentActivity
                            .getSearchView().getWindowToken(), 0);
                    mParentActivity.getSearchView().clearFocus();
                    // Clearing it means later expansions start with an empty query.
                    depositHistoryListFragment.setQuery(null);
                }
            });
        }
        // Returning true lets the expansion go ahead.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // There is no list to filter until the fetch has built it.
        if (depositHistoryListFragment != null) {
            // Filtering happens on every keystroke.
            depositHistoryListFragment.applyTextFilter(query);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String arg0) {
        // Returning false leaves submit to the SearchView's default handling; filtering has
        // already happened in onQueryTextChange.
        return false;
    }

    /**
     * Makes the two network calls off the main thread; onPostExecute then runs on the main thread
     * and updates the fragment's fields.
     */
    private class RetrieveDepositsHistoryTask extends
            AsyncTask<Void, Void, Void> {

        /**
         * Holds the accounts response if that call failed, otherwise the transactions response; it
         * stays null if the manager is null.
         */
        APIResponse depositsHistoryResponse = null;

        @Override
        protected Void doInBackground(final Void... params) {
            LOGGER.d("RetrieveDepositsHistoryTask doInBackground:: START");

            if (mRDCManager != null) {
                LOGGER.d("Going to fetch RDC accounts");
                // Fetch RDC accounts
                depositsHistoryResponse = mRDCManager.retrieveRDCAccounts();

                // Transactions are requested only after accounts succeed; a null response or one
                // that carries an error stops the chain here.
                if ((depositsHistoryResponse != null)
                        && (depositsHistoryResponse.getError() == null)) {
                    LOGGER.d("RDC accounts fetch successfully, So going for transactions");

                    // Fetch RDC transactions with empty startDate, endDate and
                    // accountId
                    depositsHistoryResponse = mRDCManager
                            .retrieveRDCTransactions("", "", "");
                } else {
                    LOGGER.d("RDC accounts fetch FAILED, So NOT going for transactions");
                }

            } else {
                LOGGER.d("RDC manager is null, Request NOT sent, debug it.");
            }
            LOGGER.d("RetrieveDepositsHistoryTask doInBackground:: END");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            mParentActivity.stopProgressDialog();
            // Cleared before the list is built, so later view spinner selections build the list
            // themselves.
            isRetrieveDepositsHistoryTaskRunning = false;
            // Only a response that carries an error sets the flag.
            if (depositsHistoryResponse != null
                    && depositsHistoryResponse.getError() != null) {
                isError = true;
            }

            // Takes the manager's getTransactions() result, which the fetch filled, not the
            // historical list onCreate reads.
            setDeposits(mRDCManager.getTransactions());
            // Once the user has left the screen there is no container; onActivityCreated's spinner
            // selection builds the list if the screen comes back.
            if (isAdded()) {
                setDepositHistoryListFragment();
            }
        }

    }
}
