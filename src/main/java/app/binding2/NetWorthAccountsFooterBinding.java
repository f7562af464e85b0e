/*
 * Binds the net worth accounts tree rooted in a NestedScrollView: a RecyclerView of accounts, a
 * total value, an add-account text, a divider and a disclaimer. Only bind is available, so the
 * caller passes a view inflated elsewhere. All five children must be found before a binding is
 * built.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.wealth.R;

public final class NetWorthAccountsFooterBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final TextView footerDisclaimer;

  public final View footerDivider;

  public final RecyclerView recyclerViewNetworthAccounts;

  public final TextView totalValue;

  public final TextView tvAddAccount;

  private NetWorthAccountsFooterBinding(NestedScrollView rootView,
      TextView footerDisclaimer, View footerDivider,
      RecyclerView recyclerViewNetworthAccounts, TextView totalValue,
      TextView tvAddAccount) {
    this.rootView = rootView;
    this.footerDisclaimer = footerDisclaimer;
    this.footerDivider = footerDivider;
    this.recyclerViewNetworthAccounts = recyclerViewNetworthAccounts;
    this.totalValue = totalValue;
    this.tvAddAccount = tvAddAccount;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Lookups follow this order: footer_disclaimer, footer_divider, recycler_view_networth_accounts,
   * total_value, tv_add_account. The first missing child ends the block and is named in the
   * exception.
   */
  public static NetWorthAccountsFooterBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.footer_disclaimer;
      TextView footerDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (footerDisclaimer == null) {
        break missingId;
      }

      id = R.id.footer_divider;
      // footer_divider is taken as a plain View, so any view type is accepted. The other results
      // are assigned to TextView or RecyclerView, and a child of a different type there throws
      // ClassCastException.
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.recycler_view_networth_accounts;
      RecyclerView recyclerViewNetworthAccounts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNetworthAccounts == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.tv_add_account;
      TextView tvAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAccount == null) {
        break missingId;
      }

      // The root type is checked only here, after every child has been found.
      return new NetWorthAccountsFooterBinding((NestedScrollView) rootView, footerDisclaimer,
          footerDivider, recyclerViewNetworthAccounts, totalValue, tvAddAccount);
    }
    // id holds the ID that failed, and getResourceName turns it into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
