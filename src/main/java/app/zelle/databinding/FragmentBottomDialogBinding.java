/*
 * Gives typed access to a LinearLayout-rooted layout. bind looks up three text views by id and
 * keeps the email and mobile number views as fields. The header must also be present for bind to
 * succeed, and any absent id aborts with a NullPointerException that names it.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralevan.zelle.R;

public final class FragmentBottomDialogBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final TextView emailAddressText;

  public final TextView mobileNumberText;

  private FragmentBottomDialogBinding(LinearLayout rootView,
      TextView emailAddressText, TextView headerText,
      TextView mobileNumberText2) {
    this.rootView = rootView;
    this.emailAddressText = emailAddressText;
    mobileNumberText = mobileNumberText2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentBottomDialogBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  public static FragmentBottomDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters based on parent without attaching
    // it.
    View root = inflater.inflate(R.layout.fragment_botton_dialog, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBottomDialogBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.emailAddress2;
      TextView emailAddressText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailAddressText == null) {
        break missingId;
      }

      id = R.id.header;
      TextView headerText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.mobileNumber2;
      TextView mobileNumberText2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberText2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentBottomDialogBinding((LinearLayout) rootView, emailAddressText, headerText,
          mobileNumberText2);
    }
    // Example: with emailAddress2 present but header absent, the break happens while id is
    // R.id.header, so header's full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
