/*
 * Butterknife binding that looks up seven RecentQuotesFragment views by id after the base
 * fragment's bindings, and clears them again on unbind.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment_ViewBinding;
import com.dralevan.MobileBanking.evlaRo.quote.QuoteAttributionView;

import butterknife.internal.Utils;

public class RecentQuotesFragment_ViewBinding extends EvlaRoBaseFragment_ViewBinding {
  private RecentQuotesFragment target;

  public RecentQuotesFragment_ViewBinding(RecentQuotesFragment target, View source) {
    // The base class binds its own fields first, so they exist before these lookups.
    super(target, source);

    this.target = target;

    // Each required lookup fails with an error naming the quoted field if the id is missing or the
    // view has another type.
    target.recentQuotesTitleText = Utils.findRequiredViewAsType(source, R.id.recent_quotes_title, "field 'recentQuotesTitleText'", TextView.class);
    target.noRecentQuotesText = Utils.findRequiredViewAsType(source, R.id.recent_quotes_not_found, "field 'noRecentQuotesText'", TextView.class);
    target.quoteHeaderLayout = Utils.findRequiredViewAsType(source, R.id.quote_record_titles, "field 'quoteHeaderLayout'", LinearLayout.class);
    // Bound without a type check, so the divider can be any View.
    target.quoteDivider = Utils.findRequiredView(source, R.id.divider_recent_quote, "field 'quoteDivider'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.quotes_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.recent_quotes_pull_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.quoteAttributionView = Utils.findRequiredViewAsType(source, R.id.view_quote_attribution, "field 'quoteAttributionView'", QuoteAttributionView.class);
  }

  @Override
  public void unbind() {
    RecentQuotesFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recentQuotesTitleText = null;
    target.noRecentQuotesText = null;
    target.quoteHeaderLayout = null;
    target.quoteDivider = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.quoteAttributionView = null;

    // The base bindings are released last, after this class's fields.
    super.unbind();
  }
}
