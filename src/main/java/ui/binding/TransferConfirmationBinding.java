/*
 * Inflates or binds the transfer confirmation screen, whose NestedScrollView root holds a button
 * row, an included header, a list and several navigation buttons. bind finds each child by id. For
 * the included header, it first checks that the view exists, then passes it to
 * ConfirmationBinding.bind and stores that nested binding instead of the raw view. The first
 * missing id breaks out of a labelled block to a NullPointerException naming it. Otherwise the
 * private constructor stores every found view except the one under confirmation_header as a public
 * field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransferConfirmationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button makeAnotherTransferButton;

  /**
   * Holds the binding built from the included header view, not the view itself.
   */
  @NonNull
  public final ConfirmationBinding transferConfirmationHeader;

  @NonNull
  public final RecyclerView transferConfirmationList;

  @NonNull
  public final Button transferGoAccountDashboard;

  @NonNull
  public final Button transferGoScheduledActivity;

  @NonNull
  public final Button transferViewScheduledActivity;

  @NonNull
  public final TextView tvSelfDirectedMessage;

  /**
   * The parameter named scrollView receives the LinearLayout found under the confirmation_header
   * id.
   */
  private TransferConfirmationBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout buttonLayout, @NonNull LinearLayout scrollView,
      @NonNull Button makeAnotherTransferButton,
      @NonNull ConfirmationBinding transferConfirmationHeader,
      @NonNull RecyclerView transferConfirmationList, @NonNull Button transferGoAccountDashboard,
      @NonNull Button transferGoScheduledActivity, @NonNull Button transferViewScheduledActivity,
      @NonNull TextView tvSelfDirectedMessage) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.makeAnotherTransferButton = makeAnotherTransferButton;
    this.transferConfirmationHeader = transferConfirmationHeader;
    this.transferConfirmationList = transferConfirmationList;
    this.transferGoAccountDashboard = transferGoAccountDashboard;
    this.transferGoScheduledActivity = transferGoScheduledActivity;
    this.transferViewScheduledActivity = transferViewScheduledActivity;
    this.tvSelfDirectedMessage = tvSelfDirectedMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Creates the screen detached from any parent; the caller attaches the root.
   */
  @NonNull
  public static TransferConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transfer_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.confirmation_header;
      // Despite its name, this local holds the LinearLayout found under confirmation_header; it is
      // checked for presence and then passed to the constructor.
      LinearLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.make_another_transfer;
      Button makeAnotherTransferButton = ViewBindings.findChildViewById(rootView, id);
      if (makeAnotherTransferButton == null) {
        break missingId;
      }

      // Fetched as a plain View because it is only handed to ConfirmationBinding.bind. The null
      // check comes first, so a missing header takes this method's own error path with this id.
      id = R.id.transfer_confirmation_header;
      View transferConfirmationHeader = ViewBindings.findChildViewById(rootView, id);
      if (transferConfirmationHeader == null) {
        break missingId;
      }
      // Any exception thrown inside ConfirmationBinding.bind propagates from here unchanged rather
      // than breaking out of this block.
      ConfirmationBinding binding_transferConfirmationHeader = ConfirmationBinding.bind(transferConfirmationHeader);

      id = R.id.transfer_confirmation_list;
      RecyclerView transferConfirmationList = ViewBindings.findChildViewById(rootView, id);
      if (transferConfirmationList == null) {
        break missingId;
      }

      id = R.id.transfer_go_account_dashboard;
      Button transferGoAccountDashboard = ViewBindings.findChildViewById(rootView, id);
      if (transferGoAccountDashboard == null) {
        break missingId;
      }

      id = R.id.transfer_go_scheduled_activity;
      Button transferGoScheduledActivity = ViewBindings.findChildViewById(rootView, id);
      if (transferGoScheduledActivity == null) {
        break missingId;
      }

      id = R.id.transfer_view_scheduled_activity;
      Button transferViewScheduledActivity = ViewBindings.findChildViewById(rootView, id);
      if (transferViewScheduledActivity == null) {
        break missingId;
      }

      id = R.id.tv_self_directed_message;
      TextView tvSelfDirectedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfDirectedMessage == null) {
        break missingId;
      }

      // The NestedScrollView cast comes only after all lookups, so an incomplete layout reports a
      // missing id before a wrong root type would surface.
      return new TransferConfirmationBinding((NestedScrollView) rootView, buttonLayout, scrollView,
          makeAnotherTransferButton, binding_transferConfirmationHeader, transferConfirmationList,
          transferGoAccountDashboard, transferGoScheduledActivity, transferViewScheduledActivity,
          tvSelfDirectedMessage);
    }
    // id still holds whichever lookup failed, including the header lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
