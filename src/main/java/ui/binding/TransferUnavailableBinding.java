/*
 * Binds a failure screen with a message and two buttons. inflate builds the tree from the layout
 * resource and hands its root to bind. bind checks the call button, the message and the retry
 * button in that order, builds the instance only if all three are present, and otherwise throws
 * naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransferUnavailableBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind casts its argument to ConstraintLayout after all three lookups
   * pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button transferFailureCallUs;

  @NonNull
  public final Button transferFailureTryAgain;

  /**
   * Takes the message text view along with both buttons but keeps only the buttons. It is private,
   * so instances come only from bind.
   */
  private TransferUnavailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button transferFailureCallUs, @NonNull TextView transferFailureMessage,
      @NonNull Button transferFailureTryAgain) {
    this.rootView = rootView;
    this.transferFailureCallUs = transferFailureCallUs;
    this.transferFailureTryAgain = transferFailureTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated unattached and added by hand when attachToParent is true. That case needs
   * a non-null parent, and the root is attached before bind runs its checks.
   */
  @NonNull
  public static TransferUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transfer_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both buttons are missing, transfer_failure_call_us is reported, because it is checked
   * before the message and the retry button.
   */
  @NonNull
  public static TransferUnavailableBinding bind(@NonNull View rootView) {
    // Each lookup leaves id set so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.transfer_failure_call_us;
      Button transferFailureCallUs = ViewBindings.findChildViewById(rootView, id);
      if (transferFailureCallUs == null) {
        break missingId;
      }

      id = R.id.transfer_failure_message;
      TextView transferFailureMessage = ViewBindings.findChildViewById(rootView, id);
      if (transferFailureMessage == null) {
        break missingId;
      }

      id = R.id.transfer_failure_try_again;
      Button transferFailureTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (transferFailureTryAgain == null) {
        break missingId;
      }

      return new TransferUnavailableBinding((ConstraintLayout) rootView, transferFailureCallUs,
          transferFailureMessage, transferFailureTryAgain);
    }
    // The message carries the resource name of the id that failed, taken from the last value
    // stored in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
