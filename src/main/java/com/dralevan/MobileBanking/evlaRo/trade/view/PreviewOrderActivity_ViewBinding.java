/*
 * Binds the views of a preview-order screen to fields of a PreviewOrderActivity, using
 * ButterKnife's lookup helpers, and wires seven of those views to the activity's click handlers.
 * The constructor runs the base binding first. It then looks up each view by resource id inside
 * the given root view. If an id is missing, or a view has the wrong type, an IllegalStateException
 * naming the field is thrown, so the layout must contain every one of them. Clickable views are
 * also kept in private fields so that unbind can detach their listeners. unbind may run only once;
 * afterwards the activity's bound fields are null and the base class has unbound its own views.
 */
package com.dralevan.MobileBanking.evlaRo.trade.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity_ViewBinding;
import com.dralevan.MobileBanking.evlaRo.quote.QuoteAttributionView;
import com.dralevan.MobileBanking.evlaRo.usercontrol.button.InvestButton;

import butterknife.internal.DebouncingOnClickListener;

public class PreviewOrderActivity_ViewBinding extends EvlaRoBaseActivity_ViewBinding {
  /**
   * The activity whose fields this binding fills. unbind sets it to null and treats null as the
   * sign that the bindings were already cleared.
   */
  private PreviewOrderActivity target;

  /**
   * This field and the six View fields below hold each clickable view only so that unbind can
   * remove its listener. The anonymous listeners capture the activity, so leaving them attached
   * would keep the activity reachable through those views.
   */
  private View fundsRequiredView;

  private View fundsRequiredExpandedView;

  private View placeOrderView;

  private View newOrderView;

  private View orderStatusView;

  private View extraInfoFooterView;

  private View commissionLabelView;

  public PreviewOrderActivity_ViewBinding(final PreviewOrderActivity target, View source) {
    // The base binding runs first, so its bindings exist before this class adds its own. unbind
    // reverses this order by calling super last.
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType call looks the view up and casts it in one step. The quoted
    // description appears only in the exception message, when the id is absent or the view is of
    // another type.
    target.textAccountName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_order_accountname, "field 'textAccountName'", TextView.class);
    target.textCashAvailable = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_order_cashavailable, "field 'textCashAvailable'", TextView.class);
    // This local is reused for every view that needs both a field and a click listener. Those
    // views are looked up untyped, stored, and then cast separately.
    View view;
    // The description names both the field and the handler, so a missing view reports which of the
    // two could not be bound.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.img_arrow_funds_required, "field 'imageFundsRequired' and method 'onClickFundsRequired'");
    target.imageFundsRequired = butterknife.internal.Utils.castView(view, R.id.img_arrow_funds_required, "field 'imageFundsRequired'", ImageView.class);
    fundsRequiredView = view;
    // ButterKnife's DebouncingOnClickListener forwards to doClick but drops repeat clicks that
    // arrive in quick succession, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFundsRequired();
      }
    });
    // The expanded arrow calls the same onClickFundsRequired handler as the collapsed arrow, so
    // both arrows share one method. Each arrow keeps its own listener field so unbind can detach
    // both.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.img_arrow_funds_required_expanded, "field 'imageFundsRequiredExpanded' and method 'onClickFundsRequired'");
    target.imageFundsRequiredExpanded = butterknife.internal.Utils.castView(view, R.id.img_arrow_funds_required_expanded, "field 'imageFundsRequiredExpanded'", ImageView.class);
    fundsRequiredExpandedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFundsRequired();
      }
    });
    target.textSymbol = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_symbol, "field 'textSymbol'", TextView.class);
    // The place-order button must be an InvestButton, not a plain Button, because both the field
    // and the handler parameter expect that type.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_order_placeorder, "field 'buttonPlaceOrder' and method 'onClickPlaceOrder'");
    target.buttonPlaceOrder = butterknife.internal.Utils.castView(view, R.id.btn_order_placeorder, "field 'buttonPlaceOrder'", InvestButton.class);
    placeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked View to InvestButton for the handler's parameter and throws
        // IllegalStateException if it is another type. Here v is the same view already cast to
        // InvestButton above, so the cast matches.
        target.onClickPlaceOrder(butterknife.internal.Utils.castParam(v, "doClick", 0, "onClickPlaceOrder", 0, InvestButton.class));
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_order_neworder, "field 'buttonNewOrder' and method 'onClickNewOrder'");
    target.buttonNewOrder = butterknife.internal.Utils.castView(view, R.id.btn_order_neworder, "field 'buttonNewOrder'", Button.class);
    newOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNewOrder();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_order_orderstatus, "field 'buttonOrderStatus' and method 'onClickOrderStatus'");
    target.buttonOrderStatus = butterknife.internal.Utils.castView(view, R.id.btn_order_orderstatus, "field 'buttonOrderStatus'", Button.class);
    orderStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOrderStatus();
      }
    });
    // All the layout containers that follow are bound as LinearLayout. If the layout changes any
    // of them to another container type, binding fails here rather than later.
    target.layoutOrderFunds = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_order_funds, "field 'layoutOrderFunds'", LinearLayout.class);
    target.layoutOrderSummary = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_order_summary, "field 'layoutOrderSummary'", LinearLayout.class);
    target.layoutOrderTransaction = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_order_transaction_op, "field 'layoutOrderTransaction'", LinearLayout.class);
    target.layoutOrderQuantity = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_order_qty, "field 'layoutOrderQuantity'", LinearLayout.class);
    target.layoutOrderLast = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_order_last, "field 'layoutOrderLast'", LinearLayout.class);
    target.layoutOrderDistribution = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_order_distribution, "field 'layoutOrderDistribution'", LinearLayout.class);
    target.layoutOrderDuration = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_order_duration, "field 'layoutOrderDuration'", LinearLayout.class);
    target.layoutOrderType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_order_ordertype, "field 'layoutOrderType'", LinearLayout.class);
    target.layoutLimit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_order_type_limit, "field 'layoutLimit'", LinearLayout.class);
    target.textLimit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_order_type_limit_value, "field 'textLimit'", TextView.class);
    target.layoutStop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_order_type_stop, "field 'layoutStop'", LinearLayout.class);
    target.textStopLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_order_type_stop_label, "field 'textStopLabel'", TextView.class);
    target.textStop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_order_type_stop_value, "field 'textStop'", TextView.class);
    target.layoutPreviewPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_preview_price, "field 'layoutPreviewPrice'", LinearLayout.class);
    target.textPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_preview_price_value, "field 'textPrice'", TextView.class);
    target.layoutAllOrNone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_order_allornone, "field 'layoutAllOrNone'", LinearLayout.class);
    target.layoutOrderBasedOn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_order_basedon, "field 'layoutOrderBasedOn'", LinearLayout.class);
    target.layoutFundsRequired = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.funds_required_tab, "field 'layoutFundsRequired'", LinearLayout.class);
    target.layoutEstimatedTotal = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.estimated_total_tab, "field 'layoutEstimatedTotal'", LinearLayout.class);
    // The whole footer container is the click target for onClickUnsettledInfo. The text and action
    // children bound next get no listener of their own here.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.trade_extra_info_footer_container, "field 'extraInfoFooter' and method 'onClickUnsettledInfo'");
    target.extraInfoFooter = butterknife.internal.Utils.castView(view, R.id.trade_extra_info_footer_container, "field 'extraInfoFooter'", ConstraintLayout.class);
    extraInfoFooterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUnsettledInfo();
      }
    });
    target.extraInfoFooterText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.trade_extra_info_footer_text, "field 'extraInfoFooterText'", TextView.class);
    target.extraInfoFooterAction = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.trade_extra_info_footer_action, "field 'extraInfoFooterAction'", TextView.class);
    // This view is bound as a plain View with no cast, so any view type with this id is accepted.
    target.viewPreviewOrder = butterknife.internal.Utils.findRequiredView(source, R.id.order_preview_view, "field 'viewPreviewOrder'");
    target.textOrderLast = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_order_last, "field 'textOrderLast'", TextView.class);
    target.textSummary = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_order_transaction, "field 'textSummary'", TextView.class);
    target.textTransaction = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_order_transaction_op, "field 'textTransaction'", TextView.class);
    target.textOrderDuration = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_order_duration, "field 'textOrderDuration'", TextView.class);
    target.textOrderType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_order_ordertype, "field 'textOrderType'", TextView.class);
    target.textAllOrNone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_order_allornone, "field 'textAllOrNone'", TextView.class);
    target.textBasedOn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_order_basedon, "field 'textBasedOn'", TextView.class);
    target.textFundsRequired = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_funds_required, "field 'textFundsRequired'", TextView.class);
    target.textEstimatedCost = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_estimated_cost, "field 'textEstimatedCost'", TextView.class);
    // The commission label is a TextView that also receives clicks, routed to
    // onClickEstimatedCommission.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.trade_order_estimation_commission, "field 'textCommissionLabel' and method 'onClickEstimatedCommission'");
    target.textCommissionLabel = butterknife.internal.Utils.castView(view, R.id.trade_order_estimation_commission, "field 'textCommissionLabel'", TextView.class);
    commissionLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEstimatedCommission();
      }
    });
    target.textCommission = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_commission, "field 'textCommission'", TextView.class);
    target.textEstimatedFees = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_estimated_fees, "field 'textEstimatedFees'", TextView.class);
    target.swipeRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.preview_order_pull_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.attributionView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_quote_attribution, "field 'attributionView'", QuoteAttributionView.class);
  }

  /**
   * Clears every field set on the activity, detaches all seven click listeners, and then unbinds
   * the base class. Calling it a second time throws.
   */
  @Override
  public void unbind() {
    PreviewOrderActivity target = this.target;
    // A null target means unbind already ran. Failing here also stops the listener fields below
    // from being dereferenced after they were set to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before any other work, so a repeat call is rejected even if a later
    // step throws.
    this.target = null;

    // Nulling these fields stops the activity from holding the views after unbinding. Any activity
    // code that reads them afterwards sees null.
    target.textAccountName = null;
    target.textCashAvailable = null;
    target.imageFundsRequired = null;
    target.imageFundsRequiredExpanded = null;
    target.textSymbol = null;
    target.buttonPlaceOrder = null;
    target.buttonNewOrder = null;
    target.buttonOrderStatus = null;
    target.layoutOrderFunds = null;
    target.layoutOrderSummary = null;
    target.layoutOrderTransaction = null;
    target.layoutOrderQuantity = null;
    target.layoutOrderLast = null;
    target.layoutOrderDistribution = null;
    target.layoutOrderDuration = null;
    target.layoutOrderType = null;
    target.layoutLimit = null;
    target.textLimit = null;
    target.layoutStop = null;
    target.textStopLabel = null;
    target.textStop = null;
    target.layoutPreviewPrice = null;
    target.textPrice = null;
    target.layoutAllOrNone = null;
    target.layoutOrderBasedOn = null;
    target.layoutFundsRequired = null;
    target.layoutEstimatedTotal = null;
    target.extraInfoFooter = null;
    target.extraInfoFooterText = null;
    target.extraInfoFooterAction = null;
    target.viewPreviewOrder = null;
    target.textOrderLast = null;
    target.textSummary = null;
    target.textTransaction = null;
    target.textOrderDuration = null;
    target.textOrderType = null;
    target.textAllOrNone = null;
    target.textBasedOn = null;
    target.textFundsRequired = null;
    target.textEstimatedCost = null;
    target.textCommissionLabel = null;
    target.textCommission = null;
    target.textEstimatedFees = null;
    target.swipeRefreshLayout = null;
    target.attributionView = null;

    // Each listener is removed before its field is dropped, because the listener captures the
    // activity and the view may outlive this binding.
    fundsRequiredView.setOnClickListener(null);
    fundsRequiredView = null;
    fundsRequiredExpandedView.setOnClickListener(null);
    fundsRequiredExpandedView = null;
    placeOrderView.setOnClickListener(null);
    placeOrderView = null;
    newOrderView.setOnClickListener(null);
    newOrderView = null;
    orderStatusView.setOnClickListener(null);
    orderStatusView = null;
    extraInfoFooterView.setOnClickListener(null);
    extraInfoFooterView = null;
    commissionLabelView.setOnClickListener(null);
    commissionLabelView = null;

    // The base class unbinds last, mirroring the constructor, which calls super first.
    super.unbind();
  }
}
