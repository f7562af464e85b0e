/*
 * Holds typed references to the views of the fragment_otp_validation layout, so callers need no
 * findViewById. Both inflate overloads build the view tree and pass its root to bind, and a caller
 * may also pass an already inflated root to bind directly. bind checks nine child views in a fixed
 * order and throws at the first absent one, so a returned instance has every public field set. The
 * fields are final, set once by the private constructor, and the binding keeps no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.zelle.R;

/**
 * Each instance belongs to one inflated view tree, and each inflate call yields a new instance
 * with new views.
 */
public final class OtpValidationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button sendVerificationButton;

  @NonNull
  public final Button textMeButton;

  @NonNull
  public final Button deleteTokenButton;

  @NonNull
  public final TextView pendingActivityText;

  @NonNull
  public final TextView ratesApplyText;

  @NonNull
  public final TextView remainingAttemptsText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView verifyPhoneMessageText;

  @NonNull
  public final LinearLayout receiveLayout;

  /**
   * The arguments come in a different order from the field declarations, with receiveLayout
   * seventh. Several share the type TextView or Button, so swapping two of them still compiles and
   * silently wires the wrong view.
   */
  private OtpValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button sendVerificationButton, @NonNull Button textMeButton,
      @NonNull Button deleteTokenButton, @NonNull TextView pendingActivityText,
      @NonNull TextView ratesApplyText, @NonNull LinearLayout receiveLayout,
      @NonNull TextView remainingAttemptsText, @NonNull TextView headerText,
      @NonNull TextView verifyPhoneMessageText) {
    this.rootView = rootView;
    this.sendVerificationButton = sendVerificationButton;
    this.textMeButton = textMeButton;
    this.deleteTokenButton = deleteTokenButton;
    this.pendingActivityText = pendingActivityText;
    this.ratesApplyText = ratesApplyText;
    this.remainingAttemptsText = remainingAttemptsText;
    this.headerText = headerText;
    this.verifyPhoneMessageText = verifyPhoneMessageText;
    this.receiveLayout = receiveLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into layout params
    // and the view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so the inflater uses parent only to build layout
    // params and returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_otp_validation, parent, false);
    if (attachToParent) {
      // Passing true requires a non-null parent, because the root is added here with addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpValidationBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each step stores the id in the shared variable before the lookup, so after a break the
      // variable still names the view that was missing. For example, a layout lacking buttonTextMe
      // breaks out with id equal to R.id.buttonTextMe.
      id = R.id.buttonSendVerification;
      Button sendVerificationButton = ViewBindings.findChildViewById(rootView, id);
      if (sendVerificationButton == null) {
        break missingId;
      }

      id = R.id.buttonTextMe;
      Button textMeButton = ViewBindings.findChildViewById(rootView, id);
      if (textMeButton == null) {
        break missingId;
      }

      id = R.id.deleteToken;
      Button deleteTokenButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteTokenButton == null) {
        break missingId;
      }

      id = R.id.pendingActivity;
      TextView pendingActivityText = ViewBindings.findChildViewById(rootView, id);
      if (pendingActivityText == null) {
        break missingId;
      }

      id = R.id.ratesApply;
      TextView ratesApplyText = ViewBindings.findChildViewById(rootView, id);
      if (ratesApplyText == null) {
        break missingId;
      }

      id = R.id.receive;
      LinearLayout receiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiveLayout == null) {
        break missingId;
      }

      id = R.id.remainingAttempts;
      TextView remainingAttemptsText = ViewBindings.findChildViewById(rootView, id);
      if (remainingAttemptsText == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.textView_verify_phone_message;
      TextView verifyPhoneMessageText = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneMessageText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; this cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new OtpValidationBinding((ConstraintLayout) rootView, sendVerificationButton,
          textMeButton, deleteTokenButton, pendingActivityText, ratesApplyText, receiveLayout,
          remainingAttemptsText, headerText, verifyPhoneMessageText);
    }
    // getResourceName turns the int id into its full resource name, which the exception message
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
