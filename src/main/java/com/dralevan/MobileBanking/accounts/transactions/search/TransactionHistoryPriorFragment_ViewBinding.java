/*
 * Binds TransactionHistoryPriorFragment's views to its layout with ButterKnife and routes clicks
 * on the change-date view to onChangeDateClick. Each lookup fails with the quoted field
 * description if its id is missing.
 */
package com.dralevan.MobileBanking.accounts.transactions.search;

import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;

public class TransactionHistoryPriorFragment_ViewBinding implements Unbinder {
  private TransactionHistoryPriorFragment target;

  /**
   * Kept so that unbind can remove the click listener from this view after the fragment's own
   * field has been cleared.
   */
  private View changeDateView;

  public TransactionHistoryPriorFragment_ViewBinding(final TransactionHistoryPriorFragment target,
      View source) {
    this.target = target;

    target.mSearchDate = Utils.findRequiredViewAsType(source, R.id.search_date, "field 'mSearchDate'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.change_date, "field 'mChangeDate' and method 'onChangeDateClick'");
    target.mChangeDate = Utils.castView(view, R.id.change_date, "field 'mChangeDate'", TextView.class);
    changeDateView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call
    // onChangeDateClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeDateClick();
      }
    });
    target.mNoSearchResults = Utils.findRequiredViewAsType(source, R.id.account_details_search_no_result, "field 'mNoSearchResults'", TextView.class);
    target.searchContainer = Utils.findRequiredView(source, R.id.transaction_search_view, "field 'searchContainer'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.account_details_searched_transaction_list, "field 'mRecyclerView'", RecyclerView.class);
    target.progressView = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView'");
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_transaction, "field 'searchView'", SearchView.class);
  }

  /**
   * Clears the target first, so a second call throws. It then nulls every bound field and detaches
   * the click listener, so the view no longer calls into the fragment.
   */
  @Override
  public void unbind() {
    TransactionHistoryPriorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchDate = null;
    target.mChangeDate = null;
    target.mNoSearchResults = null;
    target.searchContainer = null;
    target.mRecyclerView = null;
    target.progressView = null;
    target.searchView = null;

    changeDateView.setOnClickListener(null);
    changeDateView = null;
  }
}
