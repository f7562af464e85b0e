/*
 * Binds the transfer confirmation layout to typed fields. inflate builds the tree from the layout
 * resource and hands its root to bind, which checks ten ids in a fixed order before building the
 * instance. Six views are kept as fields. The button layout, header, image and scheduled-activity
 * button must still exist for bind to succeed, but are reached only through getRoot().
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InvestTransferConfirmationBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It is the same view passed to bind, cast to NestedScrollView once all
   * lookups pass.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView additionalConfirmationMessage;

  @NonNull
  public final TextView confirmationMessage;

  @NonNull
  public final TextView confirmationNumber;

  @NonNull
  public final TextView confirmationText;

  @NonNull
  public final Button makeAnotherTransfer;

  /**
   * Handed out exactly as found in the layout; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView transferConfirmationList;

  /**
   * Receives all ten looked-up views plus the root but stores only the exposed ones. It is
   * private, so instances come only from bind.
   */
  private InvestTransferConfirmationBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView additionalConfirmationMessage, @NonNull LinearLayout btnLayout,
      @NonNull LinearLayout confirmationHeader, @NonNull ImageView confirmationImg,
      @NonNull TextView confirmationMessage, @NonNull TextView confirmationNumber,
      @NonNull TextView confirmationText, @NonNull Button makeAnotherTransfer,
      @NonNull RecyclerView transferConfirmationList, @NonNull Button viewScheduledActivity) {
    this.rootView = rootView;
    this.additionalConfirmationMessage = additionalConfirmationMessage;
    this.confirmationMessage = confirmationMessage;
    this.confirmationNumber = confirmationNumber;
    this.confirmationText = confirmationText;
    this.makeAnotherTransfer = makeAnotherTransfer;
    this.transferConfirmationList = transferConfirmationList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The root is inflated unattached and then added by hand when attachToParent is true. That path
   * requires a non-null parent, and the root is added before bind verifies any views.
   */
  @NonNull
  public static InvestTransferConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invest_transfer_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is searched among rootView's descendants. If view_scheduled_activity alone is missing,
   * all nine earlier lookups succeed and the call still throws, naming that last id.
   */
  @NonNull
  public static InvestTransferConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup leaves id set so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return, so control only reaches the throw below when a
    // lookup returned null.
    missingId: {
      id = R.id.additional_confirmation_message;
      TextView additionalConfirmationMessage = ViewBindings.findChildViewById(rootView, id);
      if (additionalConfirmationMessage == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.confirmation_header;
      LinearLayout confirmationHeader = ViewBindings.findChildViewById(rootView, id);
      if (confirmationHeader == null) {
        break missingId;
      }

      id = R.id.confirmationImg;
      ImageView confirmationImg = ViewBindings.findChildViewById(rootView, id);
      if (confirmationImg == null) {
        break missingId;
      }

      id = R.id.confirmation_message;
      TextView confirmationMessage = ViewBindings.findChildViewById(rootView, id);
      if (confirmationMessage == null) {
        break missingId;
      }

      id = R.id.confirmation_number;
      TextView confirmationNumber = ViewBindings.findChildViewById(rootView, id);
      if (confirmationNumber == null) {
        break missingId;
      }

      id = R.id.confirmation_text;
      TextView confirmationText = ViewBindings.findChildViewById(rootView, id);
      if (confirmationText == null) {
        break missingId;
      }

      id = R.id.make_another_transfer;
      Button makeAnotherTransfer = ViewBindings.findChildViewById(rootView, id);
      if (makeAnotherTransfer == null) {
        break missingId;
      }

      id = R.id.transfer_confirmation_list;
      RecyclerView transferConfirmationList = ViewBindings.findChildViewById(rootView, id);
      if (transferConfirmationList == null) {
        break missingId;
      }

      id = R.id.view_scheduled_activity;
      Button viewScheduledActivity = ViewBindings.findChildViewById(rootView, id);
      if (viewScheduledActivity == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens only after all ten lookups succeed, so a tree with a
      // different root type fails here rather than earlier.
      return new InvestTransferConfirmationBinding((NestedScrollView) rootView,
          additionalConfirmationMessage, btnLayout, confirmationHeader, confirmationImg,
          confirmationMessage, confirmationNumber, confirmationText, makeAnotherTransfer,
          transferConfirmationList, viewScheduledActivity);
    }
    // Converts the id of the failed lookup into its resource name so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
