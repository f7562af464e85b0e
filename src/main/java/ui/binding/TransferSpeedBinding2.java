/*
 * Binds the fragment_transfer_speed_invest layout, a ScrollView containing a custom Header view
 * and an included section bound through WealthSpeedBinding. inflate creates the tree and bind
 * checks both children before building the binding, exposing the nested WealthSpeedBinding as
 * layoutTransferSpeedsCommon.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.Header;

public final class TransferSpeedBinding2 implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final WealthSpeedBinding layoutTransferSpeedsCommon;

  private TransferSpeedBinding2(@NonNull ScrollView rootView,
      @NonNull Header investManagedToExternalHeader,
      @NonNull WealthSpeedBinding layoutTransferSpeedsCommon) {
    this.rootView = rootView;
    this.layoutTransferSpeedsCommon = layoutTransferSpeedsCommon;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferSpeedBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferSpeedBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transfer_speed_invest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferSpeedBinding2 bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and id tracks the current one, so a missing
    // invest_managed_to_external_header is reported before the include is even searched.
    missingId: {
      id = R.id.invest_managed_to_external_header;
      Header investManagedToExternalHeader = ViewBindings.findChildViewById(rootView, id);
      if (investManagedToExternalHeader == null) {
        break missingId;
      }

      id = R.id.layout_transfer_speeds_common;
      // The include is fetched as a plain View; WealthSpeedBinding.bind runs only once the include
      // is known to exist, and may itself throw for children missing inside it.
      View layoutTransferSpeedsCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransferSpeedsCommon == null) {
        break missingId;
      }
      WealthSpeedBinding binding_layoutTransferSpeedsCommon = WealthSpeedBinding.bind(layoutTransferSpeedsCommon);

      // The root must be a ScrollView for this cast to succeed.
      return new TransferSpeedBinding2((ScrollView) rootView, investManagedToExternalHeader,
          binding_layoutTransferSpeedsCommon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
