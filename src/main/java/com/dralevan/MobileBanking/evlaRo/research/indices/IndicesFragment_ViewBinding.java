/*
 * Finds the fragment's recycler view, swipe refresh layout and nested scroll view in its root view
 * by id and assigns them to its fields, after the base binding has handled the base fragment's
 * views. Unbinding sets these three fields to null first and then lets the base binding clear its
 * own.
 */
package com.dralevan.MobileBanking.evlaRo.research.indices;

import butterknife.internal.Utils;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment_ViewBinding;


public class IndicesFragment_ViewBinding extends EvlaRoBaseFragment_ViewBinding {
  private IndicesFragment target;

  public IndicesFragment_ViewBinding(IndicesFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.markets_indices_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.market_indices_pull_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.indices_nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    IndicesFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.nestedScrollView = null;

    super.unbind();
  }
}
