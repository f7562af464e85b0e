/*
 * Binds the linked bank account holder's four views by id: the row container, a plain color bar
 * view, and the name and balance text views. A lookup throws if an id is missing or, for the three
 * typed views, of another class; unbind nulls all four and the target.
 */
package com.dralevan.MobileBanking.evlaRo.transfer.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


// Generated code from Butter Knife. Do not modify!
public class LinkedBankAccountsAdapter$AccountSelectionHolder_ViewBinding implements Unbinder {
  private LinkedBankAccountsAdapter.AccountSelectionHolder target;

  public LinkedBankAccountsAdapter$AccountSelectionHolder_ViewBinding(
      LinkedBankAccountsAdapter.AccountSelectionHolder target, View source) {
    this.target = target;

    target.accountView = Utils.findRequiredViewAsType(source, R.id.account_view, "field 'accountView'", ConstraintLayout.class);
    // The color bar is looked up as a plain View, so no type check applies to it.
    target.colorBar = Utils.findRequiredView(source, R.id.view_color_bar, "field 'colorBar'");
    target.textAccountName = Utils.findRequiredViewAsType(source, R.id.text_account_name_number, "field 'textAccountName'", TextView.class);
    target.textAccountBalance = Utils.findRequiredViewAsType(source, R.id.text_account_balance, "field 'textAccountBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    LinkedBankAccountsAdapter.AccountSelectionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeat unbind throws.
    this.target = null;

    target.accountView = null;
    target.colorBar = null;
    target.textAccountName = null;
    target.textAccountBalance = null;
  }
}
