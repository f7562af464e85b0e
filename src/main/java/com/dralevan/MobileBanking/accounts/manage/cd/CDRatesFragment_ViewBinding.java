/*
 * ButterKnife binding for CDRatesFragment. The constructor finds the info text and the rates
 * RecyclerView in the inflated layout and assigns them to the fragment, and unbind sets both back
 * to null.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;

public class CDRatesFragment_ViewBinding implements Unbinder {
  private CDRatesFragment target;

  public CDRatesFragment_ViewBinding(CDRatesFragment target, View source) {
    this.target = target;

    target.mInfoText = Utils.findRequiredViewAsType(source, R.id.cd_rates_info, "field 'mInfoText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cd_rates_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CDRatesFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoText = null;
    target.mRecyclerView = null;
  }
}
