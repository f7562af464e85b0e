/*
 * Binds three views of a TransactionHistoryRecentFragment into its fields and clears them on
 * unbind. One binding object serves one target and can be unbound only once.
 */
package com.dralevan.MobileBanking.accounts.transactions.search;

import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;

/**
 * Binds the recent transactions list, its no-results message and the search box.
 */
public class TransactionHistoryRecentFragment_ViewBinding implements Unbinder {
  private TransactionHistoryRecentFragment target;

  public TransactionHistoryRecentFragment_ViewBinding(TransactionHistoryRecentFragment target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the view is missing or is of
    // another type.
    target.mNoResultTextView = Utils.findRequiredViewAsType(source, R.id.account_details_recent_search_no_results, "field 'mNoResultTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.account_details_all_transaction_list, "field 'mRecyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_transaction, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    TransactionHistoryRecentFragment target = this.target;
    // A second unbind throws, since the target is dropped on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoResultTextView = null;
    target.mRecyclerView = null;
    target.searchView = null;
  }
}
