/*
 * Binds the fragment_token_interrupt layout: a NestedScrollView root with two buttons and three
 * texts. Both inflate overloads end in bind. bind finds the five children by id and throws, naming
 * the first missing one, so a returned binding has every field set.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.zelle.R;

public final class TokenInterruptBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button chooseTokenButton;

  @NonNull
  public final Button enrollTokenButton;

  @NonNull
  public final TextView enrollTokenText;

  @NonNull
  public final TextView tokenPaymentText;

  @NonNull
  public final TextView tokenPaymentRequestText;

  /**
   * The arguments are two Buttons followed by three TextViews. A swap within either group compiles
   * but binds the wrong widget, so keep this order in step with the constructor call in bind.
   */
  private TokenInterruptBinding(@NonNull NestedScrollView rootView,
      @NonNull Button chooseTokenButton, @NonNull Button enrollTokenButton,
      @NonNull TextView enrollTokenText, @NonNull TextView tokenPaymentText,
      @NonNull TextView tokenPaymentRequestText) {
    this.rootView = rootView;
    this.chooseTokenButton = chooseTokenButton;
    this.enrollTokenButton = enrollTokenButton;
    this.enrollTokenText = enrollTokenText;
    this.tokenPaymentText = tokenPaymentText;
    this.tokenPaymentRequestText = tokenPaymentRequestText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TokenInterruptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TokenInterruptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind casts. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_token_interrupt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TokenInterruptBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the message names the
      // earliest one, e.g. btn_choose_token before btn_enroll_token.
      id = R.id.btn_choose_token;
      Button chooseTokenButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseTokenButton == null) {
        break missingId;
      }

      id = R.id.btn_enroll_token;
      Button enrollTokenButton = ViewBindings.findChildViewById(rootView, id);
      if (enrollTokenButton == null) {
        break missingId;
      }

      id = R.id.tv_enroll_token;
      TextView enrollTokenText = ViewBindings.findChildViewById(rootView, id);
      if (enrollTokenText == null) {
        break missingId;
      }

      id = R.id.tv_token_payment;
      TextView tokenPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (tokenPaymentText == null) {
        break missingId;
      }

      id = R.id.tv_token_payment_request;
      TextView tokenPaymentRequestText = ViewBindings.findChildViewById(rootView, id);
      if (tokenPaymentRequestText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a NestedScrollView makes
      // this cast throw ClassCastException.
      return new TokenInterruptBinding((NestedScrollView) rootView, chooseTokenButton,
          enrollTokenButton, enrollTokenText, tokenPaymentText, tokenPaymentRequestText);
    }
    // id still holds the value set just before the failing lookup, so getResourceName names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
