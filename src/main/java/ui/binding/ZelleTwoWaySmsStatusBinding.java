/*
 * Binds the fragment_zelle_two_way_sms_status layout, rooted at a ConstraintLayout, to three info
 * text lines and two buttons, after also checking for a header text view. bind searches six ids in
 * order, from the header through the view-payment-status button, and throws NullPointerException
 * with the resource name of the first missing one. Both inflate overloads build the tree and then
 * call bind, so a successful result always has all six views present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class ZelleTwoWaySmsStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoLine1;

  @NonNull
  public final TextView infoLine2;

  @NonNull
  public final TextView infoLine3;

  @NonNull
  public final Button resendButton;

  @NonNull
  public final Button viewPaymentStatusButton;

  private ZelleTwoWaySmsStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView header, @NonNull TextView infoLine1, @NonNull TextView infoLine2,
      @NonNull TextView infoLine3, @NonNull Button resendButton,
      @NonNull Button viewPaymentStatusButton) {
    this.rootView = rootView;
    this.infoLine1 = infoLine1;
    this.infoLine2 = infoLine2;
    this.infoLine3 = infoLine3;
    this.resendButton = resendButton;
    this.viewPaymentStatusButton = viewPaymentStatusButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZelleTwoWaySmsStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZelleTwoWaySmsStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false and addView is called only when attachToParent is true, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_zelle_two_way_sms_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZelleTwoWaySmsStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out leaves the missing view's id for the
    // message after the block.
    missingId: {
      id = R.id.sms_status_header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.sms_status_info_1;
      TextView infoLine1 = ViewBindings.findChildViewById(rootView, id);
      if (infoLine1 == null) {
        break missingId;
      }

      id = R.id.sms_status_info_2;
      TextView infoLine2 = ViewBindings.findChildViewById(rootView, id);
      if (infoLine2 == null) {
        break missingId;
      }

      id = R.id.sms_status_info_3;
      TextView infoLine3 = ViewBindings.findChildViewById(rootView, id);
      if (infoLine3 == null) {
        break missingId;
      }

      // The field is named resendButton but its id is sms_status_resend_text; the result is
      // assigned to a Button, so a view with this id must be a Button or a subclass, or the
      // assignment throws ClassCastException.
      id = R.id.sms_status_resend_text;
      Button resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.sms_status_view_payment_status;
      Button viewPaymentStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentStatusButton == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; another root type throws ClassCastException here
      // after all six lookups pass.
      return new ZelleTwoWaySmsStatusBinding((ConstraintLayout) rootView, header, infoLine1,
          infoLine2, infoLine3, resendButton, viewPaymentStatusButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
