/*
 * Binds a layout whose root view is itself the TextInputLayout, so there are no children to look
 * up. bind checks for a null argument and casts, and both the root and inputLayout refer to that
 * same view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.MobileBanking.R;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBinding;

public final class CategorySpinnerBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputLayout inputLayout;

  private CategorySpinnerBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorySpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_forms_category_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategorySpinnerBinding bind(@NonNull View rootView) {
    // The NonNull annotation does not stop a null at run time, so this check gives a plain
    // NullPointerException before the cast would.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and inputLayout are the same object; a root of any other type fails here with
    // ClassCastException instead of a missing-id error.
    TextInputLayout inputLayout = (TextInputLayout) rootView;

    return new CategorySpinnerBinding((TextInputLayout) rootView, inputLayout);
  }
}
