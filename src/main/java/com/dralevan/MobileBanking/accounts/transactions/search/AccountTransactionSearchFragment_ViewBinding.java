/*
 * Binds AccountTransactionSearchFragment's tab strip and ViewPager to its layout with ButterKnife.
 * Each lookup fails with the quoted field name if its id is missing. unbind nulls both fields and
 * the stored target, so a second call throws IllegalStateException.
 */
package com.dralevan.MobileBanking.accounts.transactions.search;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;
import com.google.android.material.tabs.TabLayout;

public class AccountTransactionSearchFragment_ViewBinding implements Unbinder {
  private AccountTransactionSearchFragment target;

  public AccountTransactionSearchFragment_ViewBinding(AccountTransactionSearchFragment target,
      View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.transaction_search_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.transaction_search_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AccountTransactionSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
