/*
 * Inflates the fragment_welcome layout and wraps its FrameLayout root, giving typed access to the
 * start button. Both inflate overloads end in bind, which looks up every required child by id and
 * throws if any is absent, so a binding only exists once the layout has been checked.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.zelle.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnGetStarted;

  private FragmentWelcomeBinding(@NonNull FrameLayout rootView, @NonNull Button btnGetStarted,
      @NonNull TextView textViewWelcomeFirst) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added by hand, so every path reaches bind
    // the same way; attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // ViewBindings.findChildViewById searches below rootView, not rootView itself, and each lookup
    // stores its id first so the code after the block can report it.
    missingId: {
      id = R.id.btn_get_started;
      Button btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.textView_welcome_first;
      TextView textViewWelcomeFirst = ViewBindings.findChildViewById(rootView, id);
      if (textViewWelcomeFirst == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentWelcomeBinding((FrameLayout) rootView, btnGetStarted,
          textViewWelcomeFirst);
    }
    // Reached only through a break. getResourceName turns the int id into a readable form such as
    // <package>:id/textView_welcome_first when that text view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
