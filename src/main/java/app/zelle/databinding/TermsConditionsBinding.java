/*
 * Binds the fragment_terms_conditions layout: a ScrollView root with an agree button and a message
 * body text, both looked up by id in bind. Either inflate overload reaches bind, and a missing
 * child throws before any binding exists.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.zelle.R;

public final class TermsConditionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final TextView messageBodyText;

  private TermsConditionsBinding(@NonNull ScrollView rootView, @NonNull Button agreeButton,
      @NonNull TextView messageBodyText) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.messageBodyText = messageBodyText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root, which bind needs. The
    // optional attach below requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_terms_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsConditionsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button_agree;
      // The button is checked first, so a layout missing both views reports button_agree.
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.message_body;
      TextView messageBodyText = ViewBindings.findChildViewById(rootView, id);
      if (messageBodyText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a ScrollView.
      return new TermsConditionsBinding((ScrollView) rootView, agreeButton, messageBodyText);
    }
    // The id left in the variable after the break is turned into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
