/*
 * Turns the bottom_sheet_account_eligibility layout into typed view references. inflate builds the
 * view tree and hands its root to bind, which looks up eight required children by ID and either
 * wraps them in a binding or throws. Callers reach the root through getRoot, and the call button
 * and first five message views through public fields. Lookups run in a fixed order, so the error
 * names the first ID in that order that is absent.
 */
package app.debitcard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.debitcard.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds bottom_sheet_account_eligibility; message6 and title must exist but get no
 * field.
 */
public final class BottomSheetAccountEligibilityBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the same object that was passed to bind, not a child
   * found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button callUsButton;

  @NonNull
  public final TextView message1;

  @NonNull
  public final TextView message2;

  @NonNull
  public final TextView message3;

  @NonNull
  public final TextView message4;

  @NonNull
  public final TextView message5;

  /**
   * Only the call button and messages one to five are stored; the other views are checked, then
   * dropped.
   */
  private BottomSheetAccountEligibilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button callUsButton, @NonNull TextView message1, @NonNull TextView message2,
      @NonNull TextView message3, @NonNull TextView message4, @NonNull TextView message5,
      @NonNull TextView message6, @NonNull TextView title) {
    this.rootView = rootView;
    this.callUsButton = callUsButton;
    this.message1 = message1;
    this.message2 = message2;
    this.message3 = message3;
    this.message4 = message4;
    this.message5 = message5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAccountEligibilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes have no parent to resolve
    // against; use the three-argument form when the sheet's sizing depends on its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAccountEligibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below; passing the
    // parent still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.bottom_sheet_account_eligibility, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAccountEligibilityBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out to the error below.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id holds the ID that failed; for
      // example, if text_message3 is absent, id is R.id.text_message3 when the block exits.
      id = R.id.button_call_us;
      Button callUsButton = ViewBindings.findChildViewById(rootView, id);
      if (callUsButton == null) {
        break missingId;
      }

      id = R.id.text_message1;
      TextView message1 = ViewBindings.findChildViewById(rootView, id);
      if (message1 == null) {
        break missingId;
      }

      id = R.id.text_message2;
      TextView message2 = ViewBindings.findChildViewById(rootView, id);
      if (message2 == null) {
        break missingId;
      }

      id = R.id.text_message3;
      TextView message3 = ViewBindings.findChildViewById(rootView, id);
      if (message3 == null) {
        break missingId;
      }

      id = R.id.text_message4;
      TextView message4 = ViewBindings.findChildViewById(rootView, id);
      if (message4 == null) {
        break missingId;
      }

      id = R.id.text_message5;
      TextView message5 = ViewBindings.findChildViewById(rootView, id);
      if (message5 == null) {
        break missingId;
      }

      id = R.id.text_message6;
      TextView message6 = ViewBindings.findChildViewById(rootView, id);
      if (message6 == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new BottomSheetAccountEligibilityBinding((ConstraintLayout) rootView, callUsButton,
          message1, message2, message3, message4, message5, message6, title);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like id/text_title; it throws Resources.NotFoundException if these resources do not know the
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never yields a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
