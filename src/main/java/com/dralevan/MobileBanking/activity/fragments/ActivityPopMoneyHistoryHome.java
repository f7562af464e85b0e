/*
 * Shows the Popmoney history screen. On create it uses the history cached in the POP manager, or,
 * when that cache is null or empty, starts a background fetch behind a progress dialog. The data
 * then goes to a child list fragment or calendar fragment, chosen by a view spinner, while a
 * second spinner passes a sort position to the list fragment. The search action hides the spinners
 * and forwards each query change to the list fragment for filtering. mPopmoneyHistory, isError and
 * the running flag are shared across these callbacks: while the fetch runs, no list fragment is
 * built, and onPostExecute builds it afterwards.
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
import com.dralevan.common.managers.AuthenticationManager;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.pop.PopActivity;

import java.util.List;

/**
 * ActivityPopMoneyHistoryHome class retrieves the Popmoney history (through POP manager) when it is not
 * available yet, and then displays it as a list or a calendar.
 *
 */
public class ActivityPopMoneyHistoryHome extends Fragment implements ActivityNavigationListener,
                                           MenuItemCompat.OnActionExpandListener,
                                           MenuItem.OnActionExpandListener,
                                           SearchView.OnQueryTextListener {

    private static String LOG_TAG = "Activity-ActivityPopMoneyHistoryHome";
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
    /**
     * Tag under which the list fragment is added, so the sort spinner listener can look it up
     * later.
     */
    private static String ACTIVITY_HISTORY_POPMONEY_LIST_FRAGMENT_TAG = "ActivityPopmoneyHistoryListFragment";
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    private Spinner mSpinner, mPopmoneyHistorySortBySpinner;
    private String[] mSpinnerOptions, mSortBySpinnerOptions;
    private LayoutInflater mInflater;
    private AllyBankUserActivity mParentActivity;
    private TypefacedTextView mSpinnerText, mSpinnerSortByText;
    private AuthenticationManager mAuthenticationManager;
    private POPManager mPopManager;
    /**
     * Stays null until onCreate copies the cached history or the fetch completes, so a child
     * fragment created before then receives null.
     */
    private List<PopActivity> mPopmoneyHistory = null;
    private ActivityPopmoneyHistoryListFragment popmoneyHistoryListFragment;
    /**
     * isError is set when the POP manager is missing or the fetch response carries an error, and
     * is handed to each new list fragment. The running flag is true from the fetch start until
     * onPostExecute or onDestroy.
     */
    private boolean isError = false, isRetrievePopmoneyHistoryTaskRunning = false;
    /**
     * Kept so onDestroy can cancel a fetch that is still in flight.
     */
    private RetrievePopmoneyHistoryTask mRetrievePopmoneyHistoryTask;

    /**
     * To get the list of Popmoney history transactions.
     *
     * @return the list of Popmoney history transactions.
     */
    public List<PopActivity> getPopmoneyHistory() {
        return mPopmoneyHistory;
    }

    /**
     * To set list of Popmoney history transactions.
     *
     * @param popHistory list of Popmoney history transactions.
     */
    public void setPopmoneyHistory(final List<PopActivity> popHistory) {
        mPopmoneyHistory = popHistory;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the lookup throws, both managers stay null and the final else branch below marks the
        // screen as an error.
        try {
            AppManager appMgr = AppManager.getInstance();
            mAuthenticationManager = appMgr.getAuthManager();
            mPopManager = appMgr.getPopManager();
        } catch (Exception e) {
            LOGGER.e(getResources().getString(R.string.exception_appmanager_instance) + ":: " + e.getMessage());
        }
        // The host must be an AllyBankUserActivity; registering here routes search expand/collapse
        // and query text events to this fragment.
        mParentActivity = (AllyBankUserActivity) getActivity();
        mParentActivity.getMenu().findItem(R.id.action_activity_search).setOnActionExpandListener(this);
        mParentActivity.getSearchView().setOnQueryTextListener(this);
        isRetrievePopmoneyHistoryTaskRunning = false;
        // Fetches only when the manager exists and its cache is null or empty; for example an
        // empty cached list still triggers a fetch. A non-empty cache is used directly, and a
        // missing manager means no data and isError set.
        if ((mPopManager != null && mPopManager.getPopHistory() == null)
            || (mPopManager != null && mPopManager.getPopHistory() != null && mPopManager.getPopHistory().isEmpty())) {
            // Invoke progress dialog in ActivityPopMoneyHistoryHome only,i.e. when this task is being fired.
            if (!mParentActivity.isFinishing()) {
                mParentActivity.startProgressDialog(false);
            }
            // Change the boolean for displaying appropriate pop list view to user.
            isRetrievePopmoneyHistoryTaskRunning = true;
            // A fresh task is created each time, since an AsyncTask instance can be executed only
            // once.
            mRetrievePopmoneyHistoryTask = new RetrievePopmoneyHistoryTask();
            mRetrievePopmoneyHistoryTask.execute();
        } else if (mPopManager != null) {
            setPopmoneyHistory(mPopManager.getPopHistory());
        } else {
            LOGGER.d("POP manager is null, debug it." );
            isError = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_popmoney_history_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These views are looked up here and wired in onActivityCreated, which runs after this
        // method.
        mSpinner = (Spinner) view.findViewById(R.id.spinner_popmoney_history);
        mSpinnerText = (TypefacedTextView) view.findViewById(R.id.spinner_popmoney_history_textview);
        mSpinnerSortByText = (TypefacedTextView) view.findViewById(R.id.activity_popmoney_history_spinner_sortby_textview);
        mPopmoneyHistorySortBySpinner = (Spinner) view.findViewById(R.id.spinner_activity_history_popmoney_sortby);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSpinnerOptions = getResources().getStringArray(R.array.activity_home_spinner);
        mInflater = getActivity().getLayoutInflater();
        mSortBySpinnerOptions = getResources().getStringArray(R.array.activity_home_sortby_spinner);
        mFragmentManager = getActivity().getSupportFragmentManager();
        mSpinner.setAdapter(new SpinnerTextAdapter(mSpinnerOptions, mInflater));
        // The text views act as the visible labels; tapping one opens its spinner through
        // performClick.
        mSpinnerText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mSpinner.performClick();
            }
        });
        mSpinnerSortByText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mPopmoneyHistorySortBySpinner.performClick();
            }
        });
        mPopmoneyHistorySortBySpinner.setAdapter(new SortSpinnerAdapter(mSortBySpinnerOptions, mInflater));
        // The first sort option is the default.
        mPopmoneyHistorySortBySpinner.setSelection(0);
        // Position 1 shows the calendar and position 0 the list; any other position changes only
        // the label. The spinner reports its initial selection on layout, so position 0 normally
        // builds the first list fragment here.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LOGGER.d("selected option:: " + mSpinnerOptions[position]);
                mSpinnerText.setText(mSpinnerOptions[position]);
                if (position == 1) {
                    // The current fragment is only logged; the calendar always replaces whatever
                    // is in the container.
                    Fragment currentFragment = mFragmentManager.findFragmentById(R.id.popmoney_history_fragments_container);
                    LOGGER.d("currentFragment:: " + currentFragment);
                    mFragmentTransaction = mFragmentManager.beginTransaction();
                    ActivityPopMoneyHistoryCalendarFragment calendarFragment = new ActivityPopMoneyHistoryCalendarFragment();
                    // The calendar gets whatever history is held at this moment, which is null if
                    // the fetch is still running.
                    calendarFragment.setPopHistoryList(mPopmoneyHistory);
                    mFragmentTransaction.replace(R.id.popmoney_history_fragments_container, calendarFragment,
                        "ActivityFullCalendarFragment");
                    mFragmentTransaction.commit();
                    // setupActionBar reads the selected position, so it hides search for the
                    // calendar. The GONE calls after it override the visibility that a search
                    // collapse restores.
                    setupActionBar();
                    mPopmoneyHistorySortBySpinner.setVisibility(View.GONE);
                    mSpinnerSortByText.setVisibility(View.GONE);
                } else if (position == 0) {
                    setupActionBar();
                    // While the fetch runs, the list is not built here; onPostExecute builds it
                    // once data arrives.
                    if (!isRetrievePopmoneyHistoryTaskRunning) {
                        setPopmoneyListFragment();
                    }
                    mPopmoneyHistorySortBySpinner.setVisibility(View.VISIBLE);
                    mSpinnerSortByText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mPopmoneyHistorySortBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The sort is applied only when the list fragment is the one in the container;
                // with the calendar showing, the selection is ignored.
                Fragment currentFragment = mFragmentManager.findFragmentById(R.id.popmoney_history_fragments_container);
                LOGGER.d("ActivityBillPayHistoryHome currentFragment : :" + currentFragment);
                if (currentFragment instanceof ActivityPopmoneyHistoryListFragment) {
                    ActivityPopmoneyHistoryListFragment popmoneyListFragment = (ActivityPopmoneyHistoryListFragment) mFragmentManager.findFragmentByTag(ACTIVITY_HISTORY_POPMONEY_LIST_FRAGMENT_TAG);
                    popmoneyListFragment.setSortByItemPosition(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * To set the list of Popmoney history transactions to popmoneyHistoryListFragment.
     */
    private void setPopmoneyListFragment() {
        // Builds a new list fragment on every call and replaces the container content without
        // adding a back stack entry. The error flag and the history are passed before commit. The
        // search callbacks below use the instance stored in popmoneyHistoryListFragment.
        LOGGER.d("History Transfer List Fragment");
        mFragmentTransaction = mFragmentManager.beginTransaction();
        popmoneyHistoryListFragment = new ActivityPopmoneyHistoryListFragment();
        popmoneyHistoryListFragment.setError(isError);
        popmoneyHistoryListFragment.setPopmoneyHistory(mPopmoneyHistory);
        mFragmentTransaction.replace(R.id.popmoney_history_fragments_container, popmoneyHistoryListFragment,
            ACTIVITY_HISTORY_POPMONEY_LIST_FRAGMENT_TAG);
        mFragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        setupActionBar();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // cancel(false) lets doInBackground finish, but a cancelled AsyncTask does not call
        // onPostExecute. The flag is therefore cleared and the progress dialog stopped here.
        if (isRetrievePopmoneyHistoryTaskRunning && mRetrievePopmoneyHistoryTask != null) {
            mRetrievePopmoneyHistoryTask.cancel(false);
            isRetrievePopmoneyHistoryTaskRunning = false;
            mParentActivity.stopProgressDialog();
        }
        super.onDestroy();
    }

    /**
     * Set the action bar title, and show the search item only while the list view is selected.
     */
    private void setupActionBar() {
        // The drawer indicator is turned off on this screen.
        mParentActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);
        mParentActivity.getSupportActionBar().setTitle(getResources().getString(R.string.popmoney_history_title));

        MenuItem searchItem = ((AllyBankUserActivity) getActivity()).getMenu().findItem(R.id.action_activity_search);
        // Search is offered only in list mode. In calendar mode an expanded search is collapsed
        // first, which fires onMenuItemActionCollapse, and then the item is hidden.
        if (mSpinner.getSelectedItemPosition() == 0) {
            searchItem.setVisible(true);
        } else {
            if (MenuItemCompat.isActionViewExpanded(searchItem)) {
                MenuItemCompat.collapseActionView(searchItem);
            }
            searchItem.setVisible(false);
        }
        ((AllyBankUserActivity) getActivity()).getMenu().findItem(R.id.action_activity_help).setVisible(false);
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
        // After the pop is requested, the fragment found in the container decides the extra steps.
        // A selected-date fragment makes the activity restore the calendar week view. A details
        // fragment causes one more pop, resets the title and hides search.
        mFragmentManager.popBackStack();

        Fragment currentPopmoneyHistoryFragment = mFragmentManager.findFragmentById(R.id.popmoney_history_fragments_container);
        LOGGER.d("currentPopmoneyHistoryFragment:: " + currentPopmoneyHistoryFragment);
        if (currentPopmoneyHistoryFragment instanceof ActivityHistorySelectedDateFragment) {
            mParentActivity.onBackFromCalendarWeekView(R.id.popmoney_spinner_layout, R.id.popmoney_history_fragments_container, R.id.popmoney_history_calendarView);
        } else if (currentPopmoneyHistoryFragment instanceof ActivityPopmoneyDetailsFragment) {
            mFragmentManager.popBackStack();
            mParentActivity.getSupportActionBar().setTitle(getResources().getString(R.string.popmoney_history_title));
            mParentActivity.getMenu().findItem(R.id.action_activity_search).setVisible(false);
        }
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem arg0) {
        LOGGER.d("MenuItemCompat.OnActionExpandListener onMenuItemActionCollapse:: ");
        // Undoes everything onMenuItemActionExpand hid, and gives the list fragment back the full
        // unfiltered history.
        mSpinner.setVisibility(View.VISIBLE);
        mSpinnerText.setVisibility(View.VISIBLE);
        mSpinnerSortByText.setVisibility(View.VISIBLE);
        mPopmoneyHistorySortBySpinner.setVisibility(View.VISIBLE);

        // Restore the full Popmoney history list after searching.
        popmoneyHistoryListFragment.refreshPopmoneyHistoryList(mPopmoneyHistory);
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem arg0) {
        LOGGER.d("MenuItemCompat.OnActionExpandListener onMenuItemActionExpand:: ");
        // The spinners are hidden while searching, so filtering and sorting controls are not shown
        // at the same time.
        mSpinner.setVisibility(View.GONE);
        mSpinnerText.setVisibility(View.GONE);
        mSpinnerSortByText.setVisibility(View.GONE);
        mPopmoneyHistorySortBySpinner.setVisibility(View.GONE);
        mParentActivity.getSearchView().setQueryHint(mParentActivity.getResources().getString(R.string.activity_popmoney_search_hint));

        // If the list fragment kept an earlier query, it is restored after the search view is laid
        // out, using post. The query is submitted, the keyboard is hidden and focus is cleared.
        // The stored query is then cleared, so it is restored only once.
        if (popmoneyHistoryListFragment.getPreviousSearchedQuery() != null) {
            mParentActivity.getSearchView().post(new Runnable() {

                @Override
                public void run() {
                    LOGGER.d("ActivityHistoryHome SearchView set query:: " + popmoneyHistoryListFragment.getPreviousSearchedQuery());
                    mParentActivity.getSearchView().setQuery(popmoneyHistoryListFragment.getPreviousSearchedQuery(), true);
                    InputMethodManager imm = (InputMethodManager) mParentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mParentActivity.getSearchView().getWindowToken(), 0);
                    mParentActivity.getSearchView().clearFocus();
                    popmoneyHistoryListFragment.setPreviousSearchedQuery(null);
                }
            });
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Every change to the text, including clearing it, re-filters the list fragment.
        popmoneyHistoryListFragment.filterPopmoneyHistory(query);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String arg0) {
        // Returning false leaves submit handling to the SearchView's default behaviour; filtering
        // already happens on each text change.
        return false;
    }

    /**
     * Retrieve Popmoney history transactions
     */
    private class RetrievePopmoneyHistoryTask extends AsyncTask<Void, Void, Void> {

        /**
         * Written in doInBackground on the worker thread and read in onPostExecute on the main
         * thread.
         */
        APIResponse popmoneyHistoryResponse = null;

        @Override
        protected Void doInBackground(Void... params) {
            LOGGER.d("RetrievePopmoneyHistoryTask doInBackground:: START");

            // Needs the manager, the auth manager, a username and its CIF. Otherwise no request is
            // sent, the response stays null, isError is not set, and whatever the manager caches
            // is shown.
            if (mPopManager != null && mAuthenticationManager != null
                && mAuthenticationManager.getUsername() != null
                && mAuthenticationManager.getUsername().getCif() != null) {

                LOGGER.d("Going to fetch POP transactions");
                // The response is used only for its error; the history list itself is read from
                // the manager's cache in onPostExecute.
                popmoneyHistoryResponse = mPopManager.getPopData(mAuthenticationManager.getUsername().getCif());
            } else {
                LOGGER.d("Pop manager / Authentication manager / Cif is null, Request NOT sent, debug it.");
            }
            LOGGER.d("RetrievePopmoneyHistoryTask doInBackground:: END");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            mParentActivity.stopProgressDialog();
            // The flag is cleared before the list is built, so a later list selection can rebuild
            // the list.
            isRetrievePopmoneyHistoryTaskRunning = false;
            if (popmoneyHistoryResponse != null && popmoneyHistoryResponse.getError() != null) {
                isError = true;
            }
            setPopmoneyHistory(mPopManager.getPopHistory());
            setPopmoneyListFragment();
        }
    }

}
