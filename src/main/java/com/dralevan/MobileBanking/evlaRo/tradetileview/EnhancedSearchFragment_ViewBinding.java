/*
 * Connects the fragment's layout views to its fields and wires a debounced click on the
 * empty-watchlist text to onAddWatchlist. The constructor looks up every view, and ButterKnife
 * throws if a required one is missing. unbind clears the same fields and the click listener, then
 * hands off to the base binding. A second unbind throws, because the cleared target marks the
 * binding as spent.
 */
package com.dralevan.MobileBanking.evlaRo.tradetileview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment_ViewBinding;
import com.dralevan.MobileBanking.evlaRo.quote.QuoteAttributionView;
import com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.InvestRecyclerview;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EnhancedSearchFragment_ViewBinding extends EvlaRoBaseFragment_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings are already gone.
   */
  private EnhancedSearchFragment target;

  /**
   * The view that carries the click listener, kept so unbind can remove the listener.
   */
  private View watchlistTextView;

  public EnhancedSearchFragment_ViewBinding(EnhancedSearchFragment eSF, View source) {
    super(eSF, source);

    this.target = eSF;

    eSF.mRecyclerViewRecentlySearched = Utils.findRequiredViewAsType(source, R.id.recyclerview_recently_searched, "field 'mRecyclerViewRecentlySearched'", InvestRecyclerview.class);
    eSF.mRecyclerViewWatchlist = Utils.findRequiredViewAsType(source, R.id.recyclerview_watchlist, "field 'mRecyclerViewWatchlist'", InvestRecyclerview.class);
    eSF.mRecyclerViewTrendingByVolume = Utils.findRequiredViewAsType(source, R.id.recyclerview_trending_volume, "field 'mRecyclerViewTrendingByVolume'", InvestRecyclerview.class);
    eSF.mRecyclerViewTrendingByDollarGain = Utils.findRequiredViewAsType(source, R.id.recyclerview_trending_dollar_gain, "field 'mRecyclerViewTrendingByDollarGain'", InvestRecyclerview.class);

    // The view is looked up once and used both for the text field and for the click handler.
    View view = Utils.findRequiredView(source, R.id.text_no_watchlist_items, "field 'mTextNoWatchlistItems' and method 'onAddWatchlist'");
    eSF.mTextNoWatchlistItems = Utils.castView(view, R.id.text_no_watchlist_items, "field 'mTextNoWatchlistItems'", TextView.class);

    watchlistTextView = view;
    // ButterKnife's debouncing listener drops a quick repeat tap, so the watchlist screen opens
    // once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p) {
        eSF.onAddWatchlist();
      }
    });

    eSF.mTextNoRecentQuotes = Utils.findRequiredViewAsType(source, R.id.text_no_recent_quotes, "field 'mTextNoRecentQuotes'", TextView.class);
    eSF.mTextNoMoverVolumeItems = Utils.findRequiredViewAsType(source, R.id.text_no_mover_volume_items, "field 'mTextNoMoverVolumeItems'", TextView.class);
    eSF.mTextNoMoverDollarGainItems = Utils.findRequiredViewAsType(source, R.id.text_no_mover_dollar_gain_items, "field 'mTextNoMoverDollarGainItems'", TextView.class);
    eSF.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    eSF.mRelativeLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.relayout_wrapper, "field 'mRelativeLayoutWrapper'", RelativeLayout.class);
    eSF.mLinearLayoutTiles = Utils.findRequiredViewAsType(source, R.id.llayout_wrapper_tiles, "field 'mLinearLayoutTiles'", LinearLayout.class);
    eSF.attributionView = Utils.findRequiredViewAsType(source, R.id.view_quote_attribution, "field 'attributionView'", QuoteAttributionView.class);
  }

  @Override
  public void unbind() {
    EnhancedSearchFragment eSF = target;

    // A second unbind has no target left to clear, so it fails instead of doing nothing.
    if (eSF == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target = null;

    eSF.mRecyclerViewRecentlySearched = null;
    eSF.mRecyclerViewWatchlist = null;
    eSF.mRecyclerViewTrendingByVolume = null;
    eSF.mRecyclerViewTrendingByDollarGain = null;
    eSF.mTextNoWatchlistItems = null;
    eSF.mTextNoRecentQuotes = null;
    eSF.mTextNoMoverVolumeItems = null;
    eSF.mTextNoMoverDollarGainItems = null;
    eSF.mSwipeRefresh = null;
    eSF.mRelativeLayoutWrapper = null;
    eSF.mLinearLayoutTiles = null;
    eSF.attributionView = null;

    // The listener is removed before the reference is dropped so the view no longer holds the
    // fragment.
    watchlistTextView.setOnClickListener(null);

    watchlistTextView = null;

    // The base binding unbinds after this class has cleared its own fields.
    super.unbind();
  }
}
