/*
 * Binds a list row whose layout root is itself a Header, so bind does no child lookup. It casts
 * the root and stores the same object as both rootView and header. Only the three-argument inflate
 * exists.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralevan.MobileBanking.common.Header;
import com.dralevan.zelle.R;

public final class ListItemTokenHeaderBinding implements androidx.viewbinding.ViewBinding {
  private final Header rootView;

  public final Header header;

  private ListItemTokenHeaderBinding(Header rootView, Header header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  public Header getRoot() {
    return rootView;
  }

  public static ListItemTokenHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_token_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemTokenHeaderBinding bind(View rootView) {
    // A null root fails immediately, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a Header.
    Header header = (Header) rootView;

    return new ListItemTokenHeaderBinding((Header) rootView, header);
  }
}
