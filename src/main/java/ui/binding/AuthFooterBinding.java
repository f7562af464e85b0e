/*
 * Binds an already inflated footer whose root is a LinearLayout, resolving its six text views once
 * and exposing them as final fields. bind looks up each id in turn and, on the first miss, breaks
 * out to code that names the missing resource and throws; otherwise it builds the binding through
 * the private constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AuthFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewAuthFooterBankName;

  @NonNull
  public final TextView textviewAuthFooterCopyright;

  @NonNull
  public final TextView textviewAuthFooterPrivacy;

  @NonNull
  public final TextView textviewAuthFooterSecurity;

  @NonNull
  public final TextView textviewAuthFooterSeparator;

  @NonNull
  public final TextView textviewAuthFooterYear;

  /**
   * All six parameters are TextViews, so only the argument order in bind ties each id to its
   * field.
   */
  private AuthFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewAuthFooterBankName, @NonNull TextView textviewAuthFooterCopyright,
      @NonNull TextView textviewAuthFooterPrivacy, @NonNull TextView textviewAuthFooterSecurity,
      @NonNull TextView textviewAuthFooterSeparator, @NonNull TextView textviewAuthFooterYear) {
    this.rootView = rootView;
    this.textviewAuthFooterBankName = textviewAuthFooterBankName;
    this.textviewAuthFooterCopyright = textviewAuthFooterCopyright;
    this.textviewAuthFooterPrivacy = textviewAuthFooterPrivacy;
    this.textviewAuthFooterSecurity = textviewAuthFooterSecurity;
    this.textviewAuthFooterSeparator = textviewAuthFooterSeparator;
    this.textviewAuthFooterYear = textviewAuthFooterYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Has no inflate counterpart, so the caller inflates the footer and passes its root here; that
   * root must be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static AuthFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The field name and the id name differ here, so searching the layout for the field's name
      // will not find this view.
      id = R.id.textview_auth_footer_allybank;
      TextView textviewAuthFooterBankName = ViewBindings.findChildViewById(rootView, id);
      if (textviewAuthFooterBankName == null) {
        break missingId;
      }

      id = R.id.textview_auth_footer_copyright;
      TextView textviewAuthFooterCopyright = ViewBindings.findChildViewById(rootView, id);
      if (textviewAuthFooterCopyright == null) {
        break missingId;
      }

      id = R.id.textview_auth_footer_privacy;
      TextView textviewAuthFooterPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textviewAuthFooterPrivacy == null) {
        break missingId;
      }

      id = R.id.textview_auth_footer_security;
      TextView textviewAuthFooterSecurity = ViewBindings.findChildViewById(rootView, id);
      if (textviewAuthFooterSecurity == null) {
        break missingId;
      }

      id = R.id.textview_auth_footer_separator;
      TextView textviewAuthFooterSeparator = ViewBindings.findChildViewById(rootView, id);
      if (textviewAuthFooterSeparator == null) {
        break missingId;
      }

      id = R.id.textview_auth_footer_year;
      TextView textviewAuthFooterYear = ViewBindings.findChildViewById(rootView, id);
      if (textviewAuthFooterYear == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all lookups. A non-ViewGroup root therefore fails
      // as a missing child, while a ViewGroup of another type with every child present fails here
      // with ClassCastException.
      return new AuthFooterBinding((LinearLayout) rootView, textviewAuthFooterBankName,
          textviewAuthFooterCopyright, textviewAuthFooterPrivacy, textviewAuthFooterSecurity,
          textviewAuthFooterSeparator, textviewAuthFooterYear);
    }
    // id still holds the last id tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
