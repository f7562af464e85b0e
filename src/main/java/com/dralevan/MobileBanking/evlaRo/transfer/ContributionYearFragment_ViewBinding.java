/*
 * Wires the fragment's RecyclerView field to the list_frequency view after the base fragment's own
 * bindings, and clears it again on unbind; an instance can be unbound only once, and a second call
 * throws IllegalStateException.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class ContributionYearFragment_ViewBinding extends EvlaRoBaseFragment_ViewBinding {
  private ContributionYearFragment target;

  public ContributionYearFragment_ViewBinding(ContributionYearFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws when the layout has no list_frequency view or that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_frequency, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContributionYearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
