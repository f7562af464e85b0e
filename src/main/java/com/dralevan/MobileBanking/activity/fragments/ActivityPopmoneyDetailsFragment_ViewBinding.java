package com.dralevan.MobileBanking.activity.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;

import views.ViewFinder;

/**
 * Assigns each bound view field of the fragment from the inflated layout and clears those fields
 * again on unbind.
 */
public class ActivityPopmoneyDetailsFragment_ViewBinding implements Unbinder {
  private ActivityPopmoneyDetailsFragment target;

  public ActivityPopmoneyDetailsFragment_ViewBinding(ActivityPopmoneyDetailsFragment target,
      View source) {
    this.target = target;

    // findViewAsType fails when an id is absent or has the wrong type, so a layout mismatch shows
    // up at bind time and not later.
    target.mPopmoneyDetailsListView = ViewFinder.findViewAsType(source, R.id.listview_popmoney_details, "field 'mPopmoneyDetailsListView'", RecyclerView.class);
    target.mCancelPopmoneyButton = ViewFinder.findViewAsType(source, R.id.button_cancel_popmoney, "field 'mCancelPopmoneyButton'", Button.class);
    target.mStopPopmoneyButton = ViewFinder.findViewAsType(source, R.id.button_edit_popmoney, "field 'mStopPopmoneyButton'", Button.class);
    target.mCallAllyPopmoneyButton = ViewFinder.findViewAsType(source, R.id.button_call_popmoney, "field 'mCallAllyPopmoneyButton'", Button.class);
    target.headerView = ViewFinder.findViewAsType(source, R.id.header, "field 'headerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ActivityPopmoneyDetailsFragment target = this.target;
    // Unbinding may happen only once. A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first stops this binding from holding onto the fragment once it is
    // unbound.
    this.target = null;

    target.mPopmoneyDetailsListView = null;
    target.mCancelPopmoneyButton = null;
    target.mStopPopmoneyButton = null;
    target.mCallAllyPopmoneyButton = null;
    target.headerView = null;
  }
}
