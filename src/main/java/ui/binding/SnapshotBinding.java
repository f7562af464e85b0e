/*
 * Binds the snapshot screen layout, whose root is a SwipeRefreshLayout. It covers two
 * RecyclerViews, four included layouts each wrapped in its own binding, an outage text view, a
 * disclosure footer view, a wire action view and an inner LinearLayout. bind looks up ten children
 * in fixed order and builds each nested binding as soon as its root is found. The first absent id
 * is named in a NullPointerException. The root is reachable twice, through getRoot and through
 * snapshotSwipeRefreshLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.disclosures.SnapshotFooterDisclosureView;
import com.dralevan.MobileBanking.dashboard.ui.snapshot.WireActionRequiredView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SnapshotBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView accountsRecyclerView;

  @NonNull
  public final RecyclerView bannersRecyclerView;

  @NonNull
  public final TotalBalanceBinding layoutAccountsBalance;

  @NonNull
  public final AccountsFailedBinding layoutAccountsFailed;

  @NonNull
  public final QuickNavChipsBinding layoutNavChips;

  @NonNull
  public final NoAccountsBinding layoutNoAccounts;

  @NonNull
  public final TextView outageDescription;

  @NonNull
  public final SnapshotFooterDisclosureView snapshotDisclosureFooterView;

  @NonNull
  public final LinearLayout snapshotLayout;

  /**
   * Same object as the root returned by getRoot; it is cast from the root rather than found by id.
   */
  @NonNull
  public final SwipeRefreshLayout snapshotSwipeRefreshLayout;

  @NonNull
  public final WireActionRequiredView statusTrackerWireActionView;

  private SnapshotBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView accountsRecyclerView, @NonNull RecyclerView bannersRecyclerView,
      @NonNull TotalBalanceBinding layoutAccountsBalance,
      @NonNull AccountsFailedBinding layoutAccountsFailed, @NonNull QuickNavChipsBinding layoutNavChips,
      @NonNull NoAccountsBinding layoutNoAccounts, @NonNull TextView outageDescription,
      @NonNull SnapshotFooterDisclosureView snapshotDisclosureFooterView,
      @NonNull LinearLayout snapshotLayout, @NonNull SwipeRefreshLayout snapshotSwipeRefreshLayout,
      @NonNull WireActionRequiredView statusTrackerWireActionView) {
    this.rootView = rootView;
    this.accountsRecyclerView = accountsRecyclerView;
    this.bannersRecyclerView = bannersRecyclerView;
    this.layoutAccountsBalance = layoutAccountsBalance;
    this.layoutAccountsFailed = layoutAccountsFailed;
    this.layoutNavChips = layoutNavChips;
    this.layoutNoAccounts = layoutNoAccounts;
    this.outageDescription = outageDescription;
    this.snapshotDisclosureFooterView = snapshotDisclosureFooterView;
    this.snapshotLayout = snapshotLayout;
    this.snapshotSwipeRefreshLayout = snapshotSwipeRefreshLayout;
    this.statusTrackerWireActionView = statusTrackerWireActionView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the inflater cannot build parent-specific layout params for
   * the root.
   */
  @NonNull
  public static SnapshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The attach below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_snapshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnapshotBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    // Lookups run top to bottom and stop at the first miss. If both banners_recycler_view and
    // outage_description were absent, only the banners view would be named.
    missingId: {
      // This id comes from com.dralevan.wealth.R, not the R imported for the other lookups, so a
      // change to that resource set can break this lookup alone.
      id = com.dralevan.wealth.R.id.accounts_recycler_view;
      RecyclerView accountsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (accountsRecyclerView == null) {
        break missingId;
      }

      id = R.id.banners_recycler_view;
      RecyclerView bannersRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bannersRecyclerView == null) {
        break missingId;
      }

      id = R.id.layout_accounts_balance;
      // Included layouts are found as a plain View, with no cast, and handed to their binding
      // class below.
      View layoutAccountsBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountsBalance == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so an exception from a nested bind ends this method
      // before the remaining lookups.
      TotalBalanceBinding binding_layoutAccountsBalance = TotalBalanceBinding.bind(layoutAccountsBalance);

      id = R.id.layout_accounts_failed;
      View layoutAccountsFailed = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountsFailed == null) {
        break missingId;
      }
      AccountsFailedBinding binding_layoutAccountsFailed = AccountsFailedBinding.bind(layoutAccountsFailed);

      id = R.id.layout_nav_chips;
      View layoutNavChips = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavChips == null) {
        break missingId;
      }
      QuickNavChipsBinding binding_layoutNavChips = QuickNavChipsBinding.bind(layoutNavChips);

      id = R.id.layout_no_accounts;
      View layoutNoAccounts = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoAccounts == null) {
        break missingId;
      }
      NoAccountsBinding binding_layoutNoAccounts = NoAccountsBinding.bind(layoutNoAccounts);

      id = R.id.outage_description;
      TextView outageDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (outageDescription == null) {
        break missingId;
      }

      id = R.id.snapshot_disclosure_footer_view;
      // The footer and wire views are app-defined classes. A view with the id but another class
      // throws ClassCastException, not the missing-view exception.
      SnapshotFooterDisclosureView snapshotDisclosureFooterView = (SnapshotFooterDisclosureView) ViewBindings.findChildViewById(rootView, id);
      if (snapshotDisclosureFooterView == null) {
        break missingId;
      }

      id = R.id.snapshot_layout;
      LinearLayout snapshotLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (snapshotLayout == null) {
        break missingId;
      }

      // This view is the root itself, so no id check is needed. A root that is not a
      // SwipeRefreshLayout throws ClassCastException.
      SwipeRefreshLayout snapshotSwipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.status_tracker_wire_action_view;
      // Last lookup, so its absence is reported only when every earlier view was found.
      WireActionRequiredView statusTrackerWireActionView = (WireActionRequiredView) ViewBindings.findChildViewById(rootView, id);
      if (statusTrackerWireActionView == null) {
        break missingId;
      }

      // All ten lookups succeeded. The root is cast once more and passed as both rootView and
      // snapshotSwipeRefreshLayout.
      return new SnapshotBinding((SwipeRefreshLayout) rootView, accountsRecyclerView,
          bannersRecyclerView, binding_layoutAccountsBalance, binding_layoutAccountsFailed,
          binding_layoutNavChips, binding_layoutNoAccounts, outageDescription,
          snapshotDisclosureFooterView, snapshotLayout, snapshotSwipeRefreshLayout,
          statusTrackerWireActionView);
    }
    // The id still holds the failed lookup, and getResourceName turns it into the full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
