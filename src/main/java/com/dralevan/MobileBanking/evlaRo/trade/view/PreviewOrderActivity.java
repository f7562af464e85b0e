/*
 * Shows a preview of a trade order, lets the user submit it, and then turns the same screen into a
 * confirmation. onCreate reads the order and three flags from the intent extras, builds a
 * TradePreviewPresenter with equity and option quote trackers, and setUpScreen sets the preview
 * state and asks the presenter to fill and refresh it. The presenter calls back through the
 * PreviewOrderView methods to fill each row, to end loading and, through setLoading, to switch to
 * the confirmation state. The flags otc, unsettledFunds and talviVel decide both which footer text
 * appears and which info screen a footer tap opens. Leaving returns a tab id to the caller as the
 * activity result.
 */
package com.dralevan.MobileBanking.evlaRo.trade.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;
import com.dralevan.MobileBanking.evlaRo.quote.QuoteAttributionView;
import com.dralevan.MobileBanking.evlaRo.usercontrol.button.InvestButton;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ScreenTarget;

import app.invest.InvestState;
import app.invest.common.InvestTab;
import app.orders.BaseOrder;
import app.tracking2.AnalyticsTracker;
import app.trading.SecurityType;
import banking.payment.action.PaymentAction;
import billpay.BillPayService;
import linking.TradePreviewView;
import linking.TradePreviewPresenter;
import app.bank.data.ServiceError;
import tracker.EquityQuoteTracker;
import tracker.OptionQuoteTracker;

import java.util.Date;
import java.util.Objects;

import javax.inject.Inject;

public class PreviewOrderActivity extends EvlaRoBaseActivity implements PreviewOrderView {

    /**
     * Declared as TradePreviewView but holds the TradePreviewPresenter built in onCreate. Every UI
     * callback and user action goes through it, so it must be set before setUpScreen runs.
     */
    private TradePreviewView presenter;

    /**
     * Starts true, so the first tap on either funds arrow expands the funds-required section.
     * onClickFundsRequired flips it after each toggle.
     */
    private boolean fundsRequiredCollapsed = true;
    /**
     * otc, unsettledFunds and talviVel come from intent extras and stay false when those extras
     * are absent. updateExtraInfoFooter and onClickUnsettledInfo test them in the same order,
     * talviVel first, so a footer tap opens the screen that matches the text shown.
     */
    private boolean otc = false;
    private boolean unsettledFunds = false;
    private boolean talviVel = false;
    /**
     * Order read from the extras. Its instrument type sets the commission label style and the
     * analytics category used for taps.
     */
    private BaseOrder order;
    /**
     * Injected in onCreate and used to record the trade event and the confirmation screen.
     */
    @Inject
    BillPayService tracker;

    /**
     * Root view passed to both quote trackers.
     */
    @BindView(R.id.order_preview_view) View viewPreviewOrder;

    @BindView(R.id.text_symbol) TextView textSymbol;
    @BindView(R.id.text_preview_price_value) TextView textPrice;
    @BindView(R.id.layout_preview_price) LinearLayout layoutPreviewPrice;

    @BindView(R.id.text_order_cashavailable) TextView textCashAvailable;
    @BindView(R.id.text_order_type_limit_value) TextView textLimit;
    @BindView(R.id.layout_order_type_limit) LinearLayout layoutLimit;

    @BindView(R.id.layout_order_allornone) LinearLayout layoutAllOrNone;
    @BindView(R.id.text_order_allornone) TextView textAllOrNone;
    @BindView(R.id.text_order_transaction) TextView textSummary;
    @BindView(R.id.layout_order_summary) LinearLayout layoutOrderSummary;

    @BindView(R.id.text_order_last) TextView textOrderLast;
    @BindView(R.id.layout_order_last) LinearLayout layoutOrderLast;
    @BindView(R.id.text_order_ordertype) TextView textOrderType;
    @BindView(R.id.layout_order_ordertype) LinearLayout layoutOrderType;

    @BindView(R.id.text_order_duration) TextView textOrderDuration;
    @BindView(R.id.layout_order_duration) LinearLayout layoutOrderDuration;
    @BindView(R.id.text_order_transaction_op) TextView textTransaction;
    @BindView(R.id.layout_order_transaction_op) LinearLayout layoutOrderTransaction;

    @BindView(R.id.text_funds_required) TextView textFundsRequired;
    @BindView(R.id.layout_order_funds) LinearLayout layoutOrderFunds;
    @BindView(R.id.text_estimated_cost) TextView textEstimatedCost;

    @BindView(R.id.text_commission) TextView textCommission;
    @BindView(R.id.layout_order_basedon) LinearLayout layoutOrderBasedOn;
    @BindView(R.id.text_order_basedon) TextView textBasedOn;

    @BindView(R.id.estimated_total_tab) LinearLayout layoutEstimatedTotal;
    @BindView(R.id.text_estimated_fees) TextView textEstimatedFees;

    @BindView(R.id.layout_order_qty) LinearLayout layoutOrderQuantity;

    @BindView(R.id.layout_order_type_stop) LinearLayout layoutStop;
    @BindView(R.id.text_order_type_stop_value) TextView textStop;
    @BindView(R.id.text_order_type_stop_label) TextView textStopLabel;

    @BindView(R.id.img_arrow_funds_required) ImageView imageFundsRequired;
    @BindView(R.id.img_arrow_funds_required_expanded) ImageView imageFundsRequiredExpanded;
    @BindView(R.id.funds_required_tab) LinearLayout layoutFundsRequired;

    @BindView(R.id.text_order_accountname) TextView textAccountName;

    @BindView(R.id.layout_order_distribution) LinearLayout layoutOrderDistribution;

    @BindView(R.id.trade_order_estimation_commission) TextView textCommissionLabel;
    @BindView(R.id.preview_order_pull_to_refresh) SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.btn_order_placeorder) InvestButton buttonPlaceOrder;
    @BindView(R.id.btn_order_neworder) Button buttonNewOrder;
    @BindView(R.id.btn_order_orderstatus) Button buttonOrderStatus;
    @BindView(R.id.trade_extra_info_footer_container) ConstraintLayout extraInfoFooter;
    @BindView(R.id.trade_extra_info_footer_action) TextView extraInfoFooterAction;
    @BindView(R.id.trade_extra_info_footer_text) TextView extraInfoFooterText;
    @BindView(R.id.view_quote_attribution) QuoteAttributionView attributionView;

    /**
     * Puts the screen in its preview state: place-order is visible, and new-order and order-status
     * stay hidden until setLoading swaps them. onViewCreated runs first so the presenter has the
     * window and toolbar before any rows are filled.
     */
    private void setUpScreen() {
        setTitle(getString(R.string.order_preview));
        presenter.onViewCreated(this, getWindow(), findViewById(R.id.toolbar), getResources());


        layoutEstimatedTotal.setVisibility(View.GONE);
        buttonPlaceOrder.setVisibility(View.VISIBLE);
        buttonNewOrder.setVisibility(View.GONE);
        buttonOrderStatus.setVisibility(View.GONE);

        updateExtraInfoFooter();

        // For any instrument other than Equity, the commission label loses its drawables and stops
        // taking clicks.
        if (order.getInstrumentType() != SecurityType.Equity) {
            textCommissionLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            textCommissionLabel.setClickable(false);
        }

        swipeRefreshLayout.setOnRefreshListener(this::refreshOrder2);

        // populatePreview fills rows from data the presenter already holds, and refreshPreview
        // then requests fresh data.
        presenter.populatePreview();
        presenter.refreshPreview();
    }

    /**
     * Pull-to-refresh handler that turns the spinner on explicitly before it requests new data.
     * refreshOrder turns the spinner off again.
     */
    private void refreshOrder2() {
        swipeRefreshLayout.setRefreshing(true);
        presenter.refreshPreview();
    }


    /**
     * Runs on OK in the submit dialog: closes the dialog, tells the presenter the result was seen,
     * and records the trade event only when the tracker was injected.
     */
    private void onSubmitDialogOk(DialogInterface dialog, int which) {
        dialog.dismiss();
        presenter.onPreviewShown();
        if (tracker != null) {
            tracker.trackEvent(PaymentAction.TradeAction.INSTANCE);
        }
    }

    /**
     * Flags are checked in priority order, so when talviVel and otc are both true only the
     * extended-hours message appears. The talviVel branch hides the body text and puts its message
     * on the action text. The other branches set the body text and leave the action text
     * unchanged.
     */
    private void updateExtraInfoFooter() {
        if (talviVel) {
            extraInfoFooter.setVisibility(View.VISIBLE);
            extraInfoFooterText.setVisibility(View.GONE);
            extraInfoFooterAction.setText(getString(R.string.preview_order_exthrs_info));
        } else if (otc) {
            extraInfoFooter.setVisibility(View.VISIBLE);
            extraInfoFooterText.setText(getString(R.string.preview_order_otc_info));
        } else if (unsettledFunds) {
            extraInfoFooter.setVisibility(View.VISIBLE);
            extraInfoFooterText.setText(getString(R.string.preview_order_unsettled_funds_info));
        } else {
            extraInfoFooter.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the account name to the base loading message with false as the first argument, not to
     * a text row.
     */
    @Override
    public void showAccountName(String accountName) {
        setLoadingMessage(false, accountName);

    }


    /**
     * Fills textLimit, and a null value hides layoutLimit. For example, showCashAvailable(null)
     * leaves empty text and a GONE row. Like the other show methods, it checks every view for null
     * first.
     */
    @Override
    public void showCashAvailable(String fundsAvailable) {
        if (textLimit != null) {
            textLimit.setText(fundsAvailable);
        }
        if (layoutLimit != null) {
            layoutLimit.setVisibility(fundsAvailable == null ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Fills textOrderType, and a null symbol hides layoutOrderType.
     */
    @Override
    public void showSymbol(String symbol) {
        if (textOrderType != null) {
            textOrderType.setText(symbol);
        }
        if (layoutOrderType != null) {
            layoutOrderType.setVisibility(symbol == null ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Clears loading and stops the spinner before showData receives the error, so the spinner
     * stops whatever the outcome.
     */
    @Override
    public void showQuote(ServiceError error) {
        refreshOrder();
        showData(error);
    }

    /**
     * Only sets textSymbol. There is no row to hide, so a null value just leaves the text empty.
     */
    @Override
    public void showPrice(String quoteDate) {
        if (textSymbol != null) {
            textSymbol.setText(quoteDate);
        }
    }

    /**
     * Fills textSummary, and a null value hides layoutOrderSummary.
     */
    @Override
    public void showOrderType(String OrderType) {
        if (textSummary != null) {
            textSummary.setText(OrderType);
        }
        if (layoutOrderSummary != null) {
            layoutOrderSummary.setVisibility(OrderType == null ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Fills textEstimatedCost only and doesn't change the visibility of any row.
     */
    @Override
    public void showDuration(String duration) {
        if (textEstimatedCost != null) {
            textEstimatedCost.setText(duration);
        }
    }

    /**
     * Fills textFundsRequired only.
     */
    @Override
    public void showTransactionType(String transactionType) {
        if (textFundsRequired != null) {
            textFundsRequired.setText(transactionType);
        }
    }

    /**
     * A null label keeps the current label text, and a null stop hides layoutStop. showStop relies
     * on this by passing a null label.
     */
    public void showStopWithLabel(String label, String stop) {
        if (textStopLabel != null && label != null) {
            textStopLabel.setText(label);
        }
        if (textStop != null) {
            textStop.setText(stop);
        }
        if (layoutStop != null) {
            layoutStop.setVisibility(stop == null ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Fills textCommission only.
     */
    @Override
    public void showQuantity(String quality) {
        if (textCommission != null) {
            textCommission.setText(quality);
        }
    }

    /**
     * Fills textTransaction, and a null value hides layoutOrderTransaction.
     */
    @Override
    public void showLimit(String limitPrice) {
        if (textTransaction != null) {
            textTransaction.setText(limitPrice);
        }
        if (layoutOrderTransaction != null) {
            layoutOrderTransaction.setVisibility(limitPrice == null ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Switches to the confirmed state: it sets the confirmation title, hides place-order, shows
     * new-order and order-status, and resets the shared trade level to None. success only selects
     * the dialog message, success or timeout, and both paths show the same buttons.
     */
    @Override
    public void setLoading(boolean success) {
        setTitle(getString(R.string.order_confirm));

        buttonPlaceOrder.setVisibility(View.GONE);
        buttonNewOrder.setVisibility(View.VISIBLE);
        buttonOrderStatus.setVisibility(View.VISIBLE);
        InvestState.getInstance().setTradeLevel(ScreenTarget.None);

        tracker.trackScreen(PaymentAction.TradeAction.INSTANCE);


        String ok = getString(R.string.ok);
        // OK runs onSubmitDialogOk. The second button text and its listener are null, so the
        // dialog gets a single button.
        this.showDialog(getString(R.string.submit_title),
                getString(success ?
                        R.string.submit_success_msg :
                        R.string.submit_timeout_msg),
                ok,
                null,
                (dialog, w) -> onSubmitDialogOk(dialog, w),
                null);
    }


    @Override
    public void showStop(String stopPrice) {
        showStopWithLabel(null, stopPrice);
    }

    /**
     * Fills textCashAvailable only.
     */
    @Override
    public void showFundsRequired(String fundsRequired) {
        if (textCashAvailable != null) {
            textCashAvailable.setText(fundsRequired);
        }
    }

    /**
     * Fills textAccountName only.
     */
    @Override
    public void showEstimatedCost(String estimatedCost) {
        if (textAccountName != null) {
            textAccountName.setText(estimatedCost);
        }
    }

    /**
     * Fills textAllOrNone, and a null value hides layoutAllOrNone.
     */
    @Override
    public void showCommission(String commission) {
        if (textAllOrNone != null) {
            textAllOrNone.setText(commission);
        }

        if (layoutAllOrNone != null) {
            layoutAllOrNone.setVisibility(commission == null ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Fills textPrice, and a null value hides layoutPreviewPrice.
     */
    @Override
    public void showBasedOn(String OrderType) {
        if (textPrice != null) {
            textPrice.setText(OrderType);
        }
        if (layoutPreviewPrice != null) {
            layoutPreviewPrice.setVisibility(OrderType == null ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Fills textEstimatedFees only.
     */
    @Override
    public void showAllOrNone(String estimatedFees) {
        if (textEstimatedFees != null) {
            textEstimatedFees.setText(estimatedFees);
        }

    }

    /**
     * Fills textOrderDuration, and a null value hides layoutOrderDuration.
     */
    @Override
    public void showLastPrice(String lastPrice) {
        if (textOrderDuration != null) {
            textOrderDuration.setText(lastPrice);
        }
        if (layoutOrderDuration != null) {
            layoutOrderDuration.setVisibility(lastPrice == null ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Passes the date to the quote attribution view with true as the first argument.
     */
    @Override
    public void showOrderDate(Date marketOrderDate) {
        if (attributionView != null) {
            attributionView.updateAttribution(true, marketOrderDate);
        }
    }

    /**
     * Logs the tap on the commission label, then explains the estimate in a dialog built by
     * showErrorDialog.
     */
    @OnClick(R.id.trade_order_estimation_commission)
    public void onClickEstimatedCommission() {

        AnalyticsTracker.getInstance().trackActionOnPage("Stocks", "Invest", "Trade Preview",
                "Estimated Commission");

        showErrorDialog(
                getString(R.string.preview_order_estimated_commission_title),
                getString(R.string.preview_order_estimated_commission_content));
    }

    /**
     * Both arrows share this handler. While the flag is true, a tap shows the expanded arrow and
     * the section and hides the collapsed arrow; the flag then becomes false, so the next tap
     * reverses it. Analytics use Stocks for Equity and Options for Option, and other types log
     * nothing.
     */
    @OnClick({R.id.img_arrow_funds_required, R.id.img_arrow_funds_required_expanded})
    public void onClickFundsRequired() {
        imageFundsRequiredExpanded.setVisibility(fundsRequiredCollapsed ? View.VISIBLE : View.GONE);
        imageFundsRequired.setVisibility(fundsRequiredCollapsed ? View.GONE : View.VISIBLE);
        layoutFundsRequired.setVisibility(fundsRequiredCollapsed ? View.VISIBLE : View.GONE);
        fundsRequiredCollapsed = !fundsRequiredCollapsed;

        switch (order.getInstrumentType()) {
            case Equity:
                AnalyticsTracker.getInstance().trackActionOnPage("Stocks", "Invest", "Trade Preview",
                        "Expand Funds Required");
                break;
            case Option:
                AnalyticsTracker.getInstance().trackActionOnPage("Options", "Invest", "Trade Preview",
                        "Expand Funds Required");
                break;
            default:
                break;
        }
    }

    /**
     * Sets an InvestState flag chosen by instrument type and logs the tap, then returns TRADES as
     * the tab to load and closes. Any other instrument type only returns the tab.
     */
    @OnClick(R.id.btn_order_neworder)
    public void onClickNewOrder() {

        switch (order.getInstrumentType()) {
            case Equity:
                InvestState.getInstance().setFuturesAgreed(true);
                AnalyticsTracker.getInstance().trackActionOnPage("Stocks",
                        "Invest", "Trade Confirmation", "New Order");
                break;
            case Option:
                InvestState.getInstance().setMarginAgreed(true);
                AnalyticsTracker.getInstance().trackActionOnPage("Options",
                        "Invest", "Trade Confirmation", "New Order");
                break;
            default:
                break;
        }

        Intent data = new Intent();
        data.putExtra("TAB_TO_LOAD", InvestTab.TRADES.getId());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Returns ORDERS as the tab to load, asks the caller to clear the trade ticket screen, and
     * closes.
     */
    @OnClick(R.id.btn_order_orderstatus)
    public void onClickOrderStatus() {
        Intent data = new Intent();
        data.putExtra("TAB_TO_LOAD", InvestTab.ORDERS.getId());
        data.putExtra("CLEAR_TRADE_TICKET_SCREEN", true);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * The button is disabled before submitOrder runs, so it is already inactive while the
     * presenter submits.
     */
    @OnClick(R.id.btn_order_placeorder)
    public void onClickPlaceOrder(InvestButton sender) {
        sender.disableTemporarily();
        presenter.submitOrder();
    }

    /**
     * Uses the same priority as updateExtraInfoFooter, so the screen opened matches the footer
     * text. With no flag set, the footer is hidden and a tap does nothing here. Each case logs its
     * own action name and passes its own code to newErrorIntent.
     */
    @OnClick(R.id.trade_extra_info_footer_container)
    public void onClickUnsettledInfo() {
        if (talviVel) {
            AnalyticsTracker.getInstance().trackActionOnPage("Stocks", "Invest", "Trade Preview",
                    "What is Extended Hours Trading");
            startActivity(InsufficientFundsActivity.Companion.newErrorIntent(this, 207));
        } else if (otc) {
            AnalyticsTracker.getInstance().trackActionOnPage("Stocks", "Invest", "Trade Preview",
                    "OTC Whats This");
            startActivity(InsufficientFundsActivity.Companion.newErrorIntent(this, 203));
        } else if (unsettledFunds) {
            AnalyticsTracker.getInstance().trackActionOnPage("Stocks", "Invest", "Trade Preview",
                    "Whats This");
            startActivity(InsufficientFundsActivity.Companion.newErrorIntent(this, 205));
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs right after super, so tracker is set before any later step can use it.
        Objects.requireNonNull(AllyBankApplication.getComponent()).inject(this);
        setContentView(R.layout.activity_preview_order);

        // Without extras, order stays null, name stays the empty string and all three flags stay
        // false.
        Bundle extras = getIntent().getExtras();

        String name = "";
        if (extras != null) {
            order = (BaseOrder) extras.getSerializable("PREV_ORDER_KEY_ORDER_BASE");
            name = (String) extras.getString("PREV_ORDER__KEY_STOCK_COMPANY_NAME");
            otc = (boolean) extras.getBoolean("PREV_ORDER_KEY_OTC");
            unsettledFunds = (boolean) extras.getBoolean("PREV_ORDER_KEY_UNSETTLED_FUNDS");
            talviVel = (boolean) extras.getBoolean("PREV_ORDER_KEY_EXTENDED_HOURS");
        }

        // Both quote trackers get viewPreviewOrder, and the option tracker is built with false as
        // its last argument.
        EquityQuoteTracker equityTracker = new EquityQuoteTracker(this, viewPreviewOrder);

        OptionQuoteTracker optionTracker = new OptionQuoteTracker(this, viewPreviewOrder, false);

        // The presenter gets this view, both trackers, the order and the company name. setUpScreen
        // must come after this line because it uses both the presenter and the order.
        presenter = new TradePreviewPresenter(this, equityTracker, optionTracker, order, name);

        setUpScreen();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The menu is inflated before super, and returning true keeps it shown.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_invest_preview_leg, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null only if onCreate stopped before it created one.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh requests preview data again without turning the swipe spinner on, and any other
        // item closes the screen. Returning true marks every item as handled.
        if (item.getItemId() == R.id.action_refresh) {
            presenter.refreshPreview();
        } else {
            finish();
        }
        return (true);
    }

    /**
     * Ends the loading message that showAccountName shows and stops the swipe spinner. The null
     * check lets this run before views are bound.
     */
    @Override
    public void refreshOrder() {
        showContent();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Enables or disables the pull gesture itself, unlike refreshOrder, which only stops the
     * spinner.
     */
    @Override
    public void setRefreshing(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    /**
     * Fills textOrderLast only.
     */
    @Override
    public void showFees(String feesString) {
        if (textOrderLast != null) {
            textOrderLast.setText(feesString);
        }
    }
}
