/*
 * Binds the holdings position holder. The constructor runs the parent holder binding and then
 * looks up the required position_container view as a RelativeLayout, so a layout without that id
 * fails at this lookup.
 */
package com.dralevan.MobileBanking.evlaRo.holdings.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.swipe.SwipeableAdapter$InvestSwipeableViewHolder_ViewBinding;

import butterknife.internal.Utils;

public class HoldingsAdapter$PositionHolder_ViewBinding extends SwipeableAdapter$InvestSwipeableViewHolder_ViewBinding {
  public HoldingsAdapter$PositionHolder_ViewBinding(HoldingsAdapter$PositionHolder target,
      View source) {
    super(target, source);

    RelativeLayout layout = Utils.findRequiredViewAsType(source, R.id.position_container, "field 'position_container'", RelativeLayout.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
