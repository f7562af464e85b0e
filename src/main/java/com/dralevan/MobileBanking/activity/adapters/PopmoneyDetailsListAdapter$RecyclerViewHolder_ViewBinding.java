/*
 * Connects a details row holder's two TextViews, its more Button and its LinearLayout to views
 * found by id in the row. Each lookup checks that the view exists and has the expected type.
 * unbind nulls the four fields, and a second call throws because the target is already gone.
 */
package com.dralevan.MobileBanking.activity.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;

public class PopmoneyDetailsListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private PopmoneyDetailsListAdapter.RecyclerViewHolder target;

  public PopmoneyDetailsListAdapter$RecyclerViewHolder_ViewBinding(
      PopmoneyDetailsListAdapter.RecyclerViewHolder target, View source) {
    this.target = target;

    target.leftText = Utils.findRequiredViewAsType(source, 
        R.id.textview_popmoneydetails_lefttext, "field 'leftText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, 
        R.id.textview_popmoneydetails_righttext, "field 'rightText'", TextView.class);
    // A missing morebtn or ll1 id, or a view of the wrong type, fails here when the holder is
    // built.
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.morebtn, "field 'moreBtn'", Button.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PopmoneyDetailsListAdapter.RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so any later unbind call hits the exception above.
    this.target = null;

    target.leftText = null;
    target.rightText = null;
    target.moreBtn = null;
    target.layout = null;
  }
}
