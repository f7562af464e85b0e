/*
 * Binds an advisor summary tree rooted in a NestedScrollView: an advised-since date, a financial
 * plan proposal title, and RecyclerViews for members, proposals and wealth accounts. Only bind is
 * offered, so the caller must pass a view that was already inflated. All eight children named in
 * bind must exist, including three label views that the binding keeps no field for. bind checks
 * each of them before it builds the instance.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.wealth.R;

public final class AdvisorSummaryBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final TextView advisedSinceDateValue;

  public final TextView financialPlanProposalTitle;

  public final RecyclerView recyclerViewMembers;

  public final RecyclerView recyclerViewProposals;

  public final RecyclerView recyclerViewWealthAccounts;

  private AdvisorSummaryBinding(NestedScrollView rootView,
      TextView advisedSinceDateValue, TextView advisedSinceLabel,
      TextView financialPlanProposalTitle, TextView membersTitle,
      RecyclerView recyclerViewMembers, RecyclerView recyclerViewProposals,
      RecyclerView recyclerViewWealthAccounts,
      TextView wealthManagementAccountsTitle) {
    this.rootView = rootView;
    this.advisedSinceDateValue = advisedSinceDateValue;
    this.financialPlanProposalTitle = financialPlanProposalTitle;
    this.recyclerViewMembers = recyclerViewMembers;
    this.recyclerViewProposals = recyclerViewProposals;
    this.recyclerViewWealthAccounts = recyclerViewWealthAccounts;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order, and the first null ends the chain. Later IDs are never checked,
   * so a layout missing several children reports only the earliest one in this order.
   * advised_since_label, members_title and wealth_management_accounts_title are as required as the
   * exposed views; removing any of them from the layout makes bind throw.
   */
  public static AdvisorSummaryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.advised_since_date_value;
      TextView advisedSinceDateValue = ViewBindings.findChildViewById(rootView, id);
      if (advisedSinceDateValue == null) {
        break missingId;
      }

      id = R.id.advised_since_label;
      TextView advisedSinceLabel = ViewBindings.findChildViewById(rootView, id);
      if (advisedSinceLabel == null) {
        break missingId;
      }

      id = R.id.financial_plan_proposal_title;
      TextView financialPlanProposalTitle = ViewBindings.findChildViewById(rootView, id);
      if (financialPlanProposalTitle == null) {
        break missingId;
      }

      id = R.id.members_title;
      TextView membersTitle = ViewBindings.findChildViewById(rootView, id);
      if (membersTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view_members;
      RecyclerView recyclerViewMembers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMembers == null) {
        break missingId;
      }

      id = R.id.recycler_view_proposals;
      RecyclerView recyclerViewProposals = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProposals == null) {
        break missingId;
      }

      id = R.id.recycler_view_wealth_accounts;
      RecyclerView recyclerViewWealthAccounts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWealthAccounts == null) {
        break missingId;
      }

      id = R.id.wealth_management_accounts_title;
      TextView wealthManagementAccountsTitle = ViewBindings.findChildViewById(rootView, id);
      if (wealthManagementAccountsTitle == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all eight lookups succeed. A root of
      // another type therefore throws ClassCastException rather than the missing-view exception.
      return new AdvisorSummaryBinding((NestedScrollView) rootView, advisedSinceDateValue,
          advisedSinceLabel, financialPlanProposalTitle, membersTitle, recyclerViewMembers,
          recyclerViewProposals, recyclerViewWealthAccounts, wealthManagementAccountsTitle);
    }
    // id still holds the ID whose lookup returned null. getResourceName turns that number into its
    // resource name for the message, so the error can be traced to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
