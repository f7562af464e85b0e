/*
 * Inflates or wraps a scrolling outage screen with two action buttons, an image and a message
 * text, and requires all four by id before building the binding. inflate delegates to bind, which
 * checks the ids in order and throws a NullPointerException naming the first absent one. The
 * returned binding gives callers the buttons and the message text through fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class TransferOutageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button transferOutageCallAlly;

  @NonNull
  public final Button transferOutageGoToFullSite;

  @NonNull
  public final TextView transferOutageMessage;

  private TransferOutageBinding(@NonNull NestedScrollView rootView,
      @NonNull Button transferOutageCallAlly, @NonNull Button transferOutageGoToFullSite,
      @NonNull ImageView transferOutageImage, @NonNull TextView transferOutageMessage) {
    this.rootView = rootView;
    this.transferOutageCallAlly = transferOutageCallAlly;
    this.transferOutageGoToFullSite = transferOutageGoToFullSite;
    this.transferOutageMessage = transferOutageMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferOutageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated scroll view, which bind expects as its root. The
    // parent is still used for layout params, and addView below attaches the view if asked.
    View root = inflater.inflate(R.layout.fragment_transfer_outage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferOutageBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.transfer_outage_call_ally;
      Button transferOutageCallAlly = ViewBindings.findChildViewById(rootView, id);
      if (transferOutageCallAlly == null) {
        break missingId;
      }

      id = R.id.transfer_outage_go_to_full_site;
      Button transferOutageGoToFullSite = ViewBindings.findChildViewById(rootView, id);
      if (transferOutageGoToFullSite == null) {
        break missingId;
      }

      id = R.id.transfer_outage_image;
      ImageView transferOutageImage = ViewBindings.findChildViewById(rootView, id);
      if (transferOutageImage == null) {
        break missingId;
      }

      id = R.id.transfer_outage_message;
      TextView transferOutageMessage = ViewBindings.findChildViewById(rootView, id);
      if (transferOutageMessage == null) {
        break missingId;
      }

      // The cast to NestedScrollView follows the four lookups, so a missing child is reported
      // before a wrong root type.
      return new TransferOutageBinding((NestedScrollView) rootView, transferOutageCallAlly,
          transferOutageGoToFullSite, transferOutageImage, transferOutageMessage);
    }
    // Example: with both buttons found but the image absent, id is transfer_outage_image here, and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
