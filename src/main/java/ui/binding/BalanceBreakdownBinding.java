/*
 * Wraps the balance-breakdown screen's view tree and holds typed references to its required
 * children, so callers need no id lookups. inflate builds fragment_balance_breakdown, adds it to a
 * parent if asked, and hands it to bind. bind searches the tree for every required id in a fixed
 * order, then either builds the binding or throws, naming the first id it did not find. The root
 * must be a NestedScrollView. The wheel center container and the totals label must be present for
 * bind to succeed, but no field exposes them.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.disclosures.SnapshotFooterDisclosureView;
import com.github.mikephil.charting.charts.PieChart;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BalanceBreakdownBinding implements ViewBinding {
  /**
   * Holds the scroll view that was inflated or passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView breakdownAccountsRecyclerView;

  @NonNull
  public final TextView breakdownBalanceAccountType;

  @NonNull
  public final CardView breakdownBalanceCard;

  @NonNull
  public final PieChart breakdownBalanceChart;

  @NonNull
  public final TextView breakdownBalanceDisclaimer;

  @NonNull
  public final TextView breakdownBalanceGoback;

  @NonNull
  public final TextView breakdownBalanceNumberofaccounts;

  @NonNull
  public final TextView breakdownBalanceTotal;

  @NonNull
  public final TextView breakdownBalanceValue;

  @NonNull
  public final SnapshotFooterDisclosureView breakdownDisclosureFooterView;

  @NonNull
  public final ImageView breakdownHelp;

  @NonNull
  public final TextView outageDescription;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The LinearLayout and the totals label are accepted here but not assigned to any field.
   */
  private BalanceBreakdownBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout balanceWheelCenterContainer,
      @NonNull RecyclerView breakdownAccountsRecyclerView,
      @NonNull TextView breakdownBalanceAccountType, @NonNull CardView breakdownBalanceCard,
      @NonNull PieChart breakdownBalanceChart, @NonNull TextView breakdownBalanceDisclaimer,
      @NonNull TextView breakdownBalanceGoback, @NonNull TextView breakdownBalanceNumberofaccounts,
      @NonNull TextView breakdownBalanceTotal, @NonNull TextView breakdownBalanceValue,
      @NonNull SnapshotFooterDisclosureView breakdownDisclosureFooterView,
      @NonNull ImageView breakdownHelp, @NonNull TextView breakdownTotalsLabel,
      @NonNull TextView outageDescription) {
    this.rootView = rootView;
    this.breakdownAccountsRecyclerView = breakdownAccountsRecyclerView;
    this.breakdownBalanceAccountType = breakdownBalanceAccountType;
    this.breakdownBalanceCard = breakdownBalanceCard;
    this.breakdownBalanceChart = breakdownBalanceChart;
    this.breakdownBalanceDisclaimer = breakdownBalanceDisclaimer;
    this.breakdownBalanceGoback = breakdownBalanceGoback;
    this.breakdownBalanceNumberofaccounts = breakdownBalanceNumberofaccounts;
    this.breakdownBalanceTotal = breakdownBalanceTotal;
    this.breakdownBalanceValue = breakdownBalanceValue;
    this.breakdownDisclosureFooterView = breakdownDisclosureFooterView;
    this.breakdownHelp = breakdownHelp;
    this.outageDescription = outageDescription;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view gets no layout params from a container and is not
    // attached anywhere; the caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when a parent is given. The parent only supplies matching
    // layout params, and attaching is done by hand below, so the returned root is the inflated
    // view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_balance_breakdown, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child is reported only after the view has been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static BalanceBreakdownBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Any break jumps past the return to the throw below, and id still holds the id that failed.
    missingId: {
      // The order of the checks decides which id is reported when several are absent. For example,
      // if both the card and the help icon are missing, the card is checked first and is named.
      id = R.id.balance_wheel_center_container;
      LinearLayout balanceWheelCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceWheelCenterContainer == null) {
        break missingId;
      }

      id = R.id.breakdown_accounts_recyclerView;
      RecyclerView breakdownAccountsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (breakdownAccountsRecyclerView == null) {
        break missingId;
      }

      id = R.id.breakdown_balance_account_type;
      TextView breakdownBalanceAccountType = ViewBindings.findChildViewById(rootView, id);
      if (breakdownBalanceAccountType == null) {
        break missingId;
      }

      id = R.id.breakdown_balance_card;
      CardView breakdownBalanceCard = ViewBindings.findChildViewById(rootView, id);
      if (breakdownBalanceCard == null) {
        break missingId;
      }

      id = R.id.breakdown_balance_chart;
      PieChart breakdownBalanceChart = ViewBindings.findChildViewById(rootView, id);
      if (breakdownBalanceChart == null) {
        break missingId;
      }

      id = R.id.breakdown_balance_disclaimer;
      TextView breakdownBalanceDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (breakdownBalanceDisclaimer == null) {
        break missingId;
      }

      id = R.id.breakdown_balance_goback;
      TextView breakdownBalanceGoback = ViewBindings.findChildViewById(rootView, id);
      if (breakdownBalanceGoback == null) {
        break missingId;
      }

      id = R.id.breakdown_balance_numberofaccounts;
      TextView breakdownBalanceNumberofaccounts = ViewBindings.findChildViewById(rootView, id);
      if (breakdownBalanceNumberofaccounts == null) {
        break missingId;
      }

      id = R.id.breakdown_balance_total;
      TextView breakdownBalanceTotal = ViewBindings.findChildViewById(rootView, id);
      if (breakdownBalanceTotal == null) {
        break missingId;
      }

      id = R.id.breakdown_balance_value;
      TextView breakdownBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (breakdownBalanceValue == null) {
        break missingId;
      }

      id = R.id.breakdown_disclosure_footer_view;
      SnapshotFooterDisclosureView breakdownDisclosureFooterView = ViewBindings.findChildViewById(rootView, id);
      if (breakdownDisclosureFooterView == null) {
        break missingId;
      }

      id = R.id.breakdown_help;
      ImageView breakdownHelp = ViewBindings.findChildViewById(rootView, id);
      if (breakdownHelp == null) {
        break missingId;
      }

      id = R.id.breakdown_totals_label;
      TextView breakdownTotalsLabel = ViewBindings.findChildViewById(rootView, id);
      if (breakdownTotalsLabel == null) {
        break missingId;
      }

      id = R.id.outage_description;
      TextView outageDescription = ViewBindings.findChildViewById(rootView, id);
      if (outageDescription == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs only after every lookup succeeds. A root of another type
      // passes all the checks and then fails here with a ClassCastException, not with the
      // missing-view error.
      return new BalanceBreakdownBinding((NestedScrollView) rootView,
          balanceWheelCenterContainer, breakdownAccountsRecyclerView, breakdownBalanceAccountType,
          breakdownBalanceCard, breakdownBalanceChart, breakdownBalanceDisclaimer,
          breakdownBalanceGoback, breakdownBalanceNumberofaccounts, breakdownBalanceTotal,
          breakdownBalanceValue, breakdownDisclosureFooterView, breakdownHelp,
          breakdownTotalsLabel, outageDescription);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, for example one
    // ending in id/breakdown_help, so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; an absent view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
