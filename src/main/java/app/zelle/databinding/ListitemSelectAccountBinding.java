/*
 * Binds the listitem_select_account row, a LinearLayout root with text views for an account's
 * balance, name and number and a radio button. inflate parses the layout, optionally adds it to
 * the parent, and passes the root to bind. bind must find all four children by id before it builds
 * the binding, and it throws a NullPointerException naming the first one it cannot find. The four
 * views are then reachable through final public fields.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.zelle.R;

public final class ListitemSelectAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountBalance;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final RadioButton radioButtonAccount;

  private ListitemSelectAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountBalance, @NonNull TextView accountName,
      @NonNull TextView accountNumber, @NonNull RadioButton radioButtonAccount) {
    this.rootView = rootView;
    this.accountBalance = accountBalance;
    this.accountName = accountName;
    this.accountNumber = accountNumber;
    this.radioButtonAccount = radioButtonAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment happens in the next step, and only
    // when asked for, which needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_select_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSelectAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Children are checked in the order balance, name, number, radio button; with the first two
      // absent, the message names accountBalance.
      id = R.id.accountBalance;
      TextView accountBalance = ViewBindings.findChildViewById(rootView, id);
      if (accountBalance == null) {
        break missingId;
      }

      id = R.id.accountName;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.accountNumber;
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.radioButtonAccount;
      RadioButton radioButtonAccount = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAccount == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root has another type,
      // even when every child was found.
      return new ListitemSelectAccountBinding((LinearLayout) rootView, accountBalance, accountName,
          accountNumber, radioButtonAccount);
    }
    // Reached only through a break, with id naming the child that was not found below rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
