/*
 * Binds a one-view layout whose root is itself the TextView, so rootView and text refer to the
 * same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralevan.MobileBanking.R;

import java.util.Objects;

public final class NoStatementsItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private NoStatementsItemBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoStatementsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params, with attachment left off,
    // and the view is added explicitly afterwards. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.listitem_no_statements_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoStatementsItemBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // No child lookup is needed because the root is the only view. A root that is not a TextView
    // throws ClassCastException here.
    TextView text = (TextView) rootView;

    return new NoStatementsItemBinding(text, text);
  }
}
