package divider;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of an included divider: a plain view with no children, so only its root is bound.
 */
public final class DividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DividerBinding(rootView);
  }
}
