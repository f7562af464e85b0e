/*
 * Binds the fragment_zelle_sms_ineligible layout: a ConstraintLayout containing a call-us button
 * and two message texts. Callers inflate it, with or without a parent, or bind an existing root.
 * bind requires all three children and throws naming the first one absent, while the binding
 * exposes only the button and the root.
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

public final class FragmentZelleSmsIneligibleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button smsIneligibleCallUs;

  /**
   * Receives both message texts from bind, which has already verified them, but stores only the
   * button as a field.
   */
  private FragmentZelleSmsIneligibleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button smsIneligibleCallUs, @NonNull TextView smsIneligibleMessage1,
      @NonNull TextView smsIneligibleMessage2) {
    this.rootView = rootView;
    this.smsIneligibleCallUs = smsIneligibleCallUs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZelleSmsIneligibleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no parent layout
    // parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZelleSmsIneligibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new view for bind; attaching inside the inflater would return
    // the parent instead.
    View root = inflater.inflate(R.layout.fragment_zelle_sms_ineligible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZelleSmsIneligibleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // If a lookup returns null, the break skips the constructor call, and id still names the view
    // that failed.
    missingId: {
      id = R.id.sms_ineligible_call_us;
      Button smsIneligibleCallUs = ViewBindings.findChildViewById(rootView, id);
      if (smsIneligibleCallUs == null) {
        break missingId;
      }

      id = R.id.sms_ineligible_message1;
      TextView smsIneligibleMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (smsIneligibleMessage1 == null) {
        break missingId;
      }

      id = R.id.sms_ineligible_message2;
      TextView smsIneligibleMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (smsIneligibleMessage2 == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or this cast throws ClassCastException.
      return new FragmentZelleSmsIneligibleBinding((ConstraintLayout) rootView,
          smsIneligibleCallUs, smsIneligibleMessage1, smsIneligibleMessage2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
