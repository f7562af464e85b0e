/*
 * Binds the fragment_rdc_amount layout: a number-pad grid, the text showing the entered amount, a
 * done button and a limit text, all under a ConstraintLayout root. inflate creates the tree and
 * passes it to bind. bind looks up the four children in order and either builds the binding or
 * throws with the name of the first id it could not find. getRoot returns the root the fields were
 * taken from.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRdcAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridView appAmountGridNumberPad;

  @NonNull
  public final TextView appAmountTextViewAmount;

  @NonNull
  public final Button appDepositPrepareButtonDone;

  @NonNull
  public final TextView appLimitCheckTextView;

  /**
   * Called only from bind after all four lookups succeeded, so every stored view is non-null.
   */
  private FragmentRdcAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridView appAmountGridNumberPad, @NonNull TextView appAmountTextViewAmount,
      @NonNull Button appDepositPrepareButtonDone, @NonNull TextView appLimitCheckTextView) {
    this.rootView = rootView;
    this.appAmountGridNumberPad = appAmountGridNumberPad;
    this.appAmountTextViewAmount = appAmountTextViewAmount;
    this.appDepositPrepareButtonDone = appDepositPrepareButtonDone;
    this.appLimitCheckTextView = appLimitCheckTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRdcAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the new root rather than the parent, which
    // bind needs; attaching is done explicitly afterwards.
    View root = inflater.inflate(R.layout.fragment_rdc_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRdcAmountBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. The
    // successful path returns inside the block and never reaches that code.
    missingId: {
      id = R.id.app_amount_grid_number_pad;
      GridView appAmountGridNumberPad = ViewBindings.findChildViewById(rootView, id);
      if (appAmountGridNumberPad == null) {
        break missingId;
      }

      id = R.id.app_amount_text_view_amount;
      TextView appAmountTextViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (appAmountTextViewAmount == null) {
        break missingId;
      }

      id = R.id.app_deposit_prepare_button_done;
      Button appDepositPrepareButtonDone = ViewBindings.findChildViewById(rootView, id);
      if (appDepositPrepareButtonDone == null) {
        break missingId;
      }

      // The R field name copies the layout's id text exactly, mixed case included, so renaming the
      // id in the layout requires the same spelling here.
      id = R.id.app_limit_check_textView;
      TextView appLimitCheckTextView = ViewBindings.findChildViewById(rootView, id);
      if (appLimitCheckTextView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException at this
      // cast.
      return new FragmentRdcAmountBinding((ConstraintLayout) rootView, appAmountGridNumberPad,
          appAmountTextViewAmount, appDepositPrepareButtonDone, appLimitCheckTextView);
    }
    // For example, if the done button were absent, id would hold
    // R.id.app_deposit_prepare_button_done and the message would end in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
