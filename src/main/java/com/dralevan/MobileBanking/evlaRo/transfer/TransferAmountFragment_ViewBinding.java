/*
 * Wires TransferAmountFragment's annotated fields and its done-button click to views in the
 * inflated layout, and undoes that wiring on unbind. Each lookup is required, so a missing or
 * wrong-typed view fails at bind time instead of leaving a null field.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment_ViewBinding;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class TransferAmountFragment_ViewBinding extends EvlaRoBaseFragment_ViewBinding {
  private TransferAmountFragment target;

  /**
   * Held apart from the target so unbind can still remove the click listener after the fragment's
   * fields are nulled.
   */
  private View doneButtonView;

  public TransferAmountFragment_ViewBinding(final TransferAmountFragment target, View view) {
    super(target, view);

    this.target = target;

    target.mAmountTextView = Utils.findRequiredViewAsType(view, R.id.txt_amount, "field 'mAmountTextView'", TextView.class);
    target.mQuickPadGridView = Utils.findRequiredViewAsType(view, R.id.grid_quick_pad, "field 'mQuickPadGridView'", GridView.class);
    target.mNumberPadContainer = Utils.findRequiredViewAsType(view, R.id.layout_number_pad, "field 'mNumberPadContainer'", LinearLayout.class);
    target.mNumberPadGridView = Utils.findRequiredViewAsType(view, R.id.grid_number_pad, "field 'mNumberPadGridView'", GridView.class);
    View view2;
    // The done button is looked up once and used for both the field and the click handler.
    view2 = Utils.findRequiredView(view, R.id.btn_done, "field 'mDoneButton' and method 'onDone'");
    target.mDoneButton = Utils.castView(view2, R.id.btn_done, "field 'mDoneButton'", Button.class);
    doneButtonView = view2;
    // A debouncing listener drops clicks that arrive in quick succession, so a double tap does not
    // run onDone twice.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone();
      }
    });
  }

  @Override
  public void unbind() {
    TransferAmountFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAmountTextView = null;
    target.mQuickPadGridView = null;
    target.mNumberPadContainer = null;
    target.mNumberPadGridView = null;
    target.mDoneButton = null;

    doneButtonView.setOnClickListener(null);
    doneButtonView = null;

    // The base binding is unbound last, after this class's own fields.
    super.unbind();
  }
}
