/*
 * Binds the fragment_invest_sdholdings layout, whose root is a CoordinatorLayout, and exposes the
 * pull-to-refresh container, progress bar, sort spinner, holdings list, its container, the
 * no-results text and the quote attribution view. The inflate overloads produce the tree and hand
 * it to bind, which resolves each ID in a fixed order and builds a nested InvestBannerBinding for
 * the included banner. Any missing view aborts the whole binding with an exception naming that ID,
 * so callers never receive a partly filled object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.quote.QuoteAttributionView;
import com.dralevan.MobileBanking.evlaRo.usercontrol.ColoredSwipeRefreshLayout;
import com.dralevan.MobileBanking.evlaRo.usercontrol.loading.progressbar.InvestProgressbar;

public final class InvestHoldingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView listHoldings;

  /**
   * Field names here do not follow the layout IDs: swipeRefresh comes from
   * holdings_pull_to_refresh, progressBar from invest_overview_progressbar and quoteAttribution
   * from view_quote_attribution, so search by ID when editing the layout.
   */
  @NonNull
  public final InvestProgressbar progressBar;

  @NonNull
  public final QuoteAttributionView quoteAttribution;

  @NonNull
  public final ColoredSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Spinner spinnerSort;

  @NonNull
  public final TextView tvHoldingsNoResults;

  /**
   * Parameter order follows bind's lookup order, not the field order; two LinearLayout parameters
   * sit side by side, so swapping them in the call would compile and wire the wrong container.
   */
  private InvestHoldingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ColoredSwipeRefreshLayout swipeRefresh,
      @NonNull InvestBannerBinding investBannerInclude, @NonNull InvestProgressbar progressBar,
      @NonNull LinearLayout linlayoutHoldingsContent, @NonNull LinearLayout listContainer,
      @NonNull RecyclerView listHoldings, @NonNull Spinner spinnerSort,
      @NonNull TextView tvHoldingsNoResults, @NonNull QuoteAttributionView quoteAttribution) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.listHoldings = listHoldings;
    this.progressBar = progressBar;
    this.quoteAttribution = quoteAttribution;
    this.swipeRefresh = swipeRefresh;
    this.spinnerSort = spinnerSort;
    this.tvHoldingsNoResults = tvHoldingsNoResults;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvestHoldingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvestHoldingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_invest_sdholdings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvestHoldingsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search so that after a break it holds the first absent view;
    // with both list_holdings and spinner_sort missing, list_holdings is checked first and is the
    // one reported.
    missingId: {
      id = R.id.holdings_pull_to_refresh;
      ColoredSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.invest_banner_include;
      // The banner include is null-checked as a plain View before InvestBannerBinding.bind, which
      // then checks the banner's own children and may throw its own missing-view error.
      View investBannerInclude = ViewBindings.findChildViewById(rootView, id);
      if (investBannerInclude == null) {
        break missingId;
      }
      InvestBannerBinding binding_investBannerInclude = InvestBannerBinding.bind(investBannerInclude);

      id = R.id.invest_overview_progressbar;
      InvestProgressbar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.linlayout_holdings_content;
      LinearLayout linlayoutHoldingsContent = ViewBindings.findChildViewById(rootView, id);
      if (linlayoutHoldingsContent == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.list_holdings;
      RecyclerView listHoldings = ViewBindings.findChildViewById(rootView, id);
      if (listHoldings == null) {
        break missingId;
      }

      id = R.id.spinner_sort;
      Spinner spinnerSort = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSort == null) {
        break missingId;
      }

      id = R.id.tv_holdings_no_results;
      TextView tvHoldingsNoResults = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldingsNoResults == null) {
        break missingId;
      }

      id = R.id.view_quote_attribution;
      QuoteAttributionView quoteAttribution = ViewBindings.findChildViewById(rootView, id);
      if (quoteAttribution == null) {
        break missingId;
      }

      return new InvestHoldingsBinding((CoordinatorLayout) rootView, swipeRefresh,
          binding_investBannerInclude, progressBar, linlayoutHoldingsContent, listContainer,
          listHoldings, spinnerSort, tvHoldingsNoResults, quoteAttribution);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
