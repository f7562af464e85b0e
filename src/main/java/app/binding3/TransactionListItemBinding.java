/*
 * Binds a transaction row: a FrameLayout holding amount, date and description text views. inflate
 * creates the row from its layout resource, and bind resolves the three texts and throws if any is
 * absent, so a returned binding always has all three.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.velrerio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransactionListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  private TransactionListItemBinding(@NonNull FrameLayout rootView, @NonNull TextView amount,
      @NonNull TextView date, @NonNull TextView description) {
    this.rootView = rootView;
    this.amount = amount;
    this.date = date;
    this.description = description;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the row layout parameters from that parent while
    // still returning the row itself, which is what bind needs.
    View root = inflater.inflate(R.layout.stk_listitem_transaction, parent, false);
    // A true attachToParent needs a non-null parent, because the row is added to it with addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionListItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the lookup that failed.
    int id;
    // The order is amount, date, description, so a row missing both date and description reports
    // date.
    missingId: {
      id = R.id.amount;
      TextView amount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException here.
      return new TransactionListItemBinding((FrameLayout) rootView, amount, date, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
