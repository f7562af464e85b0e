/*
 * Wires the investment account holder to its container and its name and balance text views by id,
 * raising an error at construction if any of the three is missing or mistyped; unbind nulls all
 * three once.
 */
package com.dralevan.MobileBanking.evlaRo.transfer.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


// Generated code from Butter Knife. Do not modify!
public class InvestAccountsAdapter$AccountSelectionHolder_ViewBinding implements Unbinder {
  private InvestAccountsAdapter.AccountSelectionHolder target;

  public InvestAccountsAdapter$AccountSelectionHolder_ViewBinding(
      InvestAccountsAdapter.AccountSelectionHolder target, View source) {
    this.target = target;

    target.accountView = Utils.findRequiredViewAsType(source, R.id.account_view, "field 'accountView'", ConstraintLayout.class);
    target.textAccountName = Utils.findRequiredViewAsType(source, R.id.text_account_name_number, "field 'textAccountName'", TextView.class);
    target.textAccountBalance = Utils.findRequiredViewAsType(source, R.id.text_account_balance, "field 'textAccountBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    InvestAccountsAdapter.AccountSelectionHolder target = this.target;
    // Target is cleared before the fields, so a second unbind throws IllegalStateException instead
    // of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountView = null;
    target.textAccountName = null;
    target.textAccountBalance = null;
  }
}
