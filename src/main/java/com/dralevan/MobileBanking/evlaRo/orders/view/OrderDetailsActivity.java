/*
 * Shows the details of one order and lets the user act on it. onCreate inflates the binding,
 * creates the presenter with this activity as its view, wires swipe-to-refresh and four buttons,
 * then passes the "SELECTED_ORDER" extra to the presenter. The presenter reports back through the
 * OrderDetailView methods, which mostly write a string into a bound view or switch a row between
 * VISIBLE and GONE. A pull to refresh shows the loading indicator and asks the presenter to
 * reload; stopRefreshing and handleError clear it again. navigateToTrade stores trade settings in
 * the shared InvestState, returns RESULT_OK and finishes; onDestroy disposes the presenter.
 */
package com.dralevan.MobileBanking.evlaRo.orders.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bank.data.ServiceError;
import app.invest.InvestState;
import app.invest.orders.SelectedOrder;
import app.orderdetail.OrderDetailPresenter;
import app.orderdetail.OrderDetailPresenterImpl;
import app.orders.OrderHolder;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ActionKey;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ScreenTarget;

import java.util.Date;

import ui.binding.InvestOrderDetailsBinding;

/**
 * Acts as both the presenter's view and the refresh listener, so the presenter and the
 * SwipeRefreshLayout both call back into this instance.
 */
@Deprecated
public class OrderDetailsActivity extends EvlaRoBaseActivity
        implements OrderDetailPresenter.OrderDetailView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned in onCreate. Most view methods check it for null and do nothing when it is unset,
     * but setNotes and setTimeInForce use it directly.
     */
    private InvestOrderDetailsBinding binding;
    /**
     * Created in onCreate and cleared in onDestroy after dispose, so dispose runs at most once.
     */
    private OrderDetailPresenter presenter;

    // region Click Listeners
    private void onEnableClick(View view)
    {
        // Bound to modifyButton; it passes true to modifyOrCopy, while copyButton passes false
        // through onDisableClick.
        presenter.modifyOrCopy(true);
    }

    private void onReloadClick(View view)
    {
        // Bound to cancelButton and asks the presenter to cancel the order.
        presenter.cancelOrder();
    }

    private void onRetryClick(View view)
    {
        // Bound to marketCancelButton; it makes the same presenter call as onReloadClick.
        presenter.cancelOrder();
    }

    private void onCancelConfirmed(DialogInterface dialogInterface, int position) {
        // Runs from the OK button of the success dialog: it opens the trade flow with an empty
        // OrderHolder, no tab switch and the ORDER target, which also finishes this screen.
        navigateToTrade(new OrderHolder(), false, ScreenTarget.ORDER);
    }

    private void onDisableClick(View view) {
        presenter.modifyOrCopy(false);
    }

    // endregion

    private void bindClickListeners() {
        // The listeners call the presenter, so they are attached only after onCreate has created
        // it.
        binding.modifyButton.setOnClickListener(this::onEnableClick);
        binding.cancelButton.setOnClickListener(this::onReloadClick);
        binding.marketCancelButton.setOnClickListener(this::onRetryClick);
        binding.copyButton.setOnClickListener(this::onDisableClick);
    }

    private void setupRefresh() {
        // The refresh only fires after the user pulls 200 pixels.
        binding.refreshLayout.setDistanceToTriggerSync(200);
        // Pulls are delivered to onRefresh in this class.
        binding.refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void showAdvanced(boolean isAdvanced) {
        if (binding != null) {
            // Like every toggle here, true maps to VISIBLE and false to GONE, so a hidden row
            // takes no layout space.
            binding.durationLayout.setVisibility(isAdvanced ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setSymbol(String symbol) {
        if (binding != null) {
            // The symbol is written into the datePlaced view.
            binding.datePlaced.setText(symbol);
        }
    }

    @Override
    public void setBottomText(String description) {
        if (binding != null) {
            binding.footerEstimation.textOrderEstTotal.setText(description);
        }
    }

    @Override
    public void setStopPrice(String price) {
        if (binding != null) {
            binding.duration.setText(price);
        }
    }

    @Override
    public void showExpiration(boolean showExpiration) {
        if (binding != null) {
            // The showExpiration flag controls averagePriceLayout.
            binding.averagePriceLayout.setVisibility(showExpiration ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setPriceText(String description) {
        if (binding != null) {
            binding.transaction.setText(description);
        }
    }

    @Override
    public void setCancelEnabled(boolean cancelEnabled) {
        if (binding != null) {
            // setCancelEnabled controls modifyButton, and setModifyEnabled further down controls
            // cancelButton.
            binding.modifyButton.setVisibility(cancelEnabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showQuantity(boolean showQuantity) {
        if (binding != null) {
            binding.executedQuantityLayout.setVisibility(showQuantity ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setDescriptionWithColor(String description, int color) {
        if (binding != null) {
            binding.reason.setText(description);
            binding.reason.setTextColor(color);
        }
    }

    @Override
    public void setQuantityLabel(String quantityLabel) {
        if (binding != null) {
            binding.labelQuantity.setText(quantityLabel);
        }
    }

    @Override
    public void setClosed(boolean closed) {
        if (binding != null) {
            binding.copyLayout.setVisibility(closed ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setQuoteInfo(String symbol, Date date) {
        if (binding != null) {
            // The symbol goes into the estimate description label of the footer.
            binding.footerEstimation.textLabelEstdesc.setText(symbol);
        }
        if (binding != null) {
            // The attribution is always updated with isRealTime false, so the view shows the
            // delayed pair and a last-updated time. A null date is shown as the current time.
            binding.quoteAttribution.updateAttribution(false, date);
        }
    }

    @Override
    public void setHeaderVisible(boolean headerVisible) {
        if (binding != null) {
            binding.quantityLayout.setVisibility(headerVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showSuccess() {
        // The loading indicator is hidden before the result dialog opens, so the two never show
        // together.
        hideLoading();
        // Only the OK button gets a listener. Confirming leads to onCancelConfirmed and so closes
        // this screen.
        showDialog(getString(R.string.cancel_title),
                getString(R.string.cancel_success_msg),
                getString(R.string.ok),
                null,
                (dialog, which) -> onCancelConfirmed(dialog, which),
                null);
    }

    @Override
    public void setTotalLabel(String text) {
        if (binding != null) {
            binding.footerEstimation.textLabelEsttotal.setText(text);
        }
    }

    @Override
    public void setCommission(String commission) {
        if (binding != null) {
            binding.basedOn.setText(commission);
        }
    }

    @Override
    public void showPrice(boolean showPrice) {
        if (binding != null) {
            binding.reasonLayout.setVisibility(showPrice ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setOrderType(String orderTypeLabel) {
        if (binding != null) {
            binding.status.setText(orderTypeLabel);
        }
    }

    @Override
    public void handleError(ServiceError serviceError) {
        // The error is shown first; stopRefreshing then clears the spinner and the loading
        // indicator so the user can pull again.
        showError(serviceError);
        stopRefreshing();
    }

    @Override
    public void setModifyEnabled(boolean modifyEnabled) {
        if (binding != null) {
            binding.cancelButton.setVisibility(modifyEnabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setQuantityValue(String quantity) {
        if (binding != null) {
            binding.orderId.setText(quantity);
        }
    }

    @Override
    public void setOrderId(String fixId) {
        if (binding != null) {
            binding.type.setText(fixId);
        }
    }

    @Override
    public void setAccount(String text) {
        if (binding != null) {
            binding.accountName.setText(text);
        }
    }

    @Override
    public void setButtonsVisible(boolean buttonsVisible) {
        if (binding != null) {
            binding.distributionLayout.setVisibility(buttonsVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setAllOrNone(String all_or_none) {
        if (binding != null) {
            binding.allOrNone.setText(all_or_none);
        }
    }

    @Override
    public void setNotes(String notes, boolean largeText) {
        // The notes row is made visible on every call.
        binding.idLayout.setVisibility(View.VISIBLE);
        // Large notes are aligned to the start and short ones to the end, for example a one-word
        // note sits at the right edge.
        if (largeText) {
            binding.quantity.setGravity(Gravity.START);
        } else {
            binding.quantity.setGravity(Gravity.END);
        }
        binding.quantity.setText(notes);
    }

    @Override
    public void setDuration(String duration) {
        if (binding != null) {
            binding.description.setText(duration);
        }
    }

    @Override
    public void setSecurityType(String type) {
        if (binding != null) {
            binding.distribution.setText(type);
        }
    }

    @Override
    public void setStatus(String status) {
        if (binding != null) {
            binding.commission.setText(status);
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped right away; the loading indicator is shown while reloading instead.
        if (!isFinishing()) {
            // Nothing happens while the activity is finishing, so no reload starts for a screen
            // that is closing.
            showLoading();
            binding.refreshLayout.setRefreshing(false);
            presenter.refresh();
        }
    }

    @Override
    public void setCancelable2(boolean cancelEnabled) {
        if (binding != null) {
            binding.marketCancelButton.setVisibility(cancelEnabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setLoadingVisible(boolean refresh) {
        if (binding != null) {
            binding.commissionLayout.setVisibility(refresh ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the presenter is built, because the presenter receives
        // binding.orderDetailView.
        binding = InvestOrderDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getString(R.string.order_detail));

        // The activity fills two constructor arguments, and the order view from the binding is the
        // third.
        presenter = new OrderDetailPresenterImpl(this, this, binding.orderDetailView);
        // Order actions start hidden, before any order is passed in.
        presenter.hideOrderActions();

        setupRefresh();
        bindClickListeners();

        Bundle extras = getIntent().getExtras();
        // Without extras no order request is made and the screen stays on its initial state.
        if (extras != null) {
            // A missing key yields null, which is still passed to setOrderRequest.
            SelectedOrder order = (SelectedOrder) extras.getParcelable("SELECTED_ORDER");
            presenter.setOrderRequest(order);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Called after super.onDestroy, so the presenter is released last.
            presenter.dispose();
            presenter = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up button closes the screen. Every item returns true, so other items are
        // consumed without any action.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void stopRefreshing() {
        // The base class handling runs first, and then this screen's loading indicator and swipe
        // spinner are cleared.
        super.stopRefreshing();
        hideLoading();
        if (binding != null) {
            binding.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public CharSequence getTitle2() {
        if (binding != null) {
            // It returns the text in the estimated-total label, the one setTotalLabel writes, and
            // null if the binding is unset.
            return binding.footerEstimation.textLabelEsttotal.getText();
        }
        return null;
    }

    @Override
    public void showAmount(boolean showAmount) {
        if (binding != null) {
            binding.allOrNoneLayout.setVisibility(showAmount ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void navigateToTrade(OrderHolder orderHolder, boolean tab, ScreenTarget target) {
        // The order and target are stored in the shared InvestState under the trade-tab key, where
        // the screen that receives the result can read them.
        InvestState.getInstance().setOptionsSettings(orderHolder, ActionKey.ACTION_KEY_TRADE_TAB);
        InvestState.getInstance().setTradeLevel(target);
        Intent intent = new Intent();
        // The caller gets RESULT_OK with a GOTO_TRADE_TAB flag, then this activity finishes.
        intent.putExtra("GOTO_TRADE_TAB", tab);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showReplace(boolean showReplace) {
        if (binding != null) {
            binding.typeLayout.setVisibility(showReplace ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showDetails(boolean showDetails) {
        if (binding != null) {
            binding.detailsLayout.setVisibility(showDetails ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setExpiration(String expirationDate) {
        if (binding != null) {
            binding.averagePrice.setText(expirationDate);
        }
    }

    @Override
    public void showNotes(boolean showNotes) {
        if (binding != null) {
            binding.statusLayout.setVisibility(showNotes ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setTimeInForce(String timeInForceType) {
        // A null or empty value leaves the previous text in place.
        if (timeInForceType != null && !timeInForceType.isEmpty()) {
            binding.executedQuantity.setText(timeInForceType);
        }
    }
}
