/*
 * Connects a TransferActivity to its layout: the constructor finds the root LinearLayout by its
 * resource id and stores it in mLinlayoutRoot, and unbind clears it before handing over to the
 * base binding.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import android.view.View;
import android.widget.LinearLayout;

import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class TransferActivity_ViewBinding extends EvlaRoBaseActivity_ViewBinding {
  private TransferActivity target;

  public TransferActivity_ViewBinding(TransferActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mLinlayoutRoot = Utils.findRequiredViewAsType(source, 2131364221, "field 'mLinlayoutRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TransferActivity target = this.target;
    // A second unbind throws, since the first one has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinlayoutRoot = null;

    super.unbind();
  }
}
