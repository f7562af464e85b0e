/*
 * Assigns EditMaturityConfirmationFragment's recycler view and submit button from the inflated
 * layout when ButterKnife.bind runs, failing with an exception that names the field if either id
 * is missing or has another type. unbind clears both fields and throws if it is called a second
 * time.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;

import butterknife.internal.Utils;

public class EditMaturityConfirmationFragment_ViewBinding implements Unbinder {
  private EditMaturityConfirmationFragment target;

  public EditMaturityConfirmationFragment_ViewBinding(EditMaturityConfirmationFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.renewal_options_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSubmitChangesButton = Utils.findRequiredViewAsType(source, R.id.cd_submit_changes, "field 'mSubmitChangesButton'", Button.class);
  }

  /**
   * Nulling target before clearing the fields is what makes a repeated call fail.
   */
  @Override
  public void unbind() {
    EditMaturityConfirmationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSubmitChangesButton = null;
  }
}
