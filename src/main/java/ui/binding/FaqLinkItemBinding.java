/*
 * Binds the listitem_accounts_faq_link layout, whose root is itself the only view: the TextView
 * root doubles as linkText, so both fields refer to the same object.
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

public final class FaqLinkItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView linkText;

  private FaqLinkItemBinding(@NonNull TextView rootView, @NonNull TextView linkText) {
    this.rootView = rootView;
    this.linkText = linkText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument overload exists; pass null and false to inflate without a parent.
   */
  @NonNull
  public static FaqLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_accounts_faq_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqLinkItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only validation; the cast below throws
    // ClassCastException if the root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView linkText = (TextView) rootView;
    return new FaqLinkItemBinding((TextView) rootView, linkText);
  }
}
