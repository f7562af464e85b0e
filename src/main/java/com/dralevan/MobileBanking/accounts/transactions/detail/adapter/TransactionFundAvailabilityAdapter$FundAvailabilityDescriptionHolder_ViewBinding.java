/*
 * Binds a fund-availability description row holder to its view with ButterKnife. The constructor
 * looks up the required left text view by id and stores it on the holder, and unbind clears that
 * reference. The target is nulled on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.dralevan.MobileBanking.accounts.transactions.detail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;

public class TransactionFundAvailabilityAdapter$FundAvailabilityDescriptionHolder_ViewBinding implements Unbinder {
  private TransactionFundAvailabilityAdapter.FundAvailabilityDescriptionHolder target;

  public TransactionFundAvailabilityAdapter$FundAvailabilityDescriptionHolder_ViewBinding(TransactionFundAvailabilityAdapter.FundAvailabilityDescriptionHolder target,
      View source) {
    this.target = target;

    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionFundAvailabilityAdapter.FundAvailabilityDescriptionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTextView = null;
  }
}
