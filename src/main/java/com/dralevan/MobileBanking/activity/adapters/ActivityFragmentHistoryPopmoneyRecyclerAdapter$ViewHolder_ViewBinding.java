/*
 * Connects a payment history row holder's seven TextViews to views found by id under the row's
 * root view, and clears them again on unbind. The constructor resolves each field with
 * Utils.findRequiredViewAsType, which fails when an id is absent or the view has another type. The
 * quoted field description names the field in that failure. Only the first unbind call works; a
 * second one throws because the target has already been dropped.
 */
package com.dralevan.MobileBanking.activity.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;

/**
 * Holds the target only between construction and the first unbind.
 */
public class ActivityFragmentHistoryPopmoneyRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivityFragmentHistoryPopmoneyRecyclerAdapter.ViewHolder target;

  public ActivityFragmentHistoryPopmoneyRecyclerAdapter$ViewHolder_ViewBinding(
      ActivityFragmentHistoryPopmoneyRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup both checks that the view exists and casts it to TextView, so a layout without
    // one of these ids fails here, not later in bind.
    target.mTitleMonthYear = Utils.findRequiredViewAsType(source, 
        R.id.activity_fragment_transfers_month, "field 'mTitleMonthYear'", TextView.class);
    target.mTransferType = Utils.findRequiredViewAsType(source, 
        R.id.activity_fragment_transfers_type, "field 'mTransferType'", TextView.class);
    target.mTextTo = Utils.findRequiredViewAsType(source, 
        R.id.activity_fragment_history_to, "field 'mTextTo'", TextView.class);
    target.mTextFrom = Utils.findRequiredViewAsType(source, 
        R.id.activity_fragment_history_from, "field 'mTextFrom'", TextView.class);
    target.mTextAmount = Utils.findRequiredViewAsType(source, 
        R.id.activity_fragment_history_amount, "field 'mTextAmount'", TextView.class);
    target.mTextDate = Utils.findRequiredViewAsType(source, 
        R.id.activity_fragment_history_date, "field 'mTextDate'", TextView.class);
    target.mPopmoneyStatus = Utils.findRequiredViewAsType(source, 
        R.id.activity_fragment_history_status, "field 'mPopmoneyStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityFragmentHistoryPopmoneyRecyclerAdapter.ViewHolder target = this.target;
    // A repeated unbind throws instead of silently doing nothing, so a double release is visible
    // at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, which marks this binding as spent.
    this.target = null;

    // Nulling every field stops the holder from keeping the row's views reachable after release.
    target.mTitleMonthYear = null;
    target.mTransferType = null;
    target.mTextTo = null;
    target.mTextFrom = null;
    target.mTextAmount = null;
    target.mTextDate = null;
    target.mPopmoneyStatus = null;
  }
}
