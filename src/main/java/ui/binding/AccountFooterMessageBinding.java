/*
 * Wraps a layout whose root is a single TextView, so the root and the message field are one and
 * the same view. Both inflate and a direct call to bind finish in bind.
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

public final class AccountFooterMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView message;

  private AccountFooterMessageBinding(@NonNull TextView rootView, @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFooterMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that parent only supplies the root's layout parameters.
    // Attaching is done separately below, so passing true for attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.listitem_account_footer_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFooterMessageBinding bind(@NonNull View rootView) {
    // This explicit check makes a null argument fail with a message naming the parameter, instead
    // of failing later without one.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView textView = (TextView) rootView;

    return new AccountFooterMessageBinding((TextView) rootView, textView);
  }
}
