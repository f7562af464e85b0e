/*
 * Gives typed access to the views of the fragment_add_token layout under a ConstraintLayout root.
 * inflate builds the tree, and bind pulls out the title, the text input field, its surrounding
 * TextInputLayout and the submit button. bind checks them in that order and stops at the first
 * absent one, so a constructed instance always holds all four.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.zelle.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAddTokenBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView addTokenTitle;

  public final TextInputEditText emailOrPhone;

  public final TextInputLayout emailPhoneTextInputLayout;

  public final Button submitTokenBtn;

  private FragmentAddTokenBinding(ConstraintLayout rootView,
      TextView addTokenTitle, TextInputEditText emailOrPhone,
      TextInputLayout emailPhoneTextInputLayout, Button submitTokenBtn) {
    this.rootView = rootView;
    this.addTokenTitle = addTokenTitle;
    this.emailOrPhone = emailOrPhone;
    this.emailPhoneTextInputLayout = emailPhoneTextInputLayout;
    this.submitTokenBtn = submitTokenBtn;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentAddTokenBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  public static FragmentAddTokenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root's layout parameters can be built from it; the false flag
    // keeps the inflater from adding the view itself.
    View root = inflater.inflate(R.layout.fragment_add_token, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAddTokenBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.addTokenTitle;
      TextView addTokenTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addTokenTitle == null) {
        break missingId;
      }

      id = R.id.emailOrPhone;
      // findChildViewById returns its match cast to the assigned variable's type. A view of
      // another class under this id therefore fails with ClassCastException instead of yielding
      // null.
      TextInputEditText emailOrPhone = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailOrPhone == null) {
        break missingId;
      }

      id = R.id.email_phone_text_input_layout;
      TextInputLayout emailPhoneTextInputLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailPhoneTextInputLayout == null) {
        break missingId;
      }

      id = R.id.submit_token_btn;
      Button submitTokenBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (submitTokenBtn == null) {
        break missingId;
      }

      return new FragmentAddTokenBinding((ConstraintLayout) rootView, addTokenTitle, emailOrPhone,
          emailPhoneTextInputLayout, submitTokenBtn);
    }
    // If both emailOrPhone and the input layout are absent, only emailOrPhone is named, because
    // the lookup stops at the first failure and id keeps that value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
