/*
 * Finds the five views the details fragment uses in an inflated layout and stores them in its
 * fields, then sets those fields back to null on unbind. The constructor must run before the
 * fragment reads any bound view, and each binding can be unbound only once.
 */
package com.dralevan.MobileBanking.activity.fragments;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


public class ActivityPopmoneyDetailsFragment_ViewBinding implements Unbinder {
  private ActivityPopmoneyDetailsFragment target;

  public ActivityPopmoneyDetailsFragment_ViewBinding(ActivityPopmoneyDetailsFragment target,
      View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is absent or the view has another
    // type, so a layout mismatch fails at bind time.
    target.mPopmoneyDetailsListView = Utils.findRequiredViewAsType(source, R.id.listview_popmoney_details, "field 'mPopmoneyDetailsListView'", RecyclerView.class);
    target.mCancelPopmoneyButton = Utils.findRequiredViewAsType(source, R.id.button_cancel_popmoney, "field 'mCancelPopmoneyButton'", Button.class);
    target.mStopPopmoneyButton = Utils.findRequiredViewAsType(source, R.id.button_edit_popmoney, "field 'mStopPopmoneyButton'", Button.class);
    target.mCallAllyPopmoneyButton = Utils.findRequiredViewAsType(source, R.id.button_call_popmoney, "field 'mCallAllyPopmoneyButton'", Button.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ActivityPopmoneyDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks this binding as spent, so a second unbind throws above.
    this.target = null;

    target.mPopmoneyDetailsListView = null;
    target.mCancelPopmoneyButton = null;
    target.mStopPopmoneyButton = null;
    target.mCallAllyPopmoneyButton = null;
    target.headerView = null;
  }
}
