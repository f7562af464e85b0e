/*
 * Binds a NestedScrollView-rooted portfolio details layout made of four included sections:
 * activity, holdings, overview and performance. Each section is bound by its own binding class.
 * bind looks up each include's root in that order and binds it at once, so one section is fully
 * bound before the next is found. A missing include throws an exception naming its id.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.dralevan.wealth.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PortfolioDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TransactionsActivityBinding activitySection;

  @NonNull
  public final HoldingsBinding holdingsSection;

  /**
   * Built with PortfolioPerformanceBinding from R.id.include_overview. That include's root must
   * therefore be a MaterialCardView holding the eight children that binding requires.
   */
  @NonNull
  public final PortfolioPerformanceBinding overviewSection;

  @NonNull
  public final PerformanceSectionBinding performanceSection;

  private PortfolioDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull TransactionsActivityBinding activitySection,
      @NonNull HoldingsBinding holdingsSection,
      @NonNull PortfolioPerformanceBinding overviewSection,
      @NonNull PerformanceSectionBinding performanceSection) {
    this.rootView = rootView;
    this.activitySection = activitySection;
    this.holdingsSection = holdingsSection;
    this.overviewSection = overviewSection;
    this.performanceSection = performanceSection;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioDetailsBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.include_activity;
      View includeActivity = ViewBindings.findChildViewById(rootView, id);
      if (includeActivity == null) {
        break missingId;
      }
      // This nested bind runs before the holdings lookup. An exception from it leaves the later
      // sections unchecked.
      TransactionsActivityBinding activitySection = TransactionsActivityBinding.bind(includeActivity);

      id = R.id.include_holdings;
      View includeHoldings = ViewBindings.findChildViewById(rootView, id);
      if (includeHoldings == null) {
        break missingId;
      }
      HoldingsBinding holdingsSection = HoldingsBinding.bind(includeHoldings);

      // Example: if include_activity and include_holdings exist but include_overview does not, two
      // section bindings are built and then discarded when the break sends R.id.include_overview
      // to the message.
      id = R.id.include_overview;
      View includeOverview = ViewBindings.findChildViewById(rootView, id);
      if (includeOverview == null) {
        break missingId;
      }
      PortfolioPerformanceBinding overviewSection = PortfolioPerformanceBinding.bind(includeOverview);

      id = R.id.include_performance;
      View includePerformance = ViewBindings.findChildViewById(rootView, id);
      if (includePerformance == null) {
        break missingId;
      }
      PerformanceSectionBinding performanceSection = PerformanceSectionBinding.bind(includePerformance);

      // The cast needs the root to be a NestedScrollView.
      return new PortfolioDetailsBinding((NestedScrollView) rootView, activitySection, holdingsSection, overviewSection, performanceSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
