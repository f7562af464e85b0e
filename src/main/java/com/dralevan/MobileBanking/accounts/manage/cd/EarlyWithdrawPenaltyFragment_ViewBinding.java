/*
 * ButterKnife binding for EarlyWithdrawPenaltyFragment. The constructor finds the info text, the
 * help text and the penalty RecyclerView in the inflated layout and assigns them to the fragment,
 * and unbind sets all three back to null.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;

public class EarlyWithdrawPenaltyFragment_ViewBinding implements Unbinder {
  private EarlyWithdrawPenaltyFragment target;

  public EarlyWithdrawPenaltyFragment_ViewBinding(EarlyWithdrawPenaltyFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, and the
    // message names the field.
    target.mInfoText = Utils.findRequiredViewAsType(source, R.id.cd_penalty_info, "field 'mInfoText'", TextView.class);
    target.mHelpText = Utils.findRequiredViewAsType(source, R.id.cd_penalty_help, "field 'mHelpText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cd_penalty_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EarlyWithdrawPenaltyFragment target = this.target;
    // Nulling target before the fields makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoText = null;
    target.mHelpText = null;
    target.mRecyclerView = null;
  }
}
