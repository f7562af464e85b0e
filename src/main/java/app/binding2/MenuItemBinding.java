/*
 * Binds a default menu item row: a RelativeLayout root that holds an image and a title. A row
 * comes from inflate, which builds it from layout_menu_item_default and then calls bind, or from
 * bind on an existing view.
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

public final class MenuItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView image;

  public final TextView title;

  private MenuItemBinding(RelativeLayout rootView, ImageView image,
      RelativeLayout root, TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * If image is missing, bind reports it before checking the root type or the title. If image
   * exists but title does not, the exception names title.
   */
  public static MenuItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A root that is not a RelativeLayout throws
      // ClassCastException only once image has been found.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MenuItemBinding((RelativeLayout) rootView, image, root, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * inflate never attaches the view during inflation. It adds the view to the parent only when
   * attachToParent is true, and then binds the detached or attached root the same way.
   */
  public static MenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_menu_item_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
