/*
 * Turns the goal-editing layout into a binding. Its fields expose the amount and date switches,
 * the two input rows as Groups, the amount and date inputs, the amount text view and the delete
 * and update buttons. inflate creates the tree from stk_fragment_edit_bucket_goal and passes it to
 * bind, which is also the entry point for a root inflated elsewhere. bind walks nineteen child IDs
 * in a fixed order and aborts at the first absent one with an exception naming it. Only a complete
 * set of views reaches the constructor.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.api.velrerio.view.ClearableAmountEditText;
import com.dralevan.velrerio.R;

/**
 * Binds the edit-goal layout, which must have a ConstraintLayout root. It requires twenty views
 * but keeps only nine of them as fields. The dividers, the texts, the header and the two target
 * layouts are checked only for being present.
 */
public final class EditBucketGoalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group amountInputRow;

  @NonNull
  public final Group dateInputRow;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final SwitchCompat goalAmountSwitch;

  @NonNull
  public final SwitchCompat goalDateSwitch;

  /**
   * The one input with a custom type; targetDateInput below is a plain TextView, so the two inputs
   * offer different APIs.
   */
  @NonNull
  public final ClearableAmountEditText targetAmountInput;

  @NonNull
  public final TextView targetAmountTextView;

  /**
   * Typed only as TextView, so any EditText behaviour would need a cast that this binding does not
   * make.
   */
  @NonNull
  public final TextView targetDateInput;

  @NonNull
  public final Button updateButton;

  /**
   * Private and called only from bind after every argument has passed its null check. It receives
   * all nineteen children but assigns nine, so the others are not reachable once it returns.
   */
  private EditBucketGoalBinding(@NonNull ConstraintLayout rootView, @NonNull View amountDivider1,
      @NonNull View amountDivider2, @NonNull Group amountInputRow,
      @NonNull TextView amountText, @NonNull View dateDivider1, @NonNull View dateDivider2,
      @NonNull Group dateInputRow, @NonNull TextView dateText, @NonNull Button deleteButton,
      @NonNull TextView editBucketGoalHeader, @NonNull SwitchCompat goalAmountSwitch,
      @NonNull SwitchCompat goalDateSwitch, @NonNull ClearableAmountEditText targetAmountInput,
      @NonNull ConstraintLayout targetAmountLayout, @NonNull TextView targetAmountTextView,
      @NonNull TextView targetDateInput, @NonNull ConstraintLayout targetDateLayout,
      @NonNull TextView targetDateTextView, @NonNull Button updateButton) {
    this.rootView = rootView;
    this.amountInputRow = amountInputRow;
    this.dateInputRow = dateInputRow;
    this.deleteButton = deleteButton;
    this.goalAmountSwitch = goalAmountSwitch;
    this.goalDateSwitch = goalDateSwitch;
    this.targetAmountInput = targetAmountInput;
    this.targetAmountTextView = targetAmountTextView;
    this.targetDateInput = targetDateInput;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBucketGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout parameters from any container; attaching it
    // later requires supplying them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditBucketGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself instead of the parent, which
    // is the view bind expects as rootView.
    View root = inflater.inflate(R.layout.stk_fragment_edit_bucket_goal, parent, false);
    if (attachToParent) {
      // Runs only after inflation has finished, so bind is applied to the same root whether or not
      // it was attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBucketGoalBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so at any break id names the view that was not found.
    // For example, if edit_goal_date_switch is absent, the eleven earlier lookups succeed and the
    // message names that ID.
    missingId: {
      id = R.id.amount_divider1;
      // Declared as plain View, so any view class under this ID passes; the typed lookups below
      // also cast, and they throw ClassCastException on a type mismatch.
      View amountDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (amountDivider1 == null) {
        break missingId;
      }

      id = R.id.amount_divider2;
      View amountDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (amountDivider2 == null) {
        break missingId;
      }

      id = R.id.amount_input_row;
      Group amountInputRow = ViewBindings.findChildViewById(rootView, id);
      if (amountInputRow == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.date_divider1;
      View dateDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (dateDivider1 == null) {
        break missingId;
      }

      id = R.id.date_divider2;
      View dateDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (dateDivider2 == null) {
        break missingId;
      }

      id = R.id.date_input_row;
      Group dateInputRow = ViewBindings.findChildViewById(rootView, id);
      if (dateInputRow == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edit_bucket_goal_header;
      TextView editBucketGoalHeader = ViewBindings.findChildViewById(rootView, id);
      if (editBucketGoalHeader == null) {
        break missingId;
      }

      id = R.id.edit_goal_amount_switch;
      SwitchCompat goalAmountSwitch = ViewBindings.findChildViewById(rootView, id);
      if (goalAmountSwitch == null) {
        break missingId;
      }

      id = R.id.edit_goal_date_switch;
      SwitchCompat goalDateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (goalDateSwitch == null) {
        break missingId;
      }

      id = R.id.target_amount_input;
      ClearableAmountEditText targetAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (targetAmountInput == null) {
        break missingId;
      }

      id = R.id.target_amount_layout;
      // The search reaches nested descendants of rootView, so views inside these inner layouts,
      // such as the inputs, are found from the root directly.
      ConstraintLayout targetAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetAmountLayout == null) {
        break missingId;
      }

      id = R.id.target_amount_textview;
      TextView targetAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (targetAmountTextView == null) {
        break missingId;
      }

      id = R.id.target_date_input;
      TextView targetDateInput = ViewBindings.findChildViewById(rootView, id);
      if (targetDateInput == null) {
        break missingId;
      }

      id = R.id.target_date_layout;
      ConstraintLayout targetDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetDateLayout == null) {
        break missingId;
      }

      id = R.id.target_date_textview;
      TextView targetDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (targetDateTextView == null) {
        break missingId;
      }

      id = R.id.update_button;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // all nineteen children exist.
      return new EditBucketGoalBinding((ConstraintLayout) rootView, amountDivider1, amountDivider2,
          amountInputRow, amountText, dateDivider1, dateDivider2, dateInputRow, dateText,
          deleteButton, editBucketGoalHeader, goalAmountSwitch, goalDateSwitch, targetAmountInput,
          targetAmountLayout, targetAmountTextView, targetDateInput, targetDateLayout,
          targetDateTextView, updateButton);
    }
    // Reached only via a break. getResourceName turns the numeric ID into a package:id/name string
    // so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
