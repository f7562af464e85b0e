/*
 * Wraps a view that must be a LinearLayout. bind rejects null explicitly, the cast fails for any
 * other type, and no child views are looked up.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This single cast supplies both constructor arguments.
    LinearLayout layout = (LinearLayout) rootView;

    return new EmptyLayoutBinding(layout, layout);
  }
}
