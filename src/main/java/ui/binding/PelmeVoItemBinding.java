/*
 * Inflates or binds a selectable account row: a ConstraintLayout root with the same label and
 * name-and-number text views as the confirm row, plus an ImageView under the account_selection id.
 * bind finds the three children in order and either constructs the binding or throws, naming the
 * first id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PelmeVoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountLabel;

  @NonNull
  public final TextView accountNameNumber;

  @NonNull
  public final ImageView accountSelection;

  private PelmeVoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountLabel, @NonNull TextView accountNameNumber,
      @NonNull ImageView accountSelection) {
    this.rootView = rootView;
    this.accountLabel = accountLabel;
    this.accountNameNumber = accountNameNumber;
    this.accountSelection = accountSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PelmeVoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters at this point; the row is added
    // to it afterwards, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_account_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PelmeVoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.account_label;
      TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.account_name_number;
      TextView accountNameNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNameNumber == null) {
        break missingId;
      }

      // A view under this id that is not an ImageView fails with ClassCastException at this
      // assignment instead of taking the missing-view path.
      id = R.id.account_selection;
      ImageView accountSelection = ViewBindings.findChildViewById(rootView, id);
      if (accountSelection == null) {
        break missingId;
      }

      return new PelmeVoItemBinding((ConstraintLayout) rootView, accountLabel,
          accountNameNumber, accountSelection);
    }
    // The resource name, not the raw integer, goes into the message so the failure is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
