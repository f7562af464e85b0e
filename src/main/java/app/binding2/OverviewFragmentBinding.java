/*
 * Binds the overview screen: a NestedScrollView root with seven included sections plus a
 * WealthAccountsView. Each included section is wrapped in its own binding type as soon as its view
 * is found. inflate builds the tree from fragment_overview and then calls bind. A caller works
 * with the section bindings to reach each section's views, and uses wealthAccountsView directly.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.wealth.R;
import com.dralevan.wealth.ui.view.WealthAccountsView;

public final class OverviewFragmentBinding implements ViewBinding {
  private final NestedScrollView rootView;

  /**
   * Like the next six fields, this holds the nested binding for an included section, not the
   * included view itself.
   */
  public final AdvisorCardBinding includeAdvisorCard;

  public final AssetAllocationBinding2 includeAssetAllocation;

  public final PerformanceSummaryBinding includeAssetsUnderCare;

  public final DeliveryOptionsBinding includeGoalRoadmap;

  public final ImageUtils includeLinkAccounts;

  public final FinancialPictureBinding includeSeeFinancialPicture;

  public final WhatComesNextBinding includeWhatComesNext;

  public final WealthAccountsView wealthAccountsView;

  private OverviewFragmentBinding(NestedScrollView rootView,
      AdvisorCardBinding includeAdvisorCard,
      AssetAllocationBinding2 includeAssetAllocation,
      PerformanceSummaryBinding includeAssetsUnderCare,
      DeliveryOptionsBinding includeGoalRoadmap,
      ImageUtils includeLinkAccounts,
      FinancialPictureBinding includeSeeFinancialPicture,
      WhatComesNextBinding includeWhatComesNext,
      WealthAccountsView wealthAccountsView) {
    this.rootView = rootView;
    this.includeAdvisorCard = includeAdvisorCard;
    this.includeAssetAllocation = includeAssetAllocation;
    this.includeAssetsUnderCare = includeAssetsUnderCare;
    this.includeGoalRoadmap = includeGoalRoadmap;
    this.includeLinkAccounts = includeLinkAccounts;
    this.includeSeeFinancialPicture = includeSeeFinancialPicture;
    this.includeWhatComesNext = includeWhatComesNext;
    this.wealthAccountsView = wealthAccountsView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * For each include, bind first looks up the included view by ID in this root. It then passes
   * that view to the section's own bind before moving on. Order matters for errors: a missing
   * include stops the chain with its ID in id, and anything a nested bind throws is not caught
   * here, so the lookups after it never run.
   */
  public static OverviewFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.include_advisor_card;
      View includeAdvisorCard = ViewBindings.findChildViewById(rootView, id);
      if (includeAdvisorCard == null) {
        break missingId;
      }
      // The nested binding is created right away, and the raw included view is not kept. The
      // advisor card's views are therefore reachable only through this binding.
      AdvisorCardBinding binding_includeAdvisorCard = AdvisorCardBinding.bind(includeAdvisorCard);

      id = R.id.include_asset_allocation;
      View includeAssetAllocation = ViewBindings.findChildViewById(rootView, id);
      if (includeAssetAllocation == null) {
        break missingId;
      }
      AssetAllocationBinding2 binding_includeAssetAllocation = AssetAllocationBinding2.bind(includeAssetAllocation);

      id = R.id.include_assets_under_care;
      View includeAssetsUnderCare = ViewBindings.findChildViewById(rootView, id);
      if (includeAssetsUnderCare == null) {
        break missingId;
      }
      PerformanceSummaryBinding binding_includeAssetsUnderCare = PerformanceSummaryBinding.bind(includeAssetsUnderCare);

      id = R.id.include_goal_roadmap;
      View includeGoalRoadmap = ViewBindings.findChildViewById(rootView, id);
      if (includeGoalRoadmap == null) {
        break missingId;
      }
      DeliveryOptionsBinding binding_includeGoalRoadmap = DeliveryOptionsBinding.bind(includeGoalRoadmap);

      id = R.id.include_link_accounts;
      View includeLinkAccounts = ViewBindings.findChildViewById(rootView, id);
      if (includeLinkAccounts == null) {
        break missingId;
      }
      // ImageUtils is used here the same way as the other section bindings, through its static
      // bind on the included view.
      ImageUtils binding_includeLinkAccounts = ImageUtils.bind(includeLinkAccounts);

      id = R.id.include_see_financial_picture;
      View includeSeeFinancialPicture = ViewBindings.findChildViewById(rootView, id);
      if (includeSeeFinancialPicture == null) {
        break missingId;
      }
      FinancialPictureBinding binding_includeSeeFinancialPicture = FinancialPictureBinding.bind(includeSeeFinancialPicture);

      id = R.id.include_what_comes_next;
      View includeWhatComesNext = ViewBindings.findChildViewById(rootView, id);
      if (includeWhatComesNext == null) {
        break missingId;
      }
      WhatComesNextBinding binding_includeWhatComesNext = WhatComesNextBinding.bind(includeWhatComesNext);

      id = R.id.wealth_accounts_view;
      // wealth_accounts_view is the only child kept as a view rather than wrapped in a binding. It
      // must be a WealthAccountsView, or the assignment throws ClassCastException.
      WealthAccountsView wealthAccountsView = ViewBindings.findChildViewById(rootView, id);
      if (wealthAccountsView == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after every section has been found and bound.
      return new OverviewFragmentBinding((NestedScrollView) rootView, binding_includeAdvisorCard,
          binding_includeAssetAllocation, binding_includeAssetsUnderCare,
          binding_includeGoalRoadmap, binding_includeLinkAccounts,
          binding_includeSeeFinancialPicture, binding_includeWhatComesNext, wealthAccountsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The parent supplies layout params during inflation without adopting the view. addView runs
   * only when attachToParent is true, and it fails on a null parent.
   */
  public static OverviewFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
