/*
 * Shows the transfer history in a RecyclerView from one of two sources. One is a TransferDetails2
 * list shown through TransferHistoryAdapter. The other is a BaseTransfer list shown through
 * ActivityFragmentHistoryTransfersRecyclerAdapter. The caller sets the data and the error and
 * cache flags before the view is created. onCreateView then picks a source, sorts it newest first
 * and binds it, or shows the error message. Later sort, filter and refresh calls rebuild the
 * adapter for the source in use. A row tap saves the search text and hides the current content
 * fragment behind a TransferDetailsFragment on the back stack.
 */
package com.dralevan.MobileBanking.activity.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.BaseFragment;
import com.dralevan.MobileBanking.activity.adapters.ActivityFragmentHistoryTransfersRecyclerAdapter;
import com.dralevan.MobileBanking.activity.adapters.TransferHistoryAdapter;
import com.dralevan.common.objects.BaseTransfer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.account.support.Logger;
import app.auth3.AppSession;
import app.tracking2.AnalyticsTracker;
import app.activity.ActivityUtil;
import app.bank.data.TransferDetails2;

/*---------------------------------------------------------------------------*
 * ActivityTransfersHistoryListFragment
 *
 * Displays the list of all the transfers made by user.
 *---------------------------------------------------------------------------*/
public class ActivityTransfersHistoryListFragment extends BaseFragment {

    private RecyclerView transferListView = null;
    private TextView errorMessageTextView = null;
    private TextView noResultTextView = null;
    private TransferHistoryAdapter transferAdapter = null;
    /**
     * Sorted in place by onCreateView and replaced by applySortOption, so it always holds the
     * order last applied.
     */
    private List<TransferDetails2> transfers = null;
    private FragmentManager fragmentManager = null;
    private AllyBankUserActivity activity = null;
    /**
     * When true, onCreateView skips the transfers list even when it has items, and falls back to
     * transfersHistory or the error message.
     */
    private boolean useCachedTransfers = false;
    /**
     * Set from the activity's search view just before a details fragment opens.
     */
    private String currentQuery = null;
    /** When true, the transfers failed to load and the error message is shown instead of a list. */
    private boolean error = false;
    /** Transfer history rows (BaseTransfer) given by setTransfersHistoryList. */
    private List<BaseTransfer> transfersHistory = null;
    private ActivityFragmentHistoryTransfersRecyclerAdapter transfersHistoryAdapter = null;
    /**
     * Static, so it is shared by every instance. Once one instance has tracked the screen, no
     * instance tracks it again while the process lives.
     */
    public static boolean analyticsTracked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.debug("Activity-ActivityTransfersHistoryListFragment", "ActivityTransfersHistoryListFragment : onCreate() START");
        activity = (AllyBankUserActivity) getActivity();
        fragmentManager = getActivity().getSupportFragmentManager();
        try {
            // The result is discarded. A thrown exception is logged and onCreate carries on.
            AppSession.getInstance();
        } catch (Exception errorInstantiatingManager) {
            Logger.error("Activity-ActivityTransfersHistoryListFragment", getResources().getString(R.string.exception_appmanager_instance)
                    + " :: " + errorInstantiatingManager.getMessage(), errorInstantiatingManager);
        }

        Logger.debug("Activity-ActivityTransfersHistoryListFragment", "ActivityTransfersHistoryListFragment : onCreate() END");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstance) {

        super.onCreateView(layoutInflater, parent, savedInstance);
        View layoutInflated = null;

        layoutInflated = layoutInflater.inflate(R.layout.activity_history_transfer_list, parent, false);
        transferListView = (RecyclerView) layoutInflated.findViewById(R.id.activity_history_transfer_listview);
        errorMessageTextView = (TextView) layoutInflated.findViewById(R.id.activity_history_transfer_error_message_texview);
        noResultTextView = (TextView) layoutInflated.findViewById(R.id.activity_history_noresult_textview);
        // Checked in order. With error false, useCachedTransfers false and three transfers, the
        // first branch runs even when transfersHistory is also set. With no transfers and some
        // history rows, the second branch runs. Anything else, including two empty lists with no
        // error, shows the error message.
        if ((!error) && (!useCachedTransfers) && (transfers != null) && (transfers.size() > 0)) {
            errorMessageTextView.setVisibility(TextView.GONE);
            // sort the transfers
            Collections.sort(transfers, ActivityUtil.dateDescComparator());
            transferAdapter = new TransferHistoryAdapter(getActivity(), transfers, noResultTextView, transferListView);
            // The divider is added only here, and it stays when a sort or refresh later swaps the
            // adapter.
            transferListView.addItemDecoration(new DividerItemDecoration(transferListView.getContext(),
                    DividerItemDecoration.VERTICAL));
            transferListView.setAdapter(transferAdapter);
            setVerticalLayoutManager();
        } else if ((!error) && (transfersHistory != null) && (transfersHistory.size() > 0)) {
            errorMessageTextView.setVisibility(TextView.GONE);
            // sort the transfers, newest first
            Collections.sort(transfersHistory,
                    com.dralevan.MobileBanking.activity.utilities.ActivityUtil.getDateDescendingComparator());
            transferListView.addItemDecoration(new DividerItemDecoration(transferListView.getContext(),
                    DividerItemDecoration.VERTICAL));
            showTransfersHistory(transfersHistory);
        } else {
            // no transfers to show, display the error message
            transferListView.setVisibility(RecyclerView.GONE);
            errorMessageTextView.setVisibility(TextView.VISIBLE);
        }

        // Only the first branch creates transferAdapter here; the history path attaches its own
        // listener inside showTransfersHistory.
        if (transferAdapter != null) {
            transferAdapter.setOnItemClickListener(this::onTransferClicked);
        }

        return layoutInflated;
    }

    private void setVerticalLayoutManager() {
        // A new layout manager is set on every adapter swap.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        transferListView.setLayoutManager(linearLayoutManager);
    }

    /**
     * The transfers adapter takes precedence. The history adapter is used only when no transfers
     * adapter exists, and with neither the call does nothing.
     */
    public void filterTransfers(String searchQuery) {
        if ((transferAdapter != null) && transferAdapter.getFilter() != null) {
            transferAdapter.getFilter().filter(searchQuery);
        } else if (transfersHistoryAdapter != null) {
            transfersHistoryAdapter.getFilter().filter(searchQuery);
        }

    }

    /*---------------------------------------------------------------------------*
     * Sort the transfers by the option selected by user
     *---------------------------------------------------------------------------*/
    public void sortTransfers(int optionIndex) {
        // The path depends on whether transfersHistory is non-null, not on which adapter is
        // showing.
        if (transfersHistory != null) {
            sortTransfersHistory(optionIndex);
        } else {
            applySortOption(optionIndex);
        }
    }

    /*---------------------------------------------------------------------------*
     * Every option groups the transfer history by month, newest month first; the
     * position picks the order within each month: 0 and 1 date descending and
     * ascending, 2 and 3 amount descending and ascending, 4 account, 5 type,
     * 6 status.
     *---------------------------------------------------------------------------*/
    private void sortTransfersHistory(int sortType) {
        Comparator<Object> sortBy = null;
        switch (sortType) {
            case 0:
                sortBy = com.dralevan.MobileBanking.activity.utilities.ActivityUtil.getDateDescendingComparator();
                break;
            case 1:
                sortBy = com.dralevan.MobileBanking.activity.utilities.ActivityUtil.getDateAscendingComparator();
                break;
            case 2:
                sortBy = com.dralevan.MobileBanking.activity.utilities.ActivityUtil.getAmountDescendingComparator();
                break;
            case 3:
                sortBy = com.dralevan.MobileBanking.activity.utilities.ActivityUtil.getAmountAscendingComparator();
                break;
            case 4:
                sortBy = com.dralevan.MobileBanking.activity.utilities.ActivityUtil.getAccountComparator();
                break;
            case 5:
                sortBy = com.dralevan.MobileBanking.activity.utilities.ActivityUtil.getTypeComparator();
                break;
            case 6:
                sortBy = com.dralevan.MobileBanking.activity.utilities.ActivityUtil.getStatusComparator();
                break;
        }
        // Any index outside 0 to 6 leaves sortBy null, and the list stays as it is.
        if (sortBy == null) {
            return;
        }
        // Converts the rows to Objects for the shared utility and back again. The result replaces
        // the field, so the next sort starts from this order.
        transfersHistory = com.dralevan.MobileBanking.activity.utilities.ActivityUtil.convertObjectsToBaseTransfers(
                com.dralevan.MobileBanking.activity.utilities.ActivityUtil.sortAndGroupActivities(
                        com.dralevan.MobileBanking.activity.utilities.ActivityUtil.convertBaseTransfersToObjects(transfersHistory),
                        com.dralevan.MobileBanking.activity.utilities.ActivityUtil.getDateDescendingComparator(), sortBy));
        showTransfersHistory(transfersHistory);
    }

    private void showTransfersHistory(List<BaseTransfer> rows) {
        // A new adapter is built on every call rather than updating the old one, so the click
        // listener must be attached again each time.
        transfersHistoryAdapter = new ActivityFragmentHistoryTransfersRecyclerAdapter(getActivity(), rows,
                noResultTextView, transferListView);
        transfersHistoryAdapter.setOnItemClickListener(this::onTransferHistoryClicked);
        transferListView.setAdapter(transfersHistoryAdapter);
        setVerticalLayoutManager();
        transfersHistoryAdapter.notifyDataSetChanged();
    }

    private void onTransferHistoryClicked(int position) {
        // A null row ignores the tap.
        BaseTransfer transfer = transfersHistoryAdapter.getItem(position);
        if (transfer != null) {
            activity.setSearchVisible(false);
            // Saved so the search text can be restored via getCurrentQuery on return.
            currentQuery = activity.getSearchView().getQuery().toString();
            // This is the fragment shown now; hiding it instead of replacing it lets the back
            // stack show it again when the details close.
            Fragment activityHistoryTransfersListFragment = fragmentManager.findFragmentById(R.id.activity_content);
            TransferDetailsFragment detailsFragment = TransferDetailsFragment.newInstance(transfer.getTransferId(), true);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.activity_content, detailsFragment, "ActivityTransferDetailsFromHistory");
            if (activityHistoryTransfersListFragment != null) {
                fragmentTransaction.hide(activityHistoryTransfersListFragment);
            }
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    /**
     * The nested conditional maps the index to an in-month order. 0 is date descending, 1 date
     * ascending, 2 amount descending and 3 amount ascending. 4 sorts by recipient and 5 by
     * recipient reversed. For example, 3 fails the checks for 0, 1 and 2 and takes
     * amountAscComparator. Any index above 5 passes null to ActivityUtil.toTransactions.
     */
    private void applySortOption(int sortType) {
        List<Object> transferObjects = ActivityUtil.toObjectList(transfers);
        transfers = ActivityUtil.toTransactions(sortType != 0
                ? sortType != 1
                ? sortType != 2
                ? sortType != 3
                ? sortType != 4
                ? sortType != 5 ? null : ActivityUtil.sortAndGroupByMonth(transferObjects, ActivityUtil.dateDescComparator(), ActivityUtil.recipientComparator().reversed())
                : ActivityUtil.sortAndGroupByMonth(transferObjects, ActivityUtil.dateDescComparator(), ActivityUtil.recipientComparator())
                : ActivityUtil.sortAndGroupByMonth(transferObjects, ActivityUtil.dateDescComparator(), ActivityUtil.amountAscComparator())
                : ActivityUtil.sortAndGroupByMonth(transferObjects, ActivityUtil.dateDescComparator(), ActivityUtil.amountDescComparator())
                : ActivityUtil.sortAndGroupByMonth(transferObjects, ActivityUtil.dateDescComparator(), ActivityUtil.dateAscComparator())
                : ActivityUtil.sortAndGroupByMonth(transferObjects, ActivityUtil.dateDescComparator(), ActivityUtil.dateDescComparator()));
        // The sorted list is bound through a new adapter, and the listener and layout are attached
        // again as in showTransfersHistory.
        transferAdapter = new TransferHistoryAdapter(getActivity(), transfers, noResultTextView, transferListView);
        transferAdapter.setOnItemClickListener(this::onTransferClicked);
        transferListView.setAdapter(transferAdapter);
        setVerticalLayoutManager();
        transferAdapter.notifyDataSetChanged();
    }

    private void onTransferClicked(int position) {
        Object transferDetails = transferAdapter.getItem(position);
        // Only TransferDetails2 rows open details; any other row type or null ignores the tap.
        if (transferDetails != null && transferDetails instanceof TransferDetails2) {
            // Transfer history
            activity.setSearchVisible(false);
            currentQuery = activity.getSearchView().getQuery().toString();
            // request for the Transfer details
            Fragment activityHistoryTransfersListFragment = fragmentManager.findFragmentById(R.id.activity_content);
            TransferDetailsFragment detailsFragment = TransferDetailsFragment.newInstance(((TransferDetails2) transferDetails).getTransferId(), true);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.activity_content, detailsFragment, "ActivityTransferDetailsFromHistory");
            if (activityHistoryTransfersListFragment != null) {
                fragmentTransaction.hide(activityHistoryTransfersListFragment);
            }
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        // This runs before super so that getView still returns the view being torn down.
        if (activity != null && getView() != null) {
            activity.unbindDrawables(getView());
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The views and adapters are released, but the transfers and transfersHistory lists are
        // kept.
        if (transferAdapter != null) {
            transferAdapter.clear();
        }

        activity = null;
        errorMessageTextView = null;
        noResultTextView = null;
        transferListView = null;
        transferAdapter = null;
        transfersHistoryAdapter = null;
        fragmentManager = null;
    }

    /**
     * Read only in onCreateView, so it must be set before the view is created.
     */
    public void setTransfers(List<TransferDetails2> transfers) {
        this.transfers = transfers;
    }

    /**
     * The transfer history (BaseTransfer rows) to show; read when the view is created.
     */
    public void setTransfersHistoryList(List<BaseTransfer> transfersHistory) {
        this.transfersHistory = transfersHistory;
    }

    /**
     * Marks the transfers as failed to load, so the view is created showing the error message
     * instead of a list.
     */
    public void setError(boolean error) {
        this.error = error;
    }

    /**
     * Shows the given transfer history rows unfiltered, as after a search is closed.
     */
    public void refreshTransferHistoryList(List<BaseTransfer> transfersHistory) {
        // Only the adapter changes; the transfersHistory field keeps its earlier list, and
        // sortTransfers works from that field.
        showTransfersHistory(transfersHistory);
        noResultTextView.setVisibility(View.GONE);
    }

    public String getCurrentQuery() {
        return currentQuery;
    }

    /**
     * Binds the given list without storing it in transfers, so applySortOption still sorts the
     * earlier field.
     */
    public void showTransfers(List<TransferDetails2> transfers) {
        transferAdapter = new TransferHistoryAdapter(getActivity(), transfers, noResultTextView, transferListView);
        transferAdapter.setOnItemClickListener(this::onTransferClicked);
        transferListView.setAdapter(transferAdapter);
        setVerticalLayoutManager();
        transferAdapter.notifyDataSetChanged();
        noResultTextView.setVisibility(View.GONE);
    }

    public void setUseCachedTransfers(boolean useCachedTransfers) {
        this.useCachedTransfers = useCachedTransfers;
    }

    /**
     * Lets the caller put back a query saved from an earlier instance.
     */
    public void setCurrentQuery(String currentQuery) {
        this.currentQuery = currentQuery;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag limits this to the first resume of any instance in the process.
        if (!analyticsTracked) {
            AnalyticsTracker.getInstance().trackState("History - Transfer List", "Accounts", "Activity");
            analyticsTracked = true;
        }
    }

}
