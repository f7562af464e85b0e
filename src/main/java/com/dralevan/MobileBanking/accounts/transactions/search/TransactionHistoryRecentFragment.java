/*
 * Lists the transactions an account already holds in memory and filters them with a search field,
 * without any network request. onCreate finds the account from its id argument. onViewCreated
 * builds a TransactionAdapter over all of the account's transactions, shows the no-results label
 * when that list is empty, and passes search text to the adapter's filter. Tapping a row opens the
 * transaction details screen for that account.
 */
package com.dralevan.MobileBanking.accounts.transactions.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.transactions.detail.TransactionDetailsFragment;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.lib.bank.accounts.domain.model.Account2;
import com.dralevan.lib.bank.accounts.domain.model.response.TransactionResponse;

import search.TransactionSearch;
import adapters.TransactionAdapter;

public class TransactionHistoryRecentFragment extends BaseFragment2
    implements TransactionSearch.Listener, TransactionAdapter.OnStrategyChangeListener {

    @BindView(R.id.account_details_recent_search_no_results) TextView mNoResultTextView;
    @BindView(R.id.account_details_all_transaction_list) RecyclerView mRecyclerView;
    @BindView(R.id.search_transaction) SearchView searchView;

    private Account2 account;

    /**
     * Only the account id is passed, and onCreate resolves it to the account through
     * AccountsManager.
     */
    public static TransactionHistoryRecentFragment newInstance(String accountId) {
        TransactionHistoryRecentFragment fragment = new TransactionHistoryRecentFragment();
        Bundle args = new Bundle();
        args.putString("account_id", accountId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Re-applies the query currently in the search field; it runs when the search icon is clicked.
     */
    private void filterTransactions(TransactionAdapter adapter, View view) {
        if (adapter.getFilter() != null) {
            adapter.getFilter().filter(searchView.getQuery());
        }
    }

    /**
     * There is no null check here, so this relies on the views still being bound.
     */
    @Override public void setNoResultsVisible(boolean visible) {
        mNoResultTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override public void onTransactionClick(TransactionResponse transaction) {
        getChallengeView().addFragment(TransactionDetailsFragment.create(account, transaction), true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onViewCreated depends on this lookup having produced an account.
        if (getArguments() != null) {
            String accountId = getArguments().getString("account_id");
            account = AccountsManager.getInstance().findAccountByGuid(accountId);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.account_details_transaction_history_recent, container, false);
    }

    /**
     * Detaches the adapter before the view is torn down, so the RecyclerView drops its reference
     * to it.
     */
    @Override public void onDestroyView() {
        mRecyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL));
        // The adapter is a local variable that both listeners below capture, so each new view gets
        // its own adapter.
        TransactionAdapter adapter  = new TransactionAdapter(account.getAllTransactions(), this, this);
        mRecyclerView.setAdapter(adapter);

        // The label reflects the full list before any filtering.
        setNoResultsVisible(account.getAllTransactions().size() <= 0);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String query) {
                return true;
            }

            // Each change to the text filters at once. onQueryTextSubmit only consumes the event,
            // so submitting adds nothing further.
            @Override public boolean onQueryTextChange(String newText) {
                if(adapter.getFilter() != null) {
                    adapter.getFilter().filter(newText);
                }
                return true;
            }
        });

       searchView.setOnSearchClickListener(v ->  filterTransactions(adapter, v));
    }

    public boolean shouldShowNavigation() {
        return false;
    }

    @Override
    protected String getTitle() {
        return null;
    }


}
