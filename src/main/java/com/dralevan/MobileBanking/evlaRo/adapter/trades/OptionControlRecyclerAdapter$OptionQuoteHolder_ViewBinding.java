/*
 * Butter Knife view binding for OptionControlRecyclerAdapter's row holder. The constructor runs
 * through ButterKnife.bind in the holder's constructor. It looks up each row view by id in the
 * inflated source view and stores it in the holder's fields, and unbind sets those fields back to
 * null.
 */
package com.dralevan.MobileBanking.evlaRo.adapter.trades;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;


public class OptionControlRecyclerAdapter$OptionQuoteHolder_ViewBinding implements Unbinder {
  private OptionControlRecyclerAdapter.OptionQuoteHolder target;

  public OptionControlRecyclerAdapter$OptionQuoteHolder_ViewBinding(OptionControlRecyclerAdapter.OptionQuoteHolder target,
      View source) {
    this.target = target;

    // view_option_quote is kept as a plain View because the holder only attaches a click listener
    // to it; findRequiredView throws if the id is absent from the layout.
    target.view_option_quote = Utils.findRequiredView(source, R.id.view_option_quote, "field 'view_option_quote'");
    target.text_ticket_symbol = Utils.findRequiredViewAsType(source, R.id.text_ticket_symbol, "field 'text_ticket_symbol'", TextView.class);
    target.text_ticket_last = Utils.findRequiredViewAsType(source, R.id.text_ticket_last, "field 'text_ticket_last'", TextView.class);
    target.text_ticket_bid = Utils.findRequiredViewAsType(source, R.id.text_ticket_bid, "field 'text_ticket_bid'", TextView.class);
    target.text_ticket_ask = Utils.findRequiredViewAsType(source, R.id.text_ticket_ask, "field 'text_ticket_ask'", TextView.class);
    target.text_ticket_companyname = Utils.findRequiredViewAsType(source, R.id.text_ticket_companyname, "field 'text_ticket_companyname'", TextView.class);
    target.img_option_update = Utils.findRequiredViewAsType(source, R.id.img_option_update, "field 'img_option_update'", ImageView.class);
  }

  @Override
  public void unbind() {
    OptionControlRecyclerAdapter.OptionQuoteHolder target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_option_quote = null;
    target.text_ticket_symbol = null;
    target.text_ticket_last = null;
    target.text_ticket_bid = null;
    target.text_ticket_ask = null;
    target.text_ticket_companyname = null;
    target.img_option_update = null;
  }
}
