/*
 * Looks up the contribution-year holder's row container and text view in the item view, throwing
 * if either id is absent or of the wrong class, and clears both on unbind.
 */
package com.dralevan.MobileBanking.evlaRo.transfer.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


// Generated code from Butter Knife. Do not modify!
public class ContributionYearAdapter$AccountSelectionHolder_ViewBinding implements Unbinder {
  private ContributionYearAdapter.AccountSelectionHolder target;

  public ContributionYearAdapter$AccountSelectionHolder_ViewBinding(
      ContributionYearAdapter.AccountSelectionHolder target, View source) {
    this.target = target;

    target.contributionYearView = Utils.findRequiredViewAsType(source, R.id.list_item_view, "field 'contributionYearView'", RelativeLayout.class);
    target.textContributionYear = Utils.findRequiredViewAsType(source, R.id.text_item_value, "field 'textContributionYear'", TextView.class);
  }

  @Override
  public void unbind() {
    ContributionYearAdapter.AccountSelectionHolder target = this.target;
    // Guards against a second unbind: the target is dropped first, so a repeat call sees null and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contributionYearView = null;
    target.textContributionYear = null;
  }
}
