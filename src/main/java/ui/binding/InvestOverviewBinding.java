/*
 * Binds an investment overview screen. Its CoordinatorLayout root holds two CardViews, a
 * ScrollView, a custom progress bar, a custom swipe-refresh layout and four included sections,
 * each section wrapped in its own binding class. Both inflate overloads end in bind. bind resolves
 * every child by ID in a fixed order, builds each nested binding right after its included view is
 * found, and throws an error naming the first ID it does not find. Callers reach a section's inner
 * views through the nested binding fields, not through this class directly.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.usercontrol.ColoredSwipeRefreshLayout;
import com.dralevan.MobileBanking.evlaRo.usercontrol.loading.progressbar.InvestProgressbar;

public final class InvestOverviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ScrollView investOverviewContainer;

  /**
   * Binding for the section with ID invest_overview_holdings_container, built by
   * TopHoldingsCardBinding.bind.
   */
  @NonNull
  public final TopHoldingsCardBinding investOverviewHoldingsContainer;

  /**
   * Binding for the section with ID invest_overview_program_banner.
   */
  @NonNull
  public final CommissionCreditBannerBinding investOverviewProgramBanner;

  @NonNull
  public final InvestProgressbar investOverviewProgressbar;

  /**
   * Binding for the section with ID invest_overview_summary_container.
   */
  @NonNull
  public final PortfolioSummaryBinding investOverviewSummaryContainer;

  /**
   * Binding for the section with ID layout_overview_header.
   */
  @NonNull
  public final OverviewHeaderBinding layoutOverviewHeader;

  /**
   * A custom swipe-refresh view found by ID like any other child. bind makes no assumption about
   * where it sits in the tree.
   */
  @NonNull
  public final ColoredSwipeRefreshLayout overviewPullToRefresh;

  /**
   * The constructor is private and is called only from bind, so every argument has already passed
   * the null checks there. The fields store references to views in the inflated tree.
   */
  private InvestOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView investOverviewActivityContainer,
      @NonNull CardView investOverviewChartContainer,
      @NonNull ScrollView investOverviewContainer,
      @NonNull TopHoldingsCardBinding investOverviewHoldingsContainer,
      @NonNull CommissionCreditBannerBinding investOverviewProgramBanner,
      @NonNull InvestProgressbar investOverviewProgressbar,
      @NonNull PortfolioSummaryBinding investOverviewSummaryContainer,
      @NonNull OverviewHeaderBinding layoutOverviewHeader,
      @NonNull ColoredSwipeRefreshLayout overviewPullToRefresh) {
    this.rootView = rootView;
    this.investOverviewContainer = investOverviewContainer;
    this.investOverviewHoldingsContainer = investOverviewHoldingsContainer;
    this.investOverviewProgramBanner = investOverviewProgramBanner;
    this.investOverviewProgressbar = investOverviewProgressbar;
    this.investOverviewSummaryContainer = investOverviewSummaryContainer;
    this.layoutOverviewHeader = layoutOverviewHeader;
    this.overviewPullToRefresh = overviewPullToRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent. The root is neither attached nor given layout parameters
   * from a parent, so the caller is responsible for adding it to a container.
   */
  @NonNull
  public static InvestOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvestOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false only so the root gets matching layout parameters.
    // Adding the root happens below, and only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_invest_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvestOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the ID of the missing view behind. The
      // two CardView lookups come first, so a layout lacking either of them fails before any
      // section is checked.
      id = R.id.invest_overview_activity_container;
      CardView investOverviewActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (investOverviewActivityContainer == null) {
        break missingId;
      }

      id = R.id.invest_overview_chart_container;
      CardView investOverviewChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (investOverviewChartContainer == null) {
        break missingId;
      }

      id = R.id.invest_overview_container;
      ScrollView investOverviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (investOverviewContainer == null) {
        break missingId;
      }

      id = R.id.invest_overview_holdings_container;
      // Each included section is fetched as a plain View and passed straight to its binding's
      // bind. Sections are bound in the order holdings, program banner, summary, header, and an
      // exception from a nested bind leaves this method without reaching the missing-ID message.
      View investOverviewHoldingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (investOverviewHoldingsContainer == null) {
        break missingId;
      }
      TopHoldingsCardBinding binding_investOverviewHoldingsContainer = TopHoldingsCardBinding.bind(investOverviewHoldingsContainer);

      id = R.id.invest_overview_program_banner;
      View investOverviewProgramBanner = ViewBindings.findChildViewById(rootView, id);
      if (investOverviewProgramBanner == null) {
        break missingId;
      }
      CommissionCreditBannerBinding binding_investOverviewProgramBanner = CommissionCreditBannerBinding.bind(investOverviewProgramBanner);

      id = R.id.invest_overview_progressbar;
      // The variable's type makes the assignment cast to InvestProgressbar. A view of another
      // class under this ID throws ClassCastException instead of the missing-view error.
      InvestProgressbar investOverviewProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (investOverviewProgressbar == null) {
        break missingId;
      }

      id = R.id.invest_overview_summary_container;
      View investOverviewSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (investOverviewSummaryContainer == null) {
        break missingId;
      }
      PortfolioSummaryBinding binding_investOverviewSummaryContainer = PortfolioSummaryBinding.bind(investOverviewSummaryContainer);

      id = R.id.layout_overview_header;
      View layoutOverviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverviewHeader == null) {
        break missingId;
      }
      OverviewHeaderBinding binding_layoutOverviewHeader = OverviewHeaderBinding.bind(layoutOverviewHeader);

      id = R.id.overview_pull_to_refresh;
      // The swipe-refresh layout is the last lookup. It is reported only if everything before it
      // was found.
      ColoredSwipeRefreshLayout overviewPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (overviewPullToRefresh == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root that is not a CoordinatorLayout
      // therefore throws ClassCastException here, not earlier.
      return new InvestOverviewBinding((CoordinatorLayout) rootView, investOverviewActivityContainer,
          investOverviewChartContainer, investOverviewContainer,
          binding_investOverviewHoldingsContainer, binding_investOverviewProgramBanner,
          investOverviewProgressbar, binding_investOverviewSummaryContainer,
          binding_layoutOverviewHeader, overviewPullToRefresh);
    }
    // id holds the first ID whose lookup returned null. getResourceName gives its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
