/*
 * Runs the transfer history screen: a top spinner switches a child container between a list
 * fragment and a calendar fragment, a sort spinner reorders the list, and the action-bar search
 * filters it. In onCreate, if the TransferManager holds no transfers, it shows a progress dialog
 * and starts a background task that loads the account list and then all transfers; otherwise it
 * takes the historical transfers at once. The isRetrieveTransferHistoryTaskRunning flag stops
 * onActivityCreated and the spinner from adding the list fragment before data arrives, and the
 * task's onPostExecute adds it instead. Search callbacks act on whichever list fragment
 * setTransferHistoryListFragment created last.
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
import com.dralevan.common.managers.TransferManager;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.BaseTransfer;

import java.util.List;

/**
 * Implements ActivityNavigationListener so the host activity can forward up and back presses here.
 * Search-item expand and query-text events arrive through the other two listeners, which onCreate
 * registers.
 */
public class ActivityTransfersHistoryHome extends Fragment implements ActivityNavigationListener, MenuItem.OnActionExpandListener,
        SearchView.OnQueryTextListener {
    private static String LOG_TAG = "Activity-ActivityTransfersHistoryHome";
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
    private AllyBankUserActivity mParentActivity;
    private Spinner mSpinner;
    private String mSpinnerOptions[];
    private String mSortBySpinnerOptions[];
    private TypefacedTextView mSpinnerText;
    private TypefacedTextView mSpinnerSortByText;
    private Spinner mTransfersHistorySortBySpinner;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    private TransferManager mTransferManager;
    /**
     * Stays null until onCreate or the retrieval task fills it from the manager. The same list
     * reference is handed to both child fragment types.
     */
    private List<BaseTransfer> mTransfers = null;
     /**
      * Set only by setTransferHistoryListFragment, so it is null until that first runs. Each call
      * replaces it with a new instance.
      */
     private ActivityTransfersHistoryListFragment transferHistoryListFragment;
    private static String ACTIVITY_HISTORY_TRANSFERS_LIST_FRAGMENT_TAG = "ActivityTransfersHistoryListFragment";
    /**
     * Becomes true when there is no manager or when the last retrieval response carries an error.
     * It is passed to the list fragment through setError so that fragment can show the failure.
     */
    private boolean isError = false;
    /**
     * True from the start of RetrieveTransferHistoryTask until its onPostExecute runs. While it is
     * true, the list fragment is not added, because mTransfers is not loaded yet.
     */
    private boolean isRetrieveTransferHistoryTaskRunning = false;


    public List<BaseTransfer> getmTransfers() {
        return mTransfers;
    }

    public void setmTransfers(List<BaseTransfer> mTransfers) {
        this.mTransfers = mTransfers;
    }

    /**
     * Decides whether history must be fetched or is already cached. For example, if
     * getAllTransfers() returns null or an empty list, the task runs. If it returns a non-empty
     * list, mTransfers is taken from getHistorical() with no network work.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Getting transfer account list - this call will in turn get all the transfers
        //after successful transfer account list retrieve
        try {
            AppManager appMgr = AppManager.getInstance();
            mTransferManager = appMgr.getTransferManager();
        } catch (Exception e) {
            LOGGER.e(getResources().getString(R.string.exception_appmanager_instance) + ":: " + e.getMessage());
        }

        // The fragment must be hosted by AllyBankUserActivity, because its menu and SearchView are
        // used throughout this class. Registering here sends search expand, collapse and typing
        // events to this fragment.
        mParentActivity = (AllyBankUserActivity) getActivity();
        mParentActivity.getMenu().findItem(R.id.action_activity_search).setOnActionExpandListener(this);
        mParentActivity.getSearchView().setOnQueryTextListener(ActivityTransfersHistoryHome.this);

        // Cleared first so the flag reflects only whether this onCreate started a task.
        isRetrieveTransferHistoryTaskRunning = false;
        if ((mTransferManager != null && mTransferManager.getAllTransfers() == null)
                || (mTransferManager != null && mTransferManager.getAllTransfers() != null
                && mTransferManager.getAllTransfers().isEmpty())) {
            // No progress dialog is shown on a finishing activity, but the task still starts.
            if (!mParentActivity.isFinishing()) {
                mParentActivity.startProgressDialog(false);
            }
            isRetrieveTransferHistoryTaskRunning = true;
            new RetrieveTransferHistoryTask().execute();
        } else if (mTransferManager != null) {
            setmTransfers(mTransferManager.getHistorical());
        } else {
            LOGGER.d("Transfer  manager is null, debug it.");
            isError = true;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_transfer_history_home, container, false);
        return view;
    }

    /**
     * Only looks up the views. onActivityCreated runs after this and wires them, so the fields are
     * non-null by then.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSpinner = (Spinner) view.findViewById(R.id.spinner_transfer_history);
        mSpinnerText = (TypefacedTextView) view.findViewById(R.id.spinner_transfer_history_textview);
        mSpinnerSortByText = (TypefacedTextView) view.findViewById(R.id.activity_transfers_history_spinner_sortby_textview);
        mTransfersHistorySortBySpinner = (Spinner) view.findViewById(R.id.spinner_activity_transfers_history_sortby);

    }

    /**
     * Builds both spinner adapters from string arrays and installs the listeners. It also adds the
     * list fragment right away when the data is already available.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mSpinnerOptions = getResources().getStringArray(R.array.activity_home_spinner);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        mSortBySpinnerOptions = getResources().getStringArray(R.array.activity_home_sortby_spinner);

        mFragmentManager = getActivity().getSupportFragmentManager();
        SpinnerTextAdapter activitySpinnerAdapter =
                new SpinnerTextAdapter(mSpinnerOptions, inflater);
        mSpinner.setAdapter(activitySpinnerAdapter);
        // The styled text views act as the visible labels. Tapping a label opens its spinner's
        // dropdown through performClick.
        mSpinnerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSpinner.performClick();
            }
        });
        mSpinnerSortByText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTransfersHistorySortBySpinner.performClick();
            }
        });
        SortSpinnerAdapter tranferHistorySortBySpinnerAdapter =
                new SortSpinnerAdapter(mSortBySpinnerOptions, inflater);
        mTransfersHistorySortBySpinner.setAdapter(tranferHistorySortBySpinnerAdapter);
        // The sort spinner starts on its first option.
        mTransfersHistorySortBySpinner.setSelection(0);
        // Add the transfer history list fragment unless the history is still being retrieved
        if (!isRetrieveTransferHistoryTaskRunning) {
            setTransferHistoryListFragment();
        }

        // Handles the top spinner. Position 1 switches to the calendar and position 0 switches
        // back to the list. Any other position only updates the label text.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LOGGER.d("selected option:: " + mSpinnerOptions[position]);
                mSpinnerText.setText(mSpinnerOptions[position]);
                if (position == 1) {
                    //change to calendar
                    mTransfersHistorySortBySpinner.setVisibility(View.GONE);
                    mSpinnerSortByText.setVisibility(View.GONE);
                    // currentFragment is only logged here; the container is replaced either way.
                    Fragment currentFragment = mFragmentManager.findFragmentById(R.id.transfer_history_fragments_container);
                    LOGGER.d("currentFragment:: " + currentFragment);
                    mFragmentTransaction = mFragmentManager.beginTransaction();
                    ActivityTransfersHistoryCalendarFragment calendarFragment = new ActivityTransfersHistoryCalendarFragment();
                    // The calendar receives mTransfers as it stands at the moment of selection.
                    calendarFragment.setTransferHistoryList(mTransfers);
                    mFragmentTransaction.replace(R.id.transfer_history_fragments_container, calendarFragment,
                            "ActivityFullCalendarFragment");
                    mFragmentTransaction.commit();
                    // Hiding search menu icon when calendar layout is displayed
                    ((AllyBankUserActivity) getActivity()).getMenu().findItem(R.id.action_activity_search).setVisible(false);
                    mTransfersHistorySortBySpinner.setVisibility(View.GONE);
                } else if (position == 0) {

                    ((AllyBankUserActivity) getActivity()).getMenu().findItem(R.id.action_activity_search).setVisible(true);
                    // Set transfer history list fragment when RetrieveTransferHistoryTask is not running
                    if (!isRetrieveTransferHistoryTaskRunning) {
                        // Each return to position 0 builds a fresh list fragment, so the sort and
                        // filter of the previous instance are not carried over.
                        setTransferHistoryListFragment();
                    }
                    mTransfersHistorySortBySpinner.setVisibility(View.VISIBLE);
                    mSpinnerSortByText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Sorting applies only when the container currently shows the list fragment; in calendar
        // mode the selection is ignored. The fragment is found by its tag instead of the field.
        mTransfersHistorySortBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Fragment currentFragment = mFragmentManager.findFragmentById(R.id.transfer_history_fragments_container);
                LOGGER.d("currentFragment:: " + currentFragment);
                if (currentFragment instanceof ActivityTransfersHistoryListFragment) {
                    ActivityTransfersHistoryListFragment transferHistoryListFragment =
                            (ActivityTransfersHistoryListFragment) mFragmentManager.findFragmentByTag(
                                    ACTIVITY_HISTORY_TRANSFERS_LIST_FRAGMENT_TAG);
                    // The spinner position is passed through as the sort key, so it follows the
                    // order of the activity_home_sortby_spinner array.
                    transferHistoryListFragment.sortTransfers(position);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
	}

    /**
     * Replaces the container's content with a new list fragment holding the current mTransfers and
     * error state. The transaction is not added to the back stack. Updating the field means later
     * search events reach this new instance.
     */
    private void setTransferHistoryListFragment() {
        LOGGER.d("History Transfer List Fragment");
        mFragmentTransaction = mFragmentManager.beginTransaction();
        transferHistoryListFragment = new ActivityTransfersHistoryListFragment();
        transferHistoryListFragment.setTransfersHistoryList(mTransfers);
        transferHistoryListFragment.setError(isError);
        mFragmentTransaction.replace(R.id.transfer_history_fragments_container,
                transferHistoryListFragment, ACTIVITY_HISTORY_TRANSFERS_LIST_FRAGMENT_TAG);
        mFragmentTransaction.commit();
    }

    /**
     * The action bar is set up before super.onResume().
     */
    @Override
    public void onResume() {
        setupActionbar();
        super.onResume();
    }

    /**
     * Turns off the drawer indicator, sets the history title and hides help. Search is visible
     * only in list mode (position 0). In calendar mode an expanded search view is collapsed before
     * it is hidden.
     */
    private void setupActionbar() {
        mParentActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);
        mParentActivity.getSupportActionBar().setTitle(
                getResources().getString(R.string.transfer_history_title));
        MenuItem searchItem = ((AllyBankUserActivity) getActivity()).getMenu().findItem(R.id.action_activity_search);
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

    /**
     * Returns the manager's historical transfers, or null when there is no manager.
     */
    private List<BaseTransfer> getAllTransferHistory() {
        List<BaseTransfer> transfers = null;
        if (mTransferManager != null) {
            transfers = mTransferManager.getHistorical();
        } else {
            LOGGER.d("Transfer manager is null, debug it.");
        }
        return transfers;
    }

	/**
	 * Up and back presses take the same path.
	 */
	@Override
	public void onUpNavigation() {
        onUpOrBackPressed();
	}

    @Override
    public void onBackButtonPress() {
        onUpOrBackPressed();
    }

    /**
     * popBackStack is asynchronous, so the container still holds the fragment being left, and the
     * chrome that fragment changed is restored: leaving a selected date shows the calendar and
     * spinner again, leaving transfer details gives back the history title with search hidden.
     */
    private void onUpOrBackPressed() {
        mFragmentManager.popBackStack();
        Fragment currentTransfersHistoryFragment = mFragmentManager.findFragmentById(R.id.transfer_history_fragments_container);
        LOGGER.d("currentTransfersHistoryFragment:: " + currentTransfersHistoryFragment);
        if (currentTransfersHistoryFragment instanceof ActivityHistorySelectedDateFragment) {
            mParentActivity.onBackFromCalendarWeekView(R.id.transfer_spinner_layout,
                    R.id.transfer_history_fragments_container,
                    R.id.transfer_history_calendarView);
        } else if (currentTransfersHistoryFragment instanceof ActivityTransferDetailsFragment) {
            mParentActivity.getSupportActionBar().setTitle(
                    getResources().getString(R.string.transfer_history_title));
            mParentActivity.getMenu().findItem(R.id.action_activity_search).setVisible(false);
        }
    }

    /**
     * Closing search shows the spinners again and gives the list fragment the full mTransfers,
     * which undoes any filter applied while typing.
     */
    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        LOGGER.d("MenuItemCompat.OnActionExpandListener onMenuItemActionCollapse:: ");
        mSpinner.setVisibility(View.VISIBLE);
        mSpinnerText.setVisibility(View.VISIBLE);
        mSpinnerSortByText.setVisibility(View.VISIBLE);
        mTransfersHistorySortBySpinner.setVisibility(View.VISIBLE);
        transferHistoryListFragment.refreshTransferHistoryList(mTransfers);
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        LOGGER.d("MenuItemCompat.OnActionExpandListener onMenuItemActionExpand:: ");
        mSpinner.setVisibility(View.GONE);
        mSpinnerText.setVisibility(View.GONE);
        mSpinnerSortByText.setVisibility(View.GONE);
        mTransfersHistorySortBySpinner.setVisibility(View.GONE);
        mParentActivity.getSearchView().setQueryHint(
                mParentActivity.getResources().getString(R.string.activity_transfer_search_hint));
        // If the list fragment kept a query, it is restored once the SearchView is expanded. post
        // delays it until after the expansion is handled. The query is applied with submit set to
        // true, the keyboard is hidden, and the saved query is then cleared so it is restored only
        // once.
        if (transferHistoryListFragment.getCurrentQuery() != null) {
            mParentActivity.getSearchView().post(new Runnable() {
                @Override
                public void run() {
                    LOGGER.d("ActivityHistoryHome SearchView set query:: "
                            + transferHistoryListFragment.getCurrentQuery());
                    mParentActivity.getSearchView().setQuery(
                            transferHistoryListFragment.getCurrentQuery(), true);
                    InputMethodManager imm = (InputMethodManager) mParentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mParentActivity.getSearchView().getWindowToken(), 0);
                    mParentActivity.getSearchView().clearFocus();
                    transferHistoryListFragment.setCurrentQuery(null);
                }
            });
        }
        return true;
    }

    /**
     * Filters the list on every change of the search text, including when the text is emptied.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        transferHistoryListFragment.filterTransfers(newText);
        return true;

    }

    /**
     * Returning false leaves submit handling to the SearchView's default action; filtering already
     * happened in onQueryTextChange.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Runs two calls in order off the main thread. All transfers are requested only if the
     * account-list call returns a response with no error. The transferHistoryResponse field ends
     * up holding whichever response came last.
     */
    private class RetrieveTransferHistoryTask extends AsyncTask<Void, Void, Void> {
        APIResponse transferHistoryResponse = null;

        @Override
        protected Void doInBackground(Void... params) {
            LOGGER.d("RetrieveTransferHistoryTask doInBackground:: START");
            if (mTransferManager != null) {
                // If this returns null, or a response with an error, the second call is skipped.
                transferHistoryResponse = mTransferManager.retrieveTransferAccountListSynchronous();
                if (transferHistoryResponse != null && transferHistoryResponse.getError() == null) {
                    LOGGER.d("RetrieveTransferHistoryTask is successful");
                    // The four empty strings are passed as the request's filter arguments.
                    transferHistoryResponse = mTransferManager.retrieveAllTransfersForActivities("", "", "", "");
                    
                } else {
                    LOGGER.d("RetrieveTransferHistoryTask is failed");
                }

            } else {
                LOGGER.d("Transfer manager is null, Request NOT sent, debug it.");
            }
            LOGGER.d("RetrieveTransferHistoryTask doInBackground:: END");

            return null;
        }

        /**
         * Runs on the main thread. It stops the dialog, clears the running flag and records an
         * error from the last response. It then adds the list fragment.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            mParentActivity.stopProgressDialog();
            isRetrieveTransferHistoryTaskRunning = false;
            // A null response, for example when there is no manager, does not set isError here.
            // Only a response carrying an error does.
            if (transferHistoryResponse != null && transferHistoryResponse.getError() != null) {
                isError = true;
            }
            // The data comes from the manager's historical list, not from the response. For
            // example, if the account-list call fails, isError becomes true and the list shows
            // whatever getHistorical() returns along with the error.
            ActivityTransfersHistoryHome.this.setmTransfers(getAllTransferHistory());

            setTransferHistoryListFragment();
        }
    }
}
