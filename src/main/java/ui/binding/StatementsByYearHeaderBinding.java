/*
 * Wraps a layout whose root is itself a single TextView, so no child lookup happens: bind casts
 * the root and stores the same object as both rootView and text. inflate builds
 * listitem_statements_by_year_list_header and passes it to bind.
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

public final class StatementsByYearHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private StatementsByYearHeaderBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StatementsByYearHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_statements_by_year_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatementsByYearHeaderBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, and casting null would not fail. This check stops a
    // null argument from producing a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here; text and rootView end up as
    // the same object.
    TextView text = (TextView) rootView;

    return new StatementsByYearHeaderBinding((TextView) rootView, text);
  }
}
