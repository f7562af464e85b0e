/*
 * Connects a LinkedBankAccountsFragment to its inflated layout in the ButterKnife way. The
 * constructor lets the base binding handle the parent class first, then looks up the two lists and
 * two layouts by id, checks their type and stores them in the fragment's fields. unbind clears
 * these fields again and then hands over to the base binding.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class LinkedBankAccountsFragment_ViewBinding extends EvlaRoBaseFragment_ViewBinding {
  private LinkedBankAccountsFragment target;

  public LinkedBankAccountsFragment_ViewBinding(LinkedBankAccountsFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mBankRecyclerView = Utils.findRequiredViewAsType(source, R.id.bank_accounts, "field 'mBankRecyclerView'", RecyclerView.class);
    target.mBankLayout = Utils.findRequiredViewAsType(source, R.id.layout_bank_accounts, "field 'mBankLayout'", LinearLayout.class);
    target.mOtherRecyclerView = Utils.findRequiredViewAsType(source, R.id.other_accounts, "field 'mOtherRecyclerView'", RecyclerView.class);
    target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.layout_other_accounts, "field 'mOtherLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LinkedBankAccountsFragment target = this.target;
    // A second unbind throws, which is why callers null their Unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankRecyclerView = null;
    target.mBankLayout = null;
    target.mOtherRecyclerView = null;
    target.mOtherLayout = null;

    super.unbind();
  }
}
