/*
 * Binds the options trade form: the constructor looks each view up by id in the source view,
 * stores it in a field of the target fragment, and attaches text watchers and debounced click
 * listeners that forward to the fragment's handlers. Each view that gets a listener is kept here
 * together with that listener instance, so unbind can detach the very same objects. unbind works
 * in reverse: it clears the fragment's fields, detaches the listeners, then lets the base binding
 * clean up its own part. The constructor must run first, and unbind may run only once.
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
import com.dralevan.MobileBanking.evlaRo.usercontrol.button.InvestButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TradesOptionsFragment_ViewBinding extends TradeFragmentChildBase_ViewBinding {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private TradesOptionsFragment target;

  /**
   * Each view with a listener is paired with that listener, so unbind removes the same instance
   * that was added; a new TextWatcher would not match the registered one.
   */
  private View qtyView;
  private TextWatcher qtyWatcher;
  private View stopView;
  private TextWatcher stopWatcher;
  private View strategyView;
  private View durationView;
  private View basedonView;
  private TextWatcher basedonWatcher;
  private View previewView;
  private View limitView;
  private TextWatcher limitWatcher;

  public TradesOptionsFragment_ViewBinding(final TradesOptionsFragment target, View source) {
    // The base binding fills its own fields from the same source view before this class binds the
    // options-specific ones.
    super(target, source);

    this.target = target;

    // Scratch reference reused for every view that needs both a field and a listener.
    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field when the id is absent
    // from source or the view has another type, so a layout missing any of these ids stops binding
    // at that lookup.
    target.layout_option_level0 = Utils.findRequiredViewAsType(source, R.id.layout_option_level0, "field 'layout_option_level0'", LinearLayout.class);
    target.layout_option_strategies = Utils.findRequiredViewAsType(source, R.id.layout_option_strategies, "field 'layout_option_strategies'", RelativeLayout.class);
    target.layout_option_main = Utils.findRequiredViewAsType(source, R.id.layout_option_main, "field 'layout_option_main'", LinearLayout.class);
    target.layout_op_limit = Utils.findRequiredViewAsType(source, R.id.layout_op_limit, "field 'layout_op_limit'", TextInputLayout.class);
    target.layout_op_stop = Utils.findRequiredViewAsType(source, R.id.layout_op_stop, "field 'layout_op_stop'", TextInputLayout.class);
    target.layout_op_transaction = Utils.findRequiredViewAsType(source, R.id.layout_op_transaction, "field 'layout_op_transaction'", RelativeLayout.class);
    target.layout_op_qty = Utils.findRequiredViewAsType(source, R.id.layout_op_qty, "field 'layout_op_qty'", TextInputLayout.class);
    target.layout_op_basedon = Utils.findRequiredViewAsType(source, R.id.layout_op_basedon, "field 'layout_op_basedon'", RelativeLayout.class);
    // Found untyped first and cast in a second step, because the untyped view is also the one kept
    // for attaching and later detaching the watcher.
    view = Utils.findRequiredView(source, R.id.edit_op_qty, "field 'edit_op_qty' and method 'afterQuantityChanged'");
    target.edit_op_qty = Utils.castView(view, R.id.edit_op_qty, "field 'edit_op_qty'", TextInputEditText.class);
    qtyView = view;
    // Only afterTextChanged does work, so afterQuantityChanged runs once per finished edit,
    // whether the text was typed or set from code.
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
    // The stop field and the limit field further down both call afterPriceChanged, so an edit to
    // either price runs the same handler.
    view = Utils.findRequiredView(source, R.id.edit_op_stop, "field 'edit_op_stop' and method 'afterPriceChanged'");
    target.edit_op_stop = Utils.castView(view, R.id.edit_op_stop, "field 'edit_op_stop'", TextInputEditText.class);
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
    target.strategyTypeImage = Utils.findRequiredViewAsType(source, R.id.id_strategy_value_image, "field 'strategyTypeImage'", ImageView.class);
    target.transactionTypeImage = Utils.findRequiredViewAsType(source, R.id.id_transaction_value_image, "field 'transactionTypeImage'", ImageView.class);
    target.orderTypeImage = Utils.findRequiredViewAsType(source, R.id.id_order_type_value_image, "field 'orderTypeImage'", ImageView.class);
    target.durationImage = Utils.findRequiredViewAsType(source, R.id.id_duration_value_image, "field 'durationImage'", ImageView.class);
    target.switchAllOrNone = Utils.findRequiredViewAsType(source, R.id.ck_options_allornone, "field 'switchAllOrNone'", SwitchCompat.class);
    target.tradeOptionsForm = Utils.findRequiredViewAsType(source, R.id.trade_options_form, "field 'tradeOptionsForm'", LinearLayout.class);
    target.allOrNoneTv = Utils.findRequiredViewAsType(source, R.id.op_allornone, "field 'allOrNoneTv'", TextView.class);
    target.estTotalTv = Utils.findRequiredViewAsType(source, R.id.text_label_esttotal, "field 'estTotalTv'", TextView.class);
    target.estTotalExcludesTv = Utils.findRequiredViewAsType(source, R.id.text_label_estdesc, "field 'estTotalExcludesTv'", TextView.class);
    // DebouncingOnClickListener drops further debounced clicks until the main thread reaches its
    // next posted task, so a quick double tap calls onClickStrategy once.
    view = Utils.findRequiredView(source, R.id.id_strategy_selected_tv, "field 'strategyTypeTv' and method 'onClickStrategy'");
    target.strategyTypeTv = Utils.castView(view, R.id.id_strategy_selected_tv, "field 'strategyTypeTv'", TextInputEditText.class);
    strategyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStrategy();
      }
    });
    // Bound as a field only; no listener is attached to the transaction view.
    target.transactionTypeTv = Utils.findRequiredViewAsType(source, R.id.id_transaction_selected_value_textview, "field 'transactionTypeTv'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.id_options_duration_tv, "field 'durationTv' and method 'onClickDuration'");
    target.durationTv = Utils.castView(view, R.id.id_options_duration_tv, "field 'durationTv'", TextInputEditText.class);
    durationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDuration();
      }
    });
    // This view carries two listeners: a click that calls onClickBasedOn and a watcher that calls
    // onBasedOnChanged after its text changes; unbind detaches both.
    view = Utils.findRequiredView(source, R.id.id_options_basedon, "field 'basedonTv', method 'onClickBasedOn', and method 'onBasedOnChanged'");
    target.basedonTv = Utils.castView(view, R.id.id_options_basedon, "field 'basedonTv'", TextInputEditText.class);
    basedonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBasedOn();
      }
    });
    basedonWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onBasedOnChanged();
      }
    };
    ((TextView) view).addTextChangedListener(basedonWatcher);
    target.estTotalValueTv = Utils.findRequiredViewAsType(source, R.id.text_order_estTotal, "field 'estTotalValueTv'", TextView.class);
    // Bound only for its click, so the fragment gets no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_preview, "method 'onClickPreview'");
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through Utils.castParam with InvestButton as the expected type before
        // it reaches onClickPreview.
        target.onClickPreview(Utils.castParam(v, "doClick", 0, "onClickPreview", 0, InvestButton.class));
      }
    });
    // No field is assigned for edit_limit; the view is kept only so unbind can detach
    // limitWatcher.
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
    // Copied to a local before the field is cleared, so the rest of the method still reaches the
    // fragment.
    TradesOptionsFragment target = this.target;
    // A second call stops here with an exception, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the fragment outlive its view without holding on to it.
    target.layout_option_level0 = null;
    target.layout_option_strategies = null;
    target.layout_option_main = null;
    target.layout_op_limit = null;
    target.layout_op_stop = null;
    target.layout_op_transaction = null;
    target.layout_op_qty = null;
    target.layout_op_basedon = null;
    target.edit_op_qty = null;
    target.edit_op_stop = null;
    target.strategyTypeImage = null;
    target.transactionTypeImage = null;
    target.orderTypeImage = null;
    target.durationImage = null;
    target.switchAllOrNone = null;
    target.tradeOptionsForm = null;
    target.allOrNoneTv = null;
    target.estTotalTv = null;
    target.estTotalExcludesTv = null;
    target.strategyTypeTv = null;
    target.transactionTypeTv = null;
    target.durationTv = null;
    target.basedonTv = null;
    target.estTotalValueTv = null;

    ((TextView) qtyView).removeTextChangedListener(qtyWatcher);
    // With the watcher detached, both references are dropped so this binding no longer holds the
    // view.
    qtyWatcher = null;
    qtyView = null;
    ((TextView) stopView).removeTextChangedListener(stopWatcher);
    stopWatcher = null;
    stopView = null;
    // Passing null removes the debounced click listener from the view.
    strategyView.setOnClickListener(null);
    strategyView = null;
    durationView.setOnClickListener(null);
    durationView = null;
    // basedonView had both a click listener and a watcher, so it needs both removals.
    basedonView.setOnClickListener(null);
    ((TextView) basedonView).removeTextChangedListener(basedonWatcher);
    basedonWatcher = null;
    basedonView = null;
    previewView.setOnClickListener(null);
    previewView = null;
    ((TextView) limitView).removeTextChangedListener(limitWatcher);
    limitWatcher = null;
    limitView = null;

    // Base cleanup runs last, reversing the constructor, where super ran first.
    super.unbind();
  }
}
