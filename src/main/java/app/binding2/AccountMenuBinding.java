/*
 * Binds the account dropdown menu layout, whose root is a RelativeLayout, and exposes the masked
 * account number and the name/number text views. A caller either calls inflate, which builds the
 * tree and then calls bind, or calls bind on a view it already has. bind checks each required
 * child before it constructs anything, so a binding it returns never holds a null view field.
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

public final class AccountMenuBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView accountNumberMasked;

  public final TextView textviewAccountNameNumber;

  private AccountMenuBinding(RelativeLayout rootView, ImageView accountImage,
      TextView accountNumberMasked, RelativeLayout rootLayout1,
      TextView textviewAccountNameNumber) {
    this.rootView = rootView;
    this.accountNumberMasked = accountNumberMasked;
    this.textviewAccountNameNumber = textviewAccountNameNumber;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Each required ID is stored in id before its lookup. When a lookup returns null, the break
   * leaves the labeled block with id still set to that ID. For example, if account_image is found
   * but account_number_masked is not, the exception names account_number_masked. The root cast
   * throws ClassCastException only if the first two lookups succeed and the root is not a
   * RelativeLayout.
   */
  public static AccountMenuBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.account_image;
      ImageView accountImage = ViewBindings.findChildViewById(rootView, id);
      if (accountImage == null) {
        break missingId;
      }

      id = R.id.account_number_masked;
      TextView accountNumberMasked = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberMasked == null) {
        break missingId;
      }

      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.textview_account_name_number;
      TextView textviewAccountNameNumber = ViewBindings.findChildViewById(rootView, id);
      if (textviewAccountNameNumber == null) {
        break missingId;
      }

      return new AccountMenuBinding((RelativeLayout) rootView, accountImage, accountNumberMasked,
          rootLayout, textviewAccountNameNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The parent is passed to inflate with attachToRoot false, so it can supply layout params
   * without adopting the view. Attaching happens through addView only when requested, and that
   * call fails if the parent is null.
   */
  public static AccountMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_menu_account_dropdwn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
