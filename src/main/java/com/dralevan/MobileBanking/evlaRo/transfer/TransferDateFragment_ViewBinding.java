/*
 * Connects TransferDateFragment's month text, selected-date text, month arrows, calendar grid and
 * arrow container to views in its layout. It also routes the two arrow clicks and the done click
 * to the fragment's handlers. unbind reverses both steps. Unlike the amount and frequency
 * bindings, this class implements Unbinder directly and has no base binding to call.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class TransferDateFragment_ViewBinding implements Unbinder {
  private TransferDateFragment target;

  /**
   * The three click-target views are held here so unbind can remove their listeners.
   */
  private View prevMonthArrowView;

  private View nextMonthArrowView;

  private View doneView;

  public TransferDateFragment_ViewBinding(final TransferDateFragment target, View view) {
    this.target = target;

    target.currentMonthText = Utils.findRequiredViewAsType(view, R.id.currentMonthText, "field 'currentMonthText'", TextView.class);
    target.selectedDayMonthYearText = Utils.findRequiredViewAsType(view, R.id.selectedDayMonthYear, "field 'selectedDayMonthYearText'", TextView.class);
    View view2;
    // Each arrow view is found once, cast for its field, and given a debouncing click listener
    // that ignores rapid repeats.
    view2 = Utils.findRequiredView(view, R.id.prevMonthArrow, "field 'prevMonthArrowImage' and method 'onLeftArrowClicked'");
    target.prevMonthArrowImage = Utils.castView(view2, R.id.prevMonthArrow, "field 'prevMonthArrowImage'", ImageView.class);
    prevMonthArrowView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftArrowClicked();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.nextMonthArrow, "field 'nextMonthArrowImage' and method 'onRightArrowClicked'");
    target.nextMonthArrowImage = Utils.castView(view2, R.id.nextMonthArrow, "field 'nextMonthArrowImage'", ImageView.class);
    nextMonthArrowView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightArrowClicked();
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(view, R.id.calendarGridView, "field 'calendarView'", GridView.class);
    target.arrowsContainer = Utils.findRequiredViewAsType(view, R.id.calendarArrowsContainer, "field 'arrowsContainer'", LinearLayout.class);
    // The done view has no field on the fragment; only its click is bound, so this binding holds
    // the only reference to it.
    view2 = Utils.findRequiredView(view, R.id.calendar_done, "method 'onDone'");
    doneView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone();
      }
    });
  }

  @Override
  public void unbind() {
    TransferDateFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentMonthText = null;
    target.selectedDayMonthYearText = null;
    target.prevMonthArrowImage = null;
    target.nextMonthArrowImage = null;
    target.calendarView = null;
    target.arrowsContainer = null;

    // Listeners are cleared on the held views, so those views no longer call back into a fragment
    // whose fields are now null.
    prevMonthArrowView.setOnClickListener(null);
    prevMonthArrowView = null;
    nextMonthArrowView.setOnClickListener(null);
    nextMonthArrowView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
