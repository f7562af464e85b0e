/*
 * Binds the fragment_token_enrolled layout, a ConstraintLayout with an already-enrolled message
 * and two choice buttons exposed as public fields. bind looks up four children by id in order and
 * throws a NullPointerException naming the first one absent. A binding is therefore built only
 * when the layout has all four.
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

/**
 * Instances come only from bind because the constructor is private, and the fields never change
 * after construction.
 */
public final class TokenEnrolledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alreadyEnrolledText;

  @NonNull
  public final Button noThanksButton;

  @NonNull
  public final Button yesContinueButton;

  private TokenEnrolledBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alreadyEnrolledText, @NonNull Button noThanksButton,
      @NonNull Button yesContinueButton, @NonNull TextView paymentsToBankText) {
    this.rootView = rootView;
    this.alreadyEnrolledText = alreadyEnrolledText;
    this.noThanksButton = noThanksButton;
    this.yesContinueButton = yesContinueButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TokenEnrolledBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout attributes are dropped and it is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TokenEnrolledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, not the parent. Attaching happens below
    // only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_token_enrolled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TokenEnrolledBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.alreadyEnrolled;
      TextView alreadyEnrolledText = ViewBindings.findChildViewById(rootView, id);
      if (alreadyEnrolledText == null) {
        break missingId;
      }

      id = R.id.buttonNoThanks;
      // Both buttons are of type Button, so their lookup order and constructor arguments must stay
      // aligned or the two fields swap silently.
      Button noThanksButton = ViewBindings.findChildViewById(rootView, id);
      if (noThanksButton == null) {
        break missingId;
      }

      id = R.id.buttonYesContinue;
      Button yesContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (yesContinueButton == null) {
        break missingId;
      }

      id = R.id.paymentsToAlly;
      TextView paymentsToBankText = ViewBindings.findChildViewById(rootView, id);
      if (paymentsToBankText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout root has a different
      // class.
      return new TokenEnrolledBinding((ConstraintLayout) rootView, alreadyEnrolledText,
          noThanksButton, yesContinueButton, paymentsToBankText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
