/*
 * Binds listitem_debit_card_hub_manage_card, a ConstraintLayout row holding a lock switch, a
 * manage-card button and a divider view. inflate creates the row detached and hands its root to
 * bind. bind finds the three children by ID in a fixed order and throws on the first one absent.
 * All three are kept as public fields.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.debitcard.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ManageCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat lockCardSwitch;

  @NonNull
  public final Button manageCardLink;

  /**
   * Typed only as View, so any view class may carry list_divider in the layout.
   */
  @NonNull
  public final View listDivider;

  private ManageCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat lockCardSwitch, @NonNull Button manageCardLink,
      @NonNull View listDivider) {
    this.rootView = rootView;
    this.lockCardSwitch = lockCardSwitch;
    this.manageCardLink = manageCardLink;
    this.listDivider = listDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the row its layout params; attaching is a separate step below that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_debit_card_hub_manage_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageCardItemBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out to the error below.
    int id;
    missingId: {
      // Order matters for the error: the switch is checked first, then the button, then the
      // divider.
      id = R.id.card_hub_lock_card_switch;
      // The lookup is generic, so a view with this ID of another class fails with
      // ClassCastException at this assignment, not with the missing-view error.
      SwitchCompat lockCardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lockCardSwitch == null) {
        break missingId;
      }

      id = R.id.card_hub_manage_card_link;
      Button manageCardLink = ViewBindings.findChildViewById(rootView, id);
      if (manageCardLink == null) {
        break missingId;
      }

      id = R.id.list_divider;
      View listDivider = ViewBindings.findChildViewById(rootView, id);
      if (listDivider == null) {
        break missingId;
      }

      // Reached only with all three views found; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ManageCardItemBinding((ConstraintLayout) rootView, lockCardSwitch, manageCardLink,
          listDivider);
    }
    // For an absent divider, the message ends in id/list_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
