/*
 * Binds the listitem_token_enroll_error row, a ConstraintLayout root with name, status and detail
 * text views, a status image, a divider and two ConstraintLayout Group helpers. inflate parses the
 * layout, attaches it on request, and passes the root to bind. bind checks seven children by id,
 * in a fixed order, and throws on the first one that is absent. Four of them are exposed as final
 * fields, including tokenDetailGroup, which is a Group that sets the visibility of the views it
 * references.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.zelle.R;

public final class ListitemTokenEnrollErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tokenDetail;

  /**
   * A Group is a helper that sets visibility on the views it references, so toggling this one
   * shows or hides the detail views together.
   */
  @NonNull
  public final Group tokenDetailGroup;

  @NonNull
  public final TextView tokenName;

  @NonNull
  public final TextView tokenStatus;

  private ListitemTokenEnrollErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tokenDetail, @NonNull Group tokenDetailGroup, @NonNull View tokenDivider,
      @NonNull TextView tokenName, @NonNull TextView tokenStatus, @NonNull Group tokenStatusGroup,
      @NonNull ImageView tokenStatusImage) {
    this.rootView = rootView;
    this.tokenDetail = tokenDetail;
    this.tokenDetailGroup = tokenDetailGroup;
    this.tokenName = tokenName;
    this.tokenStatus = tokenStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemTokenEnrollErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added below only when asked; a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.listitem_token_enroll_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemTokenEnrollErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run detail, detail group, divider, name, status, status group, image; if the
      // divider and the image are both absent, the message names token_divider.
      id = R.id.token_detail;
      TextView tokenDetail = ViewBindings.findChildViewById(rootView, id);
      if (tokenDetail == null) {
        break missingId;
      }

      id = R.id.token_detail_group;
      Group tokenDetailGroup = ViewBindings.findChildViewById(rootView, id);
      if (tokenDetailGroup == null) {
        break missingId;
      }

      id = R.id.token_divider;
      // The divider is typed as a plain View, so any view carrying this id passes the check.
      View tokenDivider = ViewBindings.findChildViewById(rootView, id);
      if (tokenDivider == null) {
        break missingId;
      }

      id = R.id.token_name;
      TextView tokenName = ViewBindings.findChildViewById(rootView, id);
      if (tokenName == null) {
        break missingId;
      }

      id = R.id.token_status;
      TextView tokenStatus = ViewBindings.findChildViewById(rootView, id);
      if (tokenStatus == null) {
        break missingId;
      }

      id = R.id.token_status_group;
      // A Group is found like any other child, so it must sit below rootView in the layout tree.
      Group tokenStatusGroup = ViewBindings.findChildViewById(rootView, id);
      if (tokenStatusGroup == null) {
        break missingId;
      }

      id = R.id.token_status_image;
      ImageView tokenStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (tokenStatusImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root other than ConstraintLayout, even after all
      // seven lookups succeed.
      return new ListitemTokenEnrollErrorBinding((ConstraintLayout) rootView, tokenDetail,
          tokenDetailGroup, tokenDivider, tokenName, tokenStatus, tokenStatusGroup,
          tokenStatusImage);
    }
    // getResourceName maps the id of the failed lookup to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
