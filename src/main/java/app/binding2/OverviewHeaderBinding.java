/*
 * Gives the wealth overview header's code typed access to its seven child views, found once under
 * a ConstraintLayout root. A caller either inflates the header through inflate(), which builds the
 * view and then binds it, or binds a view it already has through bind(). Both paths end in bind(),
 * which returns a binding only when every child exists.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.wealth.R;

/**
 * Binding for the wealth overview header layout: net worth, the accounts-updated line, the link to
 * the net worth details and the assets under care row.
 */
public final class OverviewHeaderBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot(), typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final fields are set once in the constructor and read directly, with no getter.
   */
  @NonNull
  public final TextView accountsUpdatedValue;

  @NonNull
  public final ImageButton assetsUnderCareHelpButton;

  @NonNull
  public final ImageButton netWorthHelpButton;

  @NonNull
  public final TextView netWorthValue;

  @NonNull
  public final TextView tvAssetsUnderCare;

  @NonNull
  public final TextView tvAssetsUnderCareValue;

  @NonNull
  public final TextView tvGotoNetworth;

  /**
   * Only bind() calls this, after it has found all seven views.
   */
  private OverviewHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountsUpdatedValue, @NonNull ImageButton assetsUnderCareHelpButton,
      @NonNull ImageButton netWorthHelpButton, @NonNull TextView netWorthValue,
      @NonNull TextView tvAssetsUnderCare, @NonNull TextView tvAssetsUnderCareValue,
      @NonNull TextView tvGotoNetworth) {
    this.rootView = rootView;
    this.accountsUpdatedValue = accountsUpdatedValue;
    this.assetsUnderCareHelpButton = assetsUnderCareHelpButton;
    this.netWorthHelpButton = netWorthHelpButton;
    this.netWorthValue = netWorthValue;
    this.tvAssetsUnderCare = tvAssetsUnderCare;
    this.tvAssetsUnderCareValue = tvAssetsUnderCareValue;
    this.tvGotoNetworth = tvGotoNetworth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and adds the view afterwards only when asked, so the returned
   * binding's root is always the inflated view and never the parent.
   */
  @NonNull
  public static OverviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets the inflater build the root's layout
    // parameters from the parent.
    View root = inflater.inflate(R.layout.include_overview_header, parent, false);
    if (attachToParent) {
      // addView puts the header after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every required child in turn; the first one missing stops the search and is reported by
   * name.
   */
  @NonNull
  public static OverviewHeaderBinding bind(@NonNull View rootView) {
    // Example: a layout without tv_goto_networth passes six checks and breaks at the seventh, and
    // the exception names tv_goto_networth.
    int id;
    missingId: {
      id = R.id.accounts_updated_value;
      TextView accountsUpdatedValue = ViewBindings.findChildViewById(rootView, id);
      if (accountsUpdatedValue == null) {
        break missingId;
      }

      id = R.id.assets_under_care_help_button;
      ImageButton assetsUnderCareHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (assetsUnderCareHelpButton == null) {
        break missingId;
      }

      id = R.id.net_worth_help_button;
      ImageButton netWorthHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (netWorthHelpButton == null) {
        break missingId;
      }

      id = R.id.net_worth_value;
      TextView netWorthValue = ViewBindings.findChildViewById(rootView, id);
      if (netWorthValue == null) {
        break missingId;
      }

      id = R.id.tv_assets_under_care;
      TextView tvAssetsUnderCare = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetsUnderCare == null) {
        break missingId;
      }

      id = R.id.tv_assets_under_care_value;
      TextView tvAssetsUnderCareValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetsUnderCareValue == null) {
        break missingId;
      }

      id = R.id.tv_goto_networth;
      TextView tvGotoNetworth = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoNetworth == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a ConstraintLayout, even when
      // all seven children were found.
      return new OverviewHeaderBinding((ConstraintLayout) rootView, accountsUpdatedValue,
          assetsUnderCareHelpButton, netWorthHelpButton, netWorthValue, tvAssetsUnderCare,
          tvAssetsUnderCareValue, tvGotoNetworth);
    }
    // getResourceName gives the full name of the missing id: its package, type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
