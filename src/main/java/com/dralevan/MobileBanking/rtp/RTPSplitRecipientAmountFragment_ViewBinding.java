/*
 * ButterKnife binder for RTPSplitRecipientAmountFragment: binds the number pad grid, the Done
 * button and the amount text view, and sends Done clicks through a debouncing listener to
 * onDoneClicked.
 */
package com.dralevan.MobileBanking.rtp;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;
import com.dralevan.common.objects.ExpandableHeightGridView;

public class RTPSplitRecipientAmountFragment_ViewBinding implements Unbinder {
  private RTPSplitRecipientAmountFragment target;

  private View doneButtonView;

  public RTPSplitRecipientAmountFragment_ViewBinding(final RTPSplitRecipientAmountFragment target,
      View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.app_amount_grid_number_pad, "field 'gridView'", ExpandableHeightGridView.class);
    // Throws if the layout lacks the Done id; the view is also kept in doneButtonView so unbind
    // can detach its listener after the fragment field is nulled.
    view = Utils.findRequiredView(source, R.id.app_amount_button_done, "field 'buttonDone' and method 'onDoneClicked'");
    target.buttonDone = Utils.castView(view, R.id.app_amount_button_done, "field 'buttonDone'", Button.class);
    doneButtonView = view;
    // Clicks that follow too closely are ignored, so a double tap does not apply the split twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
    target.inputAmountTextView = Utils.findRequiredViewAsType(source, R.id.textView_input_amount, "field 'inputAmountTextView'", TextView.class);
  }

  /**
   * A second call throws; nulling the fields and removing the listener drops the references from
   * the views back to the fragment.
   */
  @Override
  public void unbind() {
    RTPSplitRecipientAmountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.buttonDone = null;
    target.inputAmountTextView = null;

    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
