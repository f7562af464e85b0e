/*
 * ButterKnife binding for BeneficiaryAdapter.NamesHolder. The constructor looks up the row's two
 * text views in the item view and stores them in the holder, and unbind clears them; unbind may
 * run only once.
 */
package com.dralevan.MobileBanking.accounts.manage.beneficiary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;

public class BeneficiaryAdapter$NamesHolder_ViewBinding implements Unbinder {
  private BeneficiaryAdapter.NamesHolder target;

  public BeneficiaryAdapter$NamesHolder_ViewBinding(BeneficiaryAdapter.NamesHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing from source or its view is not a
    // TextView.
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.textview_accountdetails_lefttext, "field 'txtLabel'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.textview_accountdetails_righttext, "field 'txtDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    BeneficiaryAdapter.NamesHolder target = this.target;
    // A second unbind finds target null and throws, so each binding is cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLabel = null;
    target.txtDescription = null;
  }
}
