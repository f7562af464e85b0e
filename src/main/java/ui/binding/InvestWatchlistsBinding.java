/*
 * Binds the dashboard watchlists layout. It exposes the pull-to-refresh wrapper, the add button,
 * the progress bar, the container for watchlist rows and the quote attribution view. inflate
 * builds fragment_invest_dashboard_watchlists detached, adds it to a parent if asked, and passes
 * it to bind, which checks seven ids in order and throws on the first one missing. Several fields
 * are named differently from the ids they come from, so match layout changes against the ids in
 * bind, not the field names. The root must be a CoordinatorLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.quote.QuoteAttributionView;
import com.dralevan.MobileBanking.evlaRo.usercontrol.ColoredSwipeRefreshLayout;
import com.dralevan.MobileBanking.evlaRo.usercontrol.loading.progressbar.InvestProgressbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InvestWatchlistsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ColoredSwipeRefreshLayout dashboardWatchlistsPullToRefresh;

  /**
   * Set from the view with id fab_add_watchlist.
   */
  @NonNull
  public final FloatingActionButton addWatchlistButton;

  /**
   * Set from invest_progressbar, an app id. The progress bar in the cash buying power binding uses
   * a library id instead.
   */
  @NonNull
  public final InvestProgressbar progressBar;

  /**
   * Set from llayout_watchlist_container, not from layout_watchlists. layout_watchlists is also a
   * LinearLayout, but bind only checks that it is present.
   */
  @NonNull
  public final LinearLayout watchlistContainer;

  /**
   * Set from view_quote_attribution.
   */
  @NonNull
  public final QuoteAttributionView quoteAttribution;

  /**
   * The two LinearLayouts arrive in order, layoutWatchlists then watchlistContainer. Swapping them
   * in the call would still compile but would store the wrong view.
   */
  private InvestWatchlistsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ColoredSwipeRefreshLayout dashboardWatchlistsPullToRefresh,
      @NonNull FloatingActionButton addWatchlistButton, @NonNull InvestProgressbar progressBar,
      @NonNull LinearLayout layoutWatchlists, @NonNull LinearLayout watchlistContainer,
      @NonNull TextView textNoWatchlists, @NonNull QuoteAttributionView quoteAttribution) {
    this.rootView = rootView;
    this.dashboardWatchlistsPullToRefresh = dashboardWatchlistsPullToRefresh;
    this.addWatchlistButton = addWatchlistButton;
    this.progressBar = progressBar;
    this.watchlistContainer = watchlistContainer;
    this.quoteAttribution = quoteAttribution;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvestWatchlistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned root as the inflated CoordinatorLayout. Attaching
    // happens only when the flag is set, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_invest_dashboard_watchlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvestWatchlistsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dashboard_watchlists_pull_to_refresh;
      ColoredSwipeRefreshLayout dashboardWatchlistsPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (dashboardWatchlistsPullToRefresh == null) {
        break missingId;
      }

      id = R.id.fab_add_watchlist;
      FloatingActionButton fabAddWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (fabAddWatchlist == null) {
        break missingId;
      }

      id = R.id.invest_progressbar;
      InvestProgressbar investProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (investProgressbar == null) {
        break missingId;
      }

      id = R.id.layout_watchlists;
      LinearLayout layoutWatchlists = ViewBindings.findChildViewById(rootView, id);
      if (layoutWatchlists == null) {
        break missingId;
      }

      id = R.id.llayout_watchlist_container;
      LinearLayout llayoutWatchlistContainer = ViewBindings.findChildViewById(rootView, id);
      if (llayoutWatchlistContainer == null) {
        break missingId;
      }

      // The empty-state text must be present for bind to succeed, though no field exposes it.
      id = R.id.text_no_watchlists;
      TextView textNoWatchlists = ViewBindings.findChildViewById(rootView, id);
      if (textNoWatchlists == null) {
        break missingId;
      }

      id = R.id.view_quote_attribution;
      QuoteAttributionView viewQuoteAttribution = ViewBindings.findChildViewById(rootView, id);
      if (viewQuoteAttribution == null) {
        break missingId;
      }

      // The arguments are positional and follow the constructor's order. The CoordinatorLayout
      // cast throws ClassCastException if the root is of another type.
      return new InvestWatchlistsBinding((CoordinatorLayout) rootView, dashboardWatchlistsPullToRefresh,
          fabAddWatchlist, investProgressbar, layoutWatchlists, llayoutWatchlistContainer,
          textNoWatchlists, viewQuoteAttribution);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
