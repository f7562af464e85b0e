/*
 * Gives typed access to the views of the fragment_pending_payments layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and pass the root to bind. bind finds
 * ten child views by id in a fixed order and throws a NullPointerException naming the first one it
 * cannot find. A binding is returned only when every public field is populated, so callers need no
 * null checks. Header is a custom view type, looked up the same way as the platform widgets.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.common.Header;
import com.dralevan.zelle.R;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class PendingPaymentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addAnotherTokenButton;

  @NonNull
  public final Button backToProfileButton;

  @NonNull
  public final TextView noPendingText;

  @NonNull
  public final Header paymentFromHeader;

  @NonNull
  public final TextView pendingFooterText;

  @NonNull
  public final RecyclerView pendingPaymentsList;

  @NonNull
  public final Button sendRequestMoneyButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final Button viewSendMoneyAndPendingsButton;

  @NonNull
  public final Button viewZelleActivityButton;

  /**
   * The parameter order must match the call in bind. Eight of the ten views share the Button or
   * TextView type, so an ordering slip compiles without error.
   */
  private PendingPaymentsBinding(@NonNull LinearLayout rootView,
      @NonNull Button addAnotherTokenButton, @NonNull Button backToProfileButton,
      @NonNull TextView noPendingText, @NonNull Header paymentFromHeader,
      @NonNull TextView pendingFooterText, @NonNull RecyclerView pendingPaymentsList,
      @NonNull Button sendRequestMoneyButton, @NonNull TextView headerText,
      @NonNull Button viewSendMoneyAndPendingsButton, @NonNull Button viewZelleActivityButton) {
    this.rootView = rootView;
    this.addAnotherTokenButton = addAnotherTokenButton;
    this.backToProfileButton = backToProfileButton;
    this.noPendingText = noPendingText;
    this.paymentFromHeader = paymentFromHeader;
    this.pendingFooterText = pendingFooterText;
    this.pendingPaymentsList = pendingPaymentsList;
    this.sendRequestMoneyButton = sendRequestMoneyButton;
    this.headerText = headerText;
    this.viewSendMoneyAndPendingsButton = viewSendMoneyAndPendingsButton;
    this.viewZelleActivityButton = viewZelleActivityButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout attributes are not turned into layout params
    // and the caller must attach the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, and attaching is done by hand below only when asked. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_pending_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingPaymentsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.addAnotherToken;
      Button addAnotherTokenButton = ViewBindings.findChildViewById(rootView, id);
      if (addAnotherTokenButton == null) {
        break missingId;
      }

      id = R.id.backToProfile;
      Button backToProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (backToProfileButton == null) {
        break missingId;
      }

      id = R.id.noPending;
      TextView noPendingText = ViewBindings.findChildViewById(rootView, id);
      if (noPendingText == null) {
        break missingId;
      }

      id = R.id.paymentFrom;
      // findChildViewById is generic, so the result is cast to Header at this assignment. A view
      // with this id but of another class throws ClassCastException instead of taking the
      // missing-view path.
      Header paymentFromHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentFromHeader == null) {
        break missingId;
      }

      id = R.id.pendingFooter;
      TextView pendingFooterText = ViewBindings.findChildViewById(rootView, id);
      if (pendingFooterText == null) {
        break missingId;
      }

      id = R.id.pendingPaymentsList;
      RecyclerView pendingPaymentsList = ViewBindings.findChildViewById(rootView, id);
      if (pendingPaymentsList == null) {
        break missingId;
      }

      id = R.id.sendRequestMoney;
      Button sendRequestMoneyButton = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestMoneyButton == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.viewSendMoneyAndPendings;
      Button viewSendMoneyAndPendingsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewSendMoneyAndPendingsButton == null) {
        break missingId;
      }

      id = R.id.viewZelleActivity;
      Button viewZelleActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (viewZelleActivityButton == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast to LinearLayout throws
      // ClassCastException if the layout root has another type.
      return new PendingPaymentsBinding((LinearLayout) rootView, addAnotherTokenButton,
          backToProfileButton, noPendingText, paymentFromHeader, pendingFooterText,
          pendingPaymentsList, sendRequestMoneyButton, headerText, viewSendMoneyAndPendingsButton,
          viewZelleActivityButton);
    }
    // For example, if only sendRequestMoney is absent, id still holds R.id.sendRequestMoney from
    // that step, and getResourceName turns it into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
