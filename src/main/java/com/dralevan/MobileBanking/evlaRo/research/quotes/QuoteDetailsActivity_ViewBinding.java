/*
 * Connects the quote details activity's fields to the views of its layout and sends taps on five
 * views to its handler methods. The constructor lets the base binding bind first, then looks each
 * view up by id and checks it against the field's type. It keeps the five tapped views so that
 * unbind can remove their listeners. unbind is allowed once after construction: it nulls every
 * field set here, clears those listeners and then lets the base binding clear its own.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

import android.view.View;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.dralevan.MobileBanking.evlaRo.quote.QuoteAttributionView;
import android.widget.RelativeLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity_ViewBinding;

/**
 * Binds the quote screen's views by id and wires its buy, sell, trade, option chain and call-us
 * taps; unbinding clears them again.
 */
public class QuoteDetailsActivity_ViewBinding extends EvlaRoBaseActivity_ViewBinding {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private QuoteDetailsActivity target;
  /**
   * The five views that carry click listeners, kept apart from the activity's fields so unbind can
   * still reach them after those fields are nulled.
   */
  private View viewTextMfCallUs;
  private View viewBtnTradeHome;
  private View viewOptionChain;
  private View viewTextBuy;
  private View viewTextSell;

  public QuoteDetailsActivity_ViewBinding(final QuoteDetailsActivity target, View source) {
    // The base binding binds its own fields before these; unbind clears them in the reverse order.
    super(target, source);
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description in its message if the id is
    // missing from the layout or the view is not an instance of the given class.
    target.layout_quotewidget_index = Utils.findRequiredViewAsType(source, R.id.layout_quotewidget_index, "field 'layout_quotewidget_index'", LinearLayout.class);
    target.text_lastprice_market_position_quote = Utils.findRequiredViewAsType(source, R.id.text_lastprice_market_position_quote, "field 'text_lastprice_market_position_quote'", TextView.class);
    target.text_todaychange_market_position_quote = Utils.findRequiredViewAsType(source, R.id.text_todaychange_market_position_quote, "field 'text_todaychange_market_position_quote'", TextView.class);
    target.text_van_market_position_quote = Utils.findRequiredViewAsType(source, R.id.text_van_market_position_quote, "field 'text_van_market_position_quote'", TextView.class);
    target.text_52weekrange_market_position_quote = Utils.findRequiredViewAsType(source, R.id.text_52weekrange_market_position_quote, "field 'text_52weekrange_market_position_quote'", TextView.class);
    target.text_ytdchange_market_position_quote = Utils.findRequiredViewAsType(source, R.id.text_ytdchange_market_position_quote, "field 'text_ytdchange_market_position_quote'", TextView.class);
    target.text_1daychange_market_position_quote = Utils.findRequiredViewAsType(source, R.id.text_1daychange_market_position_quote, "field 'text_1daychange_market_position_quote'", TextView.class);
    target.layout_quotewidget_mf = Utils.findRequiredViewAsType(source, R.id.layout_quotewidget_mf, "field 'layout_quotewidget_mf'", ConstraintLayout.class);
    // A tapped view is looked up once as a plain View and then cast for the field, so one view
    // instance gets both the field and the click listener. The description names the field and the
    // method so that a failure message points to both.
    View viewTextMfCallUsSource = Utils.findRequiredView(source, R.id.text_mf_call_us, "field 'mText_mf_call_us' and method 'onClickCallUs'");
    target.mText_mf_call_us = Utils.castView(viewTextMfCallUsSource, R.id.text_mf_call_us, "field 'mText_mf_call_us'", TextView.class);
    viewTextMfCallUs = viewTextMfCallUsSource;
    // DebouncingOnClickListener drops further taps until its posted reset runs on the main thread,
    // so a quick double tap calls onClickCallUs once.
    viewTextMfCallUs.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCallUs();
      }
    });
    target.mRellayoutChartFragContainer = Utils.findRequiredViewAsType(source, R.id.rellayout_chart_frag_container, "field 'mRellayoutChartFragContainer'", RelativeLayout.class);
    target.mRellayoutPortfoliosContainer = Utils.findRequiredViewAsType(source, R.id.rellayout_portfolios_container, "field 'mRellayoutPortfoliosContainer'", RelativeLayout.class);
    target.mRellayoutNewsContainer = Utils.findRequiredViewAsType(source, R.id.rellayout_news_frag_container, "field 'mRellayoutNewsContainer'", RelativeLayout.class);
    // The class passed here decides the type check, not the field name: the profile, shares and
    // Welmebex containers are checked as FrameLayout even though their names say rellayout.
    target.mRellayoutProfileContainer = Utils.findRequiredViewAsType(source, R.id.rellayout_profile_container, "field 'mRellayoutProfileContainer'", FrameLayout.class);
    target.mRellayoutSharesContainer = Utils.findRequiredViewAsType(source, R.id.rellayout_your_shares, "field 'mRellayoutSharesContainer'", FrameLayout.class);
    target.mRellayoutWelmebexContainer = Utils.findRequiredViewAsType(source, R.id.welmebex_fragment, "field 'mRellayoutWelmebexContainer'", FrameLayout.class);
    // Field names and ids differ here and on the next line, so search by id when changing the
    // layout.
    target.layout_quotewidget_details = Utils.findRequiredViewAsType(source, R.id.constraintLayout_details, "field 'layout_quotewidget_details'", ConstraintLayout.class);
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout_main, "field 'mContainerLayout'", ConstraintLayout.class);
    target.mRellayout_options_frag_container = Utils.findRequiredViewAsType(source, R.id.rellayout_options_frag_container, "field 'mRellayout_options_frag_container'", RelativeLayout.class);
    View viewBtnTradeHomeSource = Utils.findRequiredView(source, R.id.btn_trade_home, "field 'mBtnTrade' and method 'onClickTradeBtn'");
    target.mBtnTrade = Utils.castView(viewBtnTradeHomeSource, R.id.btn_trade_home, "field 'mBtnTrade'", Button.class);
    viewBtnTradeHome = viewBtnTradeHomeSource;
    // Same pattern as the call-us view; onClickTradeBtn receives no view argument.
    viewBtnTradeHome.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTradeBtn();
      }
    });
    View viewOptionChainSource = Utils.findRequiredView(source, R.id.option_chain, "field 'mOptionChain' and method 'onClickOptionsChain'");
    // The option chain view must be a Button for this cast to pass.
    target.mOptionChain = Utils.castView(viewOptionChainSource, R.id.option_chain, "field 'mOptionChain'", Button.class);
    viewOptionChain = viewOptionChainSource;
    viewOptionChain.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOptionsChain();
      }
    });
    View viewTextBuySource = Utils.findRequiredView(source, R.id.text_buy, "field 'mBtnBuy' and method 'onClickBuyBtn'");
    // The buy and sell controls are checked as TextView, although their fields are named as
    // buttons.
    target.mBtnBuy = Utils.castView(viewTextBuySource, R.id.text_buy, "field 'mBtnBuy'", TextView.class);
    viewTextBuy = viewTextBuySource;
    viewTextBuy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuyBtn();
      }
    });
    View viewTextSellSource = Utils.findRequiredView(source, R.id.text_sell, "field 'mBtnSell' and method 'onClickSellBtn'");
    target.mBtnSell = Utils.castView(viewTextSellSource, R.id.text_sell, "field 'mBtnSell'", TextView.class);
    viewTextSell = viewTextSellSource;
    viewTextSell.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSellBtn();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.attributionView = Utils.findRequiredViewAsType(source, R.id.attribution, "field 'attributionView'", QuoteAttributionView.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be nulled before the fields are cleared.
    QuoteDetailsActivity target = this.target;
    // A second unbind throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails at the check above.
    this.target = null;

    target.layout_quotewidget_index = null;
    target.text_lastprice_market_position_quote = null;
    target.text_todaychange_market_position_quote = null;
    target.text_van_market_position_quote = null;
    target.text_52weekrange_market_position_quote = null;
    target.text_ytdchange_market_position_quote = null;
    target.text_1daychange_market_position_quote = null;
    target.layout_quotewidget_mf = null;
    target.mText_mf_call_us = null;
    target.mRellayoutChartFragContainer = null;
    target.mRellayoutPortfoliosContainer = null;
    target.mRellayoutNewsContainer = null;
    target.mRellayoutProfileContainer = null;
    target.mRellayoutSharesContainer = null;
    target.mRellayoutWelmebexContainer = null;
    target.layout_quotewidget_details = null;
    target.mContainerLayout = null;
    target.mRellayout_options_frag_container = null;
    target.mBtnTrade = null;
    target.mOptionChain = null;
    target.mBtnBuy = null;
    target.mBtnSell = null;
    target.mSwipeRefreshLayout = null;
    target.attributionView = null;

    // Each listener is removed before its view reference is dropped, so a tap on a view that is
    // still attached no longer reaches the activity.
    viewTextMfCallUs.setOnClickListener(null);
    viewTextMfCallUs = null;
    viewBtnTradeHome.setOnClickListener(null);
    viewBtnTradeHome = null;
    viewOptionChain.setOnClickListener(null);
    viewOptionChain = null;
    viewTextBuy.setOnClickListener(null);
    viewTextBuy = null;
    viewTextSell.setOnClickListener(null);
    viewTextSell = null;

    // The base binding is cleared last, the reverse of the constructor, which binds the base
    // first.
    super.unbind();
  }
}
