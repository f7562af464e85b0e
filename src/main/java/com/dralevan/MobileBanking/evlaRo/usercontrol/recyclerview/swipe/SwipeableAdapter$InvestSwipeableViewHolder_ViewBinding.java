/*
 * Looks up the six views of a swipeable row by id and stores them in the view holder. unbind later
 * clears those same fields so the holder keeps no views.
 */
package com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.swipe;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


/**
 * Binds the swipe controls row (the buy, sell, roll, trade and delete texts) into an
 * InvestSwipeableViewHolder's fields.
 */
public class SwipeableAdapter$InvestSwipeableViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private SwipeableAdapter.InvestSwipeableViewHolder target;

  public SwipeableAdapter$InvestSwipeableViewHolder_ViewBinding(
      SwipeableAdapter.InvestSwipeableViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type,
    // and the message names the field.
    target.linlayoutControls = Utils.findRequiredViewAsType(source, R.id.linlayout_swipeable_stock_controls, "field 'linlayoutControls'", LinearLayout.class);
    target.textBuy = Utils.findRequiredViewAsType(source, R.id.text_buy, "field 'textBuy'", TextView.class);
    target.textSell = Utils.findRequiredViewAsType(source, R.id.text_sell, "field 'textSell'", TextView.class);
    target.textRoll = Utils.findRequiredViewAsType(source, R.id.text_roll, "field 'textRoll'", TextView.class);
    target.textTrade = Utils.findRequiredViewAsType(source, R.id.text_trade, "field 'textTrade'", TextView.class);
    target.textDelete = Utils.findRequiredViewAsType(source, R.id.text_delete, "field 'textDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    SwipeableAdapter.InvestSwipeableViewHolder target = this.target;
    // A second unbind throws, so each binding may be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared, so the binding keeps no reference to
    // the holder.
    this.target = null;

    target.linlayoutControls = null;
    target.textBuy = null;
    target.textSell = null;
    target.textRoll = null;
    target.textTrade = null;
    target.textDelete = null;
  }
}
