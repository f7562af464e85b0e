/*
 * Binds the fragment_verify_code layout, a ConstraintLayout holding a text input layout, an edit
 * text, two buttons and some texts. The inflate overloads build the view tree and hand its root to
 * bind. bind looks up seven children by id in order and throws a NullPointerException naming the
 * first one missing. Only a binding with every public field filled is returned.
 */
package app.zelle.databinding;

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

import com.dralevan.zelle.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * TextInputLayout and TextInputEditText come from the Material Components library and are found by
 * id like the platform widgets.
 */
public final class VerifyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout otpCodeLayout;

  @NonNull
  public final Button resendCodeButton;

  @NonNull
  public final TextView tokenNameText;

  @NonNull
  public final TextInputEditText verificationEditText;

  @NonNull
  public final Button verifyButton;

  @NonNull
  public final TextView verifyOtpTitleText;

  private VerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView codeWillExpireText, @NonNull TextInputLayout otpCodeLayout,
      @NonNull Button resendCodeButton, @NonNull TextView tokenNameText,
      @NonNull TextInputEditText verificationEditText, @NonNull Button verifyButton,
      @NonNull TextView verifyOtpTitleText) {
    this.rootView = rootView;
    this.otpCodeLayout = otpCodeLayout;
    this.resendCodeButton = resendCodeButton;
    this.tokenNameText = tokenNameText;
    this.verificationEditText = verificationEditText;
    this.verifyButton = verifyButton;
    this.verifyOtpTitleText = verifyOtpTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root itself. The manual attach below
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyCodeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.codeWillExpire;
      TextView codeWillExpireText = ViewBindings.findChildViewById(rootView, id);
      if (codeWillExpireText == null) {
        break missingId;
      }

      id = R.id.otpCodeLayout;
      // The generic lookup casts at this assignment, so a view with this id but of another class
      // throws ClassCastException instead of taking the missing-view path.
      TextInputLayout otpCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpCodeLayout == null) {
        break missingId;
      }

      id = R.id.resendCode;
      Button resendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeButton == null) {
        break missingId;
      }

      id = R.id.tokenName;
      TextView tokenNameText = ViewBindings.findChildViewById(rootView, id);
      if (tokenNameText == null) {
        break missingId;
      }

      id = R.id.verification_editText;
      // The edit text is found by its own id, independently of otpCodeLayout.
      TextInputEditText verificationEditText = ViewBindings.findChildViewById(rootView, id);
      if (verificationEditText == null) {
        break missingId;
      }

      id = R.id.verifyButton;
      Button verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.verifyOtpTitle;
      TextView verifyOtpTitleText = ViewBindings.findChildViewById(rootView, id);
      if (verifyOtpTitleText == null) {
        break missingId;
      }

      // Arguments must follow the constructor order. resendCodeButton and verifyButton share a
      // type, as do several TextViews, so an ordering slip compiles. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new VerifyCodeBinding((ConstraintLayout) rootView, codeWillExpireText, otpCodeLayout,
          resendCodeButton, tokenNameText, verificationEditText, verifyButton, verifyOtpTitleText);
    }
    // The id left from the failed step becomes its full resource name, e.g. R.id.verifyButton when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
