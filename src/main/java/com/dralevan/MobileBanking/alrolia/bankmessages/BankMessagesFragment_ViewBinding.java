/*
 * Assigns the fragment's pager, tab layout, banner layout and teaser view from its root view, and
 * sets all four back to null on unbind, which can run only once for each binding.
 */
package com.dralevan.MobileBanking.alrolia.bankmessages;

import butterknife.internal.Utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView;
import com.google.android.material.tabs.TabLayout;


public class BankMessagesFragment_ViewBinding implements Unbinder {
  private BankMessagesFragment target;

  public BankMessagesFragment_ViewBinding(BankMessagesFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.tabs_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mTabLayout'", TabLayout.class);
    // The banner layout is kept as a plain View, so only its presence is checked, not its type.
    target.bannerLayout = Utils.findRequiredView(source, R.id.banner_layout, "field 'bannerLayout'");
    target.bannerTeaserView = Utils.findRequiredViewAsType(source, R.id.teaser, "field 'bannerTeaserView'", BaseTeaserView.class);
  }

  @Override
  public void unbind() {
    BankMessagesFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.bannerLayout = null;
    target.bannerTeaserView = null;
  }
}
