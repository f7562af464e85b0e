/*
 * Binds a scrolling transfer-speed screen made of an included common layout plus a details link
 * and a details message. inflate builds the screen and passes it to bind. bind finds the include
 * and turns it into a nested binding, then checks the two text views, throwing on the first absent
 * id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class TransferSpeedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Nested binding for the include found under layout_transfer_speeds_common; the field name
   * differs from that id.
   */
  @NonNull
  public final WealthSpeedBinding transferSpeedsCommon;

  @NonNull
  public final TextView transferSpeedDetailsLink;

  private TransferSpeedBinding(@NonNull ScrollView rootView,
      @NonNull WealthSpeedBinding transferSpeedsCommon,
      @NonNull TextView transferSpeedDetailsLink,
      @NonNull TextView transferSpeedDetailsMessage) {
    this.rootView = rootView;
    this.transferSpeedsCommon = transferSpeedsCommon;
    this.transferSpeedDetailsLink = transferSpeedDetailsLink;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the scroll view for bind; with a null parent, attachToParent must
    // be false.
    View root = inflater.inflate(R.layout.fragment_transfer_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferSpeedBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.layout_transfer_speeds_common;
      View transferSpeedsCommon = ViewBindings.findChildViewById(rootView, id);
      if (transferSpeedsCommon == null) {
        break missingId;
      }
      // The nested bind runs before the link and the message are looked up. Any exception it
      // raises escapes first and is not reported through this method's id.
      WealthSpeedBinding binding_transferSpeedsCommon = WealthSpeedBinding.bind(transferSpeedsCommon);

      id = R.id.transfer_speed_details_link;
      TextView transferSpeedDetailsLink = ViewBindings.findChildViewById(rootView, id);
      if (transferSpeedDetailsLink == null) {
        break missingId;
      }

      id = R.id.transfer_speed_details_message;
      TextView transferSpeedDetailsMessage = ViewBindings.findChildViewById(rootView, id);
      if (transferSpeedDetailsMessage == null) {
        break missingId;
      }

      // What gets stored is the nested binding, not the root view of the include; the ScrollView
      // cast comes last.
      return new TransferSpeedBinding((ScrollView) rootView, binding_transferSpeedsCommon,
          transferSpeedDetailsLink, transferSpeedDetailsMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
