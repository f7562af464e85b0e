/*
 * Binds TransferFrequencyFragment's list to its RecyclerView on top of the base fragment binding.
 * On unbind it nulls that field before unbinding the base, and a second unbind throws.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class TransferFrequencyFragment_ViewBinding extends EvlaRoBaseFragment_ViewBinding {
  private TransferFrequencyFragment target;

  public TransferFrequencyFragment_ViewBinding(TransferFrequencyFragment target, View view) {
    super(target, view);

    this.target = target;

    // Required lookup: a missing view or one that is not a RecyclerView fails here instead of
    // leaving the field null.
    target.mFrequencyRecyclerView = Utils.findRequiredViewAsType(view, R.id.list_frequency, "field 'mFrequencyRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TransferFrequencyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrequencyRecyclerView = null;

    super.unbind();
  }
}
