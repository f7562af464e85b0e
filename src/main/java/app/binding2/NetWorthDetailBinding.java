/*
 * Binds a net worth detail row with a RelativeLayout root, a color image, a title and a
 * description. inflate builds the row from layout_net_worth_detail and then calls bind. bind casts
 * the root first and then requires all three children.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.wealth.R;

public final class NetWorthDetailBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView colorView;

  public final TextView description;

  public final TextView title;

  private NetWorthDetailBinding(RelativeLayout rootView, RelativeLayout root,
      ImageView colorView, TextView description, TextView title) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.description = description;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The three child IDs are checked in the order color_view, description, title. A null result
   * breaks out with id set to the ID that failed, and that ID is named in the exception.
   */
  public static NetWorthDetailBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when children are missing. The constructor receives this one
      // object for both of its root parameters.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.color_view;
      ImageView colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NetWorthDetailBinding(root, root, colorView, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The view is never attached during inflation. It is added to the parent only when
   * attachToParent is true.
   */
  public static NetWorthDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_net_worth_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
