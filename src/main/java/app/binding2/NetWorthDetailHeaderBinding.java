/*
 * Creates or binds the net worth detail header, a ConstraintLayout with value texts and help
 * buttons for assets, liabilities and net worth, plus an updated-accounts note. inflate builds the
 * layout from its resource, optionally adds it to the parent, and hands the new root to bind. bind
 * resolves eleven children by ID in order and throws on the first one missing. The label texts and
 * the divider line are required but not kept as fields.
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

public final class NetWorthDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton assetsHelpButton;

  @NonNull
  public final ImageButton liabilitiesHelpButton;

  @NonNull
  public final ImageButton netWorthHelpButton;

  @NonNull
  public final TextView tvAssetsValue;

  @NonNull
  public final TextView tvLiabilitiesValue;

  @NonNull
  public final TextView tvNetworthUpdatedAccounts;

  @NonNull
  public final TextView tvNetworthValue;

  private NetWorthDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton assetsHelpButton, @NonNull View horizontalLine1,
      @NonNull ImageButton liabilitiesHelpButton, @NonNull ImageButton netWorthHelpButton,
      @NonNull TextView tvAssetsLabel, @NonNull TextView tvAssetsValue,
      @NonNull TextView tvLiabilitiesLabel, @NonNull TextView tvLiabilitiesValue,
      @NonNull TextView tvNetworthLabel, @NonNull TextView tvNetworthUpdatedAccounts,
      @NonNull TextView tvNetworthValue) {
    this.rootView = rootView;
    this.assetsHelpButton = assetsHelpButton;
    this.liabilitiesHelpButton = liabilitiesHelpButton;
    this.netWorthHelpButton = netWorthHelpButton;
    this.tvAssetsValue = tvAssetsValue;
    this.tvLiabilitiesValue = tvLiabilitiesValue;
    this.tvNetworthUpdatedAccounts = tvNetworthUpdatedAccounts;
    this.tvNetworthValue = tvNetworthValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is passed even when not attaching, so the inflater can give the root layout params that
   * suit that parent.
   */
  @NonNull
  public static NetWorthDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root. Passing true would return
    // the parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.include_net_worth_detail_header, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind throws for a missing child, the root is already
      // inside the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetWorthDetailHeaderBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // The lookup order fixes which ID the error reports when several children are absent. The
    // assets help button is checked first and the net worth value last.
    missingId: {
      id = R.id.assets_help_button;
      ImageButton assetsHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (assetsHelpButton == null) {
        break missingId;
      }

      id = R.id.horizontal_line_1;
      View horizontalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine1 == null) {
        break missingId;
      }

      id = R.id.liabilities_help_button;
      ImageButton liabilitiesHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (liabilitiesHelpButton == null) {
        break missingId;
      }

      id = R.id.net_worth_help_button;
      ImageButton netWorthHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (netWorthHelpButton == null) {
        break missingId;
      }

      id = R.id.tv_assets_label;
      TextView tvAssetsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetsLabel == null) {
        break missingId;
      }

      id = R.id.tv_assets_value;
      TextView tvAssetsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetsValue == null) {
        break missingId;
      }

      id = R.id.tv_liabilities_label;
      TextView tvLiabilitiesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLiabilitiesLabel == null) {
        break missingId;
      }

      id = R.id.tv_liabilities_value;
      TextView tvLiabilitiesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLiabilitiesValue == null) {
        break missingId;
      }

      // The net worth label is found under the ID tv_networth, unlike the other labels, whose IDs
      // end in _label.
      id = R.id.tv_networth;
      TextView tvNetworthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworthLabel == null) {
        break missingId;
      }

      id = R.id.tv_networth_updated_accounts;
      TextView tvNetworthUpdatedAccounts = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworthUpdatedAccounts == null) {
        break missingId;
      }

      id = R.id.tv_networth_value;
      TextView tvNetworthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworthValue == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The three help buttons and four value texts
      // passed here become the public fields.
      return new NetWorthDetailHeaderBinding((ConstraintLayout) rootView, assetsHelpButton,
          horizontalLine1, liabilitiesHelpButton, netWorthHelpButton, tvAssetsLabel, tvAssetsValue,
          tvLiabilitiesLabel, tvLiabilitiesValue, tvNetworthLabel, tvNetworthUpdatedAccounts,
          tvNetworthValue);
    }
    // The message uses the resource name of the last ID tried. For example, it ends in
    // id/tv_liabilities_value when that text is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
