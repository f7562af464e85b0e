/*
 * Binds the listitem_token_footer_enrolled row, a ConstraintLayout root with two text views, one
 * for adding a new token and one for the enrolled footer. inflate parses the layout, attaches it
 * on request, and calls bind. bind finds both children by id in a fixed order and throws on the
 * first one that is missing, so a returned binding always holds both views as final fields.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.zelle.R;

public final class ListitemTokenFooterEnrolledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tokenAddNew;

  @NonNull
  public final TextView tokenFooterEnrolled;

  private ListitemTokenFooterEnrolledBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tokenAddNew, @NonNull TextView tokenFooterEnrolled) {
    this.rootView = rootView;
    this.tokenAddNew = tokenAddNew;
    this.tokenFooterEnrolled = tokenFooterEnrolled;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemTokenFooterEnrolledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does it when the flag is true, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.listitem_token_footer_enrolled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemTokenFooterEnrolledBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // token_add_new is checked before token_footer_enrolled, so with both absent, the message
      // names token_add_new.
      id = R.id.token_add_new;
      TextView tokenAddNew = ViewBindings.findChildViewById(rootView, id);
      if (tokenAddNew == null) {
        break missingId;
      }

      id = R.id.token_footer_enrolled;
      TextView tokenFooterEnrolled = ViewBindings.findChildViewById(rootView, id);
      if (tokenFooterEnrolled == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new ListitemTokenFooterEnrolledBinding((ConstraintLayout) rootView, tokenAddNew,
          tokenFooterEnrolled);
    }
    // getResourceName turns the id of the failed lookup into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
