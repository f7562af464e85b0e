/*
 * Wraps a layout made of a single TextView, which serves both as the root and as the exposed text
 * field. bind checks for null and casts the root. It looks up no children, so no missing-id error
 * can arise.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;

public final class ListFormsInfoTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ListFormsInfoTextBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFormsInfoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_forms_info_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFormsInfoTextBinding bind(@NonNull View rootView) {
    // The explicit check gives a null argument a NullPointerException with the message "rootView",
    // even though the parameter is annotated NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView; after it, text and
    // rootView refer to the same object.
    TextView text = (TextView) rootView;

    return new ListFormsInfoTextBinding((TextView) rootView, text);
  }
}
