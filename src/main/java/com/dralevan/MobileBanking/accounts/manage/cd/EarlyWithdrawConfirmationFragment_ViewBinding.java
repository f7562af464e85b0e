/*
 * ButterKnife binding for EarlyWithdrawConfirmationFragment. The constructor looks up the
 * withdrawal RecyclerView and the submit Button in the inflated layout and stores them in the
 * fragment, and unbind clears both.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;

public class EarlyWithdrawConfirmationFragment_ViewBinding implements Unbinder {
  private EarlyWithdrawConfirmationFragment target;

  public EarlyWithdrawConfirmationFragment_ViewBinding(EarlyWithdrawConfirmationFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or its view has another type, and the
    // message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.early_withdrawal_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.cd_submit_early_withdrawal, "field 'mSubmitButton'", Button.class);
  }

  @Override
  public void unbind() {
    EarlyWithdrawConfirmationFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSubmitButton = null;
  }
}
