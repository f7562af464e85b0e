/*
 * Binds the detail activity's view fields to views in the given root and wires the symbol row's
 * click to onClickSymbol. The constructor first runs the base binding, then looks up each required
 * view by id, checks its type and assigns it to the activity. unbind reverses this: it nulls every
 * field, detaches the click listener and then calls the base unbind. The two methods must be
 * paired, and unbind may run only once.
 */
package com.dralevan.MobileBanking.evlaRo.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvestHistoryDetailActivity_ViewBinding extends EvlaRoBaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private InvestHistoryDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener it attached.
   */
  private View symbolClickView;

  public InvestHistoryDetailActivity_ViewBinding(final InvestHistoryDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, and the quoted field name
    // appears in that error message.
    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
    target.mTextActivity = Utils.findRequiredViewAsType(source, R.id.text_activity, "field 'mTextActivity'", TextView.class);
    target.mTextQty = Utils.findRequiredViewAsType(source, R.id.text_qty, "field 'mTextQty'", TextView.class);
    target.mTextSymbol = Utils.findRequiredViewAsType(source, R.id.text_symbol, "field 'mTextSymbol'", TextView.class);
    target.mTextDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'mTextDescription'", TextView.class);
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'mTextPrice'", TextView.class);
    target.mTextCommision = Utils.findRequiredViewAsType(source, R.id.text_commision, "field 'mTextCommision'", TextView.class);
    target.mTextFees = Utils.findRequiredViewAsType(source, R.id.text_fees, "field 'mTextFees'", TextView.class);
    target.mTextAmount = Utils.findRequiredViewAsType(source, R.id.text_amount, "field 'mTextAmount'", TextView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // One lookup serves both the field and the click method, and castView then checks that the
    // view is a LinearLayout.
    View view = Utils.findRequiredView(source, R.id.llayout_symbol, "field 'mLLayoutSymbol' and method 'onClickSymbol'");
    target.mLLayoutSymbol = Utils.castView(view, R.id.llayout_symbol, "field 'mLLayoutSymbol'", LinearLayout.class);
    symbolClickView = view;
    // The debouncing listener suppresses rapid repeated taps, so one burst of taps leads to a
    // single quote request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSymbol();
      }
    });
    target.mLLayoutQty = Utils.findRequiredViewAsType(source, R.id.llayout_qty, "field 'mLLayoutQty'", LinearLayout.class);
    target.mLLayoutPrice = Utils.findRequiredViewAsType(source, R.id.llayout_price, "field 'mLLayoutPrice'", LinearLayout.class);
    target.mLLayoutCommision = Utils.findRequiredViewAsType(source, R.id.llayout_commision, "field 'mLLayoutCommision'", LinearLayout.class);
    target.mLLayoutFees = Utils.findRequiredViewAsType(source, R.id.llayout_fees, "field 'mLLayoutFees'", LinearLayout.class);
    // The divider lines are bound as plain View, so no type check is applied.
    target.mViewLine2 = Utils.findRequiredView(source, R.id.horizontal_line_2, "field 'mViewLine2'");
    target.mViewLine3 = Utils.findRequiredView(source, R.id.horizontal_line_3, "field 'mViewLine3'");
    target.mViewLine5 = Utils.findRequiredView(source, R.id.horizontal_line_5, "field 'mViewLine5'");
    target.mViewLine6 = Utils.findRequiredView(source, R.id.horizontal_line_6, "field 'mViewLine6'");
    target.mViewLine7 = Utils.findRequiredView(source, R.id.horizontal_line_7, "field 'mViewLine7'");
    target.mViewLine8 = Utils.findRequiredView(source, R.id.horizontal_line_8, "field 'mViewLine8'");
  }

  @Override
  public void unbind() {
    InvestHistoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    target.mTextDate = null;
    target.mTextActivity = null;
    target.mTextQty = null;
    target.mTextSymbol = null;
    target.mTextDescription = null;
    target.mTextPrice = null;
    target.mTextCommision = null;
    target.mTextFees = null;
    target.mTextAmount = null;
    target.mCoordinatorLayout = null;
    target.mLLayoutSymbol = null;
    target.mLLayoutQty = null;
    target.mLLayoutPrice = null;
    target.mLLayoutCommision = null;
    target.mLLayoutFees = null;
    target.mViewLine2 = null;
    target.mViewLine3 = null;
    target.mViewLine5 = null;
    target.mViewLine6 = null;
    target.mViewLine7 = null;
    target.mViewLine8 = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    symbolClickView.setOnClickListener(null);
    symbolClickView = null;

    // The base class's bindings are released last, after this subclass's own fields.
    super.unbind();
  }
}
