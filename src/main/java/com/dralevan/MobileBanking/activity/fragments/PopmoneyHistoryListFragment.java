/*
 * Lists payment records in a RecyclerView, re-sorts them in one of six orders, filters them by
 * search text and opens a detail screen for a tapped payment. Records must be supplied through
 * setTransactions before the view is created. onCreateView then shows them newest-first, or shows
 * the error message when there are none or forceReload is set. applySort and displayResults each
 * build a new adapter, reattach the click handler and reset the layout manager. The comparator
 * field remembers the last chosen order, so any list later passed to displayResults is sorted the
 * same way. A tapped payment with incomplete message fields, or one that is recurring, is fetched
 * by PopPaymentDetailTask; any other payment is passed directly in an Intent.
 */
package com.dralevan.MobileBanking.activity.fragments;

import app.account.support.Logger;
import app.activity.ActivityUtil;
import app.activity.task.PopPaymentDetailTask;
import app.auth3.AppSession;
import app.banking.model.Payment2;
import app.tracking2.AnalyticsTracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.BaseFragment;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.ActivityDetailsActivity;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.activity.adapters.ActivityFragmentHistoryPopmoneyRecyclerAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Fragment for Activity and History
 */
public class PopmoneyHistoryListFragment extends BaseFragment {
    // Fields.
    private List<Payment2> transactions = null;
    private TextView errorMessageView;
    private RecyclerView recyclerView;
    private TextView noResultsView;
    private ActivityFragmentHistoryPopmoneyRecyclerAdapter adapter;
    /**
     * When true, onCreateView ignores any cached records and shows the error view.
     */
    private boolean forceReload = false;
    private AllyBankUserActivity activity = null;
    /**
     * Search text captured at the moment an item is tapped; clearQuery resets it to null.
     */
    private String query = null;
    /**
     * Last order chosen by applySort, reused by displayResults for filtered lists.
     */
    private Comparator<Object> comparator = ActivityUtil.dateDescComparator(); // default sort
    /**
     * Stays null if AppSession.getInstance throws in onCreate, and is passed as-is to
     * PopPaymentDetailTask.
     */
    private AppSession historyService;

    /**
     * Navigates to detail view activity for clicked the item
     */
    private void onItemClicked(int position) {
        // A null item is ignored, so the tap does nothing.
        Payment2 selectedPayment = adapter.getItem(position);
        if (selectedPayment != null) {
            // Saved so getQuery2 reports the search text that was active when the detail screen
            // was opened.
            query = activity.getSearchView().getQuery().toString();
            // For example, a payment with an empty message body, or any recurring payment, goes to
            // the task. One with subject, body and recipient all non-empty and not recurring goes
            // straight to the detail activity.
            if (selectedPayment.getMessageSubject() == null || selectedPayment.getMessageSubject().equals("") ||
                    selectedPayment.getMessageBody() == null || selectedPayment.getMessageBody().equals("") || selectedPayment.getMessageSentTo() == null ||
                    selectedPayment.getMessageSentTo().equals("") || selectedPayment.isRecurring()) {
                activity.showProgress(false);
                new PopPaymentDetailTask(historyService,activity,"ActivityPopmoneyDetailsFromHistory").execute(selectedPayment);
            } else {
                Intent intent = new Intent(getActivity(), ActivityDetailsActivity.class);
                intent.putExtra("FROM_HISTORY", true);
                intent.putExtra("ACTIVITY_TYPE", ActivityDetailsActivity.ActivityType.RTP_PAYMENT);
                // Putting the payment in the extras requires Payment2 to be Parcelable or
                // Serializable, which the putExtra overloads enforce.
                intent.putExtra("ACTIVITY_DETAILS", selectedPayment);
                startActivity(intent);
            }
        }
    }

    /**
     * Sets a vertical layout manager and the default item animator on the list
     */
    private void setupRecyclerLayout() {
        // A new vertical layout manager is set each time because a RecyclerView shows nothing
        // without one.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Apply sorting based on sort value
     */
    private void applySort(int sortOrderValue) {
        // Converted to plain objects so ActivityUtil's comparators, typed on Object, can sort
        // them.
        List<Object> transactionsAsObjects = ActivityUtil.fromTransfers(transactions);
        List<Object> transformedObjects = null;

        // Every case passes dateDescComparator first and the chosen order second, and stores the
        // chosen one in comparator. An order outside 0 to 5 matches no case, leaving comparator
        // unchanged and passing null to toTransfers.
        switch (sortOrderValue) {
            case 0:
                ActivityUtil.DateComparator dateDescComparator = ActivityUtil.dateDescComparator();
                comparator = dateDescComparator;
                transformedObjects = ActivityUtil.sortAndGroupByMonth(transactionsAsObjects,
                        dateDescComparator, dateDescComparator);
                break;
            case 1:
                comparator = ActivityUtil.dateAscComparator();
                transformedObjects = ActivityUtil.sortAndGroupByMonth(transactionsAsObjects,
                        ActivityUtil.dateDescComparator(), comparator);
                break;
            case 2:
                comparator = ActivityUtil.amountAscComparator();
                transformedObjects = ActivityUtil.sortAndGroupByMonth(transactionsAsObjects,
                        ActivityUtil.dateDescComparator(), comparator);
                break;
            case 3:
                comparator = ActivityUtil.amountDescComparator();
                transformedObjects = ActivityUtil.sortAndGroupByMonth(transactionsAsObjects,
                        ActivityUtil.dateDescComparator(), comparator);
                break;
            case 4:
                comparator = ActivityUtil.recipientComparator();
                transformedObjects = ActivityUtil.sortAndGroupByMonth(transactionsAsObjects,
                        ActivityUtil.dateDescComparator(), comparator);
                break;
            case 5:
                comparator = ActivityUtil.titleComparator();
                transformedObjects = ActivityUtil.sortAndGroupByMonth(transactionsAsObjects,
                        ActivityUtil.dateDescComparator(), comparator);
                break;
        }

        // The field is replaced with the sorted, grouped list, so the next sort starts from this
        // result.
        transactions = ActivityUtil.toTransfers(transformedObjects);

        // A new adapter carries no click handler, so it is reattached on the next line.
        adapter = new ActivityFragmentHistoryPopmoneyRecyclerAdapter(this.getActivity(), transactions, noResultsView, recyclerView);
        adapter.setOnItemClickListener(this::onItemClicked);

        recyclerView.setAdapter(adapter);

        setupRecyclerLayout();
        adapter.notifyDataSetChanged();

    }

    /**
     * Filter list based on query for searching
     */
    void filterList(String query) {
        // Before the list has been shown there is no adapter, so the search is simply skipped.
        if (adapter != null && adapter.getFilter() != null) {
            adapter.getFilter().filter(query);
        }
    }

    String getQuery2() {
        return query;
    }

    /**
     * Displays records to recycler view from search result
     */

    void displayResults(List<Payment2> filteredTransactions) {
        // Sorts the caller's list in place with the last chosen order.
        Collections.sort(filteredTransactions, comparator);
        adapter = new ActivityFragmentHistoryPopmoneyRecyclerAdapter(this.getActivity(), filteredTransactions, noResultsView, recyclerView);
        adapter.setOnItemClickListener(this::onItemClicked);
        recyclerView.setAdapter(adapter);

        setupRecyclerLayout();
        adapter.notifyDataSetChanged();
        // The no-results view is hidden even when the filtered list is empty.
        noResultsView.setVisibility(View.GONE);
    }

    /**
     * clear search query
     */
    void clearQuery() {
        query = null;
    }

    public void setForceReload(boolean forceReload) {
        this.forceReload = forceReload;
    }

    void setTransactions(List<Payment2> transactions) {
        this.transactions = transactions;
    }

    public void sortBy(int order) {
        applySort(order);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.e("Activity-ActivityPopmoneyHistoryListFragment", "ActivityTransfersHistoryListFragment : onCreate() START");

        activity = (AllyBankUserActivity)getActivity();
        try {
            // Any exception is swallowed, leaving historyService null.
            historyService = AppSession.getInstance();
        } catch (Exception e) {
        }
        Logger.e("Activity-ActivityPopmoneyHistoryListFragment", "ActivityTransfersHistoryListFragment : onCreate() END");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_history_popmoney_list, container, false);

        // Store references to views we need to interact with.
        recyclerView = (RecyclerView) view.findViewById(R.id.activity_history_popmoney_listview);
        errorMessageView = (TextView) view.findViewById(R.id.activity_history_popmoney_error_message_texview);
        noResultsView = (TextView) view.findViewById(R.id.activity_history_noresult_textview);

        // The cached records are re-sorted newest-first here, so a previously chosen sort order
        // resets to the default whenever the view is recreated.
        if (!forceReload && transactions != null && transactions.size() > 0) {
            errorMessageView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            comparator = ActivityUtil.dateDescComparator();
            Collections.sort(transactions, comparator);
            adapter = new ActivityFragmentHistoryPopmoneyRecyclerAdapter(this.getActivity(), transactions, noResultsView, recyclerView);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            setupRecyclerLayout();
            errorMessageView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            errorMessageView.setVisibility(View.VISIBLE);
        }

        // The click handler is set outside the branch so that an adapter left over from an earlier
        // view also receives it.
        if(adapter !=null){
            adapter.setOnItemClickListener(this::onItemClicked);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // This runs before super so that getView still returns the view being torn down.
        if (this.activity != null && this.getView() != null) {
            this.activity.unbindDrawables(this.getView());
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        transactions = null;
        errorMessageView = null;
        recyclerView = null;
        noResultsView = null;
        adapter = null;
        activity = null;
        historyService = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, including returns from the detail screen.
        AnalyticsTracker.getInstance().trackState("History - Zelle List", "Accounts", "Activity");
    }
}
