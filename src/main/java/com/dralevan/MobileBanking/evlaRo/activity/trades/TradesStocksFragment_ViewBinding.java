/*
 * Binds the stock trade form: the constructor looks up each view by id in the source view, stores
 * it in a field of the stocks fragment, and attaches watchers and debounced click listeners that
 * forward quantity and price edits, bid and ask taps, duration and preview clicks to the fragment.
 * Views with listeners are held together with their listener instances for unbind, which clears
 * the fragment's fields, detaches those listeners and then calls the base unbind. Construction
 * must come first, and unbind may run only once.
 */
package com.dralevan.MobileBanking.evlaRo.activity.trades;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.usercontrol.ScrollViewCustom;
import com.dralevan.MobileBanking.evlaRo.usercontrol.button.InvestButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TradesStocksFragment_ViewBinding extends TradeFragmentChildBase_ViewBinding {
  /**
   * Fragment being bound; null after unbind, which is what makes a repeat call fail.
   */
  private TradesStocksFragment target;

  /**
   * View and listener pairs retained so unbind removes exactly the instances added here, not new
   * ones.
   */
  private View qtyView;
  private TextWatcher qtyWatcher;
  private View stopView;
  private TextWatcher stopWatcher;
  private View durationView;
  private View bidView;
  private View askView;
  private View previewView;
  private View limitView;
  private TextWatcher limitWatcher;

  public TradesStocksFragment_ViewBinding(final TradesStocksFragment target, View source) {
    // The base binding fills its own fields from the same source before the stock-specific ones
    // below.
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw with the quoted field name if the id is missing from source or the
    // view has an unexpected type, so binding stops at the first absent view.
    target.tradeForm = Utils.findRequiredViewAsType(source, R.id.trade_form, "field 'tradeForm'", LinearLayout.class);
    target.allOrNoneTv = Utils.findRequiredViewAsType(source, R.id.all_or_none_tv, "field 'allOrNoneTv'", TextView.class);
    target.estTotalTv = Utils.findRequiredViewAsType(source, R.id.text_label_esttotal, "field 'estTotalTv'", TextView.class);
    target.estTotalValueTv = Utils.findRequiredViewAsType(source, R.id.text_order_estTotal, "field 'estTotalValueTv'", TextView.class);
    target.transactionIv = Utils.findRequiredViewAsType(source, R.id.id_transaction_selected_value_image, "field 'transactionIv'", ImageView.class);
    target.orderIv = Utils.findRequiredViewAsType(source, R.id.id_order_selected_value_image, "field 'orderIv'", ImageView.class);
    target.durationIv = Utils.findRequiredViewAsType(source, R.id.id_duration_selected_value_image, "field 'durationIv'", ImageView.class);
    target.transactionTypeTextView = Utils.findRequiredViewAsType(source, R.id.id_transaction_selected_value_textview, "field 'transactionTypeTextView'", TextInputEditText.class);
    // Looked up untyped and cast afterwards, since the same view also receives the quantity
    // watcher and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.edit_eq_qty, "field 'edit_eq_qty' and method 'afterQuantityChanged'");
    target.edit_eq_qty = Utils.castView(view, R.id.edit_eq_qty, "field 'edit_eq_qty'", TextInputEditText.class);
    qtyView = view;
    // Only afterTextChanged forwards, so the fragment reacts once per completed change of the
    // quantity text, typed or set from code.
    qtyWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterQuantityChanged();
      }
    };
    ((TextView) view).addTextChangedListener(qtyWatcher);
    target.layout_eq_limit = Utils.findRequiredViewAsType(source, R.id.layout_eq_limit, "field 'layout_eq_limit'", TextInputLayout.class);
    target.layout_eq_stop = Utils.findRequiredViewAsType(source, R.id.layout_eq_stop, "field 'layout_eq_stop'", TextInputLayout.class);
    // Stop edits call afterPriceChanged, the handler also used by the limit field, so a change to
    // either price runs it.
    view = Utils.findRequiredView(source, R.id.edit_eq_stop, "field 'edit_eq_stop' and method 'afterPriceChanged'");
    target.edit_eq_stop = Utils.castView(view, R.id.edit_eq_stop, "field 'edit_eq_stop'", TextInputEditText.class);
    stopView = view;
    stopWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterPriceChanged();
      }
    };
    ((TextView) view).addTextChangedListener(stopWatcher);
    target.switchAllOrNone = Utils.findRequiredViewAsType(source, R.id.ck_eq_allornone, "field 'switchAllOrNone'", SwitchCompat.class);
    // Tapping duration calls onClickDuration; repeated taps before the main thread's next posted
    // task are dropped by the debouncing listener.
    view = Utils.findRequiredView(source, R.id.id_duration_selected_value_textview, "field 'durationTv' and method 'onClickDuration'");
    target.durationTv = Utils.castView(view, R.id.id_duration_selected_value_textview, "field 'durationTv'", TextInputEditText.class);
    durationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDuration();
      }
    });
    target.estTotalExcludesTv = Utils.findRequiredViewAsType(source, R.id.text_label_estdesc, "field 'estTotalExcludesTv'", TextView.class);
    target.mRootlayout = Utils.findRequiredViewAsType(source, R.id.stock_tab_root_layout, "field 'mRootlayout'", RelativeLayout.class);
    // The bid and ask rows are both fields and clickable, each calling its own handler on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.llayout_bid, "field 'mllayoutBid' and method 'onClickBidLayout'");
    target.mllayoutBid = Utils.castView(view, R.id.llayout_bid, "field 'mllayoutBid'", LinearLayout.class);
    bidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBidLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_ask, "field 'mllayoutAsk' and method 'onClickAskLayout'");
    target.mllayoutAsk = Utils.castView(view, R.id.llayout_ask, "field 'mllayoutAsk'", LinearLayout.class);
    askView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAskLayout();
      }
    });
    // The bid and ask text views are bound without listeners; taps are handled by the row layouts
    // above.
    target.mTextBid = Utils.findRequiredViewAsType(source, R.id.text_ticket_bid, "field 'mTextBid'", TextView.class);
    target.mTextAsk = Utils.findRequiredViewAsType(source, R.id.text_ticket_ask, "field 'mTextAsk'", TextView.class);
    target.mScrollViewCustom = Utils.findRequiredViewAsType(source, R.id.scrollview_custom, "field 'mScrollViewCustom'", ScrollViewCustom.class);
    // The preview button gets no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.btn_preview, "method 'onClickStockPreviewBtn'");
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view goes through Utils.castParam with InvestButton as the expected type before
        // reaching onClickStockPreviewBtn.
        target.onClickStockPreviewBtn(Utils.castParam(v, "doClick", 0, "onClickStockPreviewBtn", 0, InvestButton.class));
      }
    });
    // edit_limit is bound only for its watcher; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.edit_limit, "method 'afterPriceChanged'");
    limitView = view;
    limitWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterPriceChanged();
      }
    };
    ((TextView) view).addTextChangedListener(limitWatcher);
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable after the field is cleared.
    TradesStocksFragment target = this.target;
    // Thrown on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the fragment from holding views after its view is gone.
    target.tradeForm = null;
    target.allOrNoneTv = null;
    target.estTotalTv = null;
    target.estTotalValueTv = null;
    target.transactionIv = null;
    target.orderIv = null;
    target.durationIv = null;
    target.transactionTypeTextView = null;
    target.edit_eq_qty = null;
    target.layout_eq_limit = null;
    target.layout_eq_stop = null;
    target.edit_eq_stop = null;
    target.switchAllOrNone = null;
    target.durationTv = null;
    target.estTotalExcludesTv = null;
    target.mRootlayout = null;
    target.mllayoutBid = null;
    target.mllayoutAsk = null;
    target.mTextBid = null;
    target.mTextAsk = null;
    target.mScrollViewCustom = null;

    ((TextView) qtyView).removeTextChangedListener(qtyWatcher);
    // After the watcher is detached, both references are dropped.
    qtyWatcher = null;
    qtyView = null;
    ((TextView) stopView).removeTextChangedListener(stopWatcher);
    stopWatcher = null;
    stopView = null;
    // Click listeners are removed by setting null, while watchers need the stored instance to be
    // removed.
    durationView.setOnClickListener(null);
    durationView = null;
    bidView.setOnClickListener(null);
    bidView = null;
    askView.setOnClickListener(null);
    askView = null;
    previewView.setOnClickListener(null);
    previewView = null;
    ((TextView) limitView).removeTextChangedListener(limitWatcher);
    limitWatcher = null;
    limitView = null;

    // Base unbind runs last, the reverse of the constructor's order.
    super.unbind();
  }
}
