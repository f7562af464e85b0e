/*
 * Binds a two-column fund-availability row holder to its view with ButterKnife. The constructor
 * looks up the left and right text views by id and assigns them to the holder, and unbind nulls
 * both. The target reference is cleared first, so a second unbind call throws
 * IllegalStateException.
 */
package com.dralevan.MobileBanking.accounts.transactions.detail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;

public class TransactionFundAvailabilityAdapter$FundAvailabilityViewHolder_ViewBinding implements Unbinder {
  private TransactionFundAvailabilityAdapter.FundAvailabilityViewHolder target;

  public TransactionFundAvailabilityAdapter$FundAvailabilityViewHolder_ViewBinding(TransactionFundAvailabilityAdapter.FundAvailabilityViewHolder target,
      View source) {
    this.target = target;

    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftTextView'", TextView.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionFundAvailabilityAdapter.FundAvailabilityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTextView = null;
    target.rightTextView = null;
  }
}
