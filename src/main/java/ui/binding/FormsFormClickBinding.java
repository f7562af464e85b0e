/*
 * Wraps a layout whose root view is itself one TextView and exposes that view both as the root and
 * as text. It can be reached two ways: by inflating the layout, which then binds it, or by binding
 * a view that is already inflated.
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

public final class FormsFormClickBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private FormsFormClickBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormsFormClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is left false, so the inflater can build the root's
    // layout params from the parent. The attach, if wanted, is done by the next step.
    View root = inflater.inflate(R.layout.list_forms_form_click, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormsFormClickBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the text view. A root of any other type throws
    // ClassCastException here.
    TextView text = (TextView) rootView;

    return new FormsFormClickBinding((TextView) rootView, text);
  }
}
