/*
 * Binds the listitem_pending_payments row, a RelativeLayout root holding a circleIcon container
 * and text views for amount, initials and name. inflate parses the layout with the parent's layout
 * params, optionally attaches it, and then hands the root to bind. bind looks up each required
 * child by id in a fixed order and throws on the first one that is absent. The three text views
 * are kept as final fields set once in the private constructor.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.zelle.R;

public final class ListitemPendingPaymentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pendingAmount;

  @NonNull
  public final TextView pendingInitials;

  @NonNull
  public final TextView pendingName;

  private ListitemPendingPaymentsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout circleIcon,
      @NonNull TextView pendingAmount, @NonNull TextView pendingInitials,
      @NonNull TextView pendingName) {
    this.rootView = rootView;
    this.pendingAmount = pendingAmount;
    this.pendingInitials = pendingInitials;
    this.pendingName = pendingName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemPendingPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards keeps the parent's layout
    // params; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_pending_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemPendingPaymentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // rootLayout is the root itself cast, not a lookup, so it can never be missing; a root that
      // is not a RelativeLayout throws ClassCastException here before any child is searched.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // Lookups run in this order, so if circleIcon and pendingName are both absent, the exception
      // names circleIcon.
      id = R.id.circleIcon;
      RelativeLayout circleIcon = ViewBindings.findChildViewById(rootView, id);
      if (circleIcon == null) {
        break missingId;
      }

      id = R.id.pendingAmount;
      TextView pendingAmount = ViewBindings.findChildViewById(rootView, id);
      if (pendingAmount == null) {
        break missingId;
      }

      id = R.id.pendingInitials;
      TextView pendingInitials = ViewBindings.findChildViewById(rootView, id);
      if (pendingInitials == null) {
        break missingId;
      }

      id = R.id.pendingName;
      TextView pendingName = ViewBindings.findChildViewById(rootView, id);
      if (pendingName == null) {
        break missingId;
      }

      return new ListitemPendingPaymentsBinding((RelativeLayout) rootView, rootLayout,
          circleIcon, pendingAmount, pendingInitials, pendingName);
    }
    // id still holds the value set just before the failed lookup, and getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
