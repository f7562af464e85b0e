package com.dralevan.MobileBanking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.fragments.TabsFragment;
import com.dralevan.MobileBanking.activity.fragments.TransferDetailsViewModel;
import com.dralevan.MobileBanking.billpay.BillPayActivity;
import com.dralevan.MobileBanking.transfers.model.TransferDetails;
import com.dralevan.MobileBanking.transfers.model.TransferRequest;
import com.dralevan.MobileBanking.transfers.ui.TransferActivity;

import app.activity.ActivityRefreshCallback;
import app.activity.ActivityService;
import app.bank.data.BillPayment;
import app.bank.data.ServiceError;
import app.di.activity.DaggerUserActivityComponent;
import app.result.Resource;
import app.result.Success;
import javax.inject.Inject;
import kotlin.Unit;
import com.dralevan.common.objects.ApiResponse;
import com.dralevan.common.objects.ScheduledPayment;

/**
 * The account activity screen (scheduled and history tabs). The "ACTIVITY_TAB" extra picks the tab
 * shown first (0 scheduled, 1 history), as TabsFragment reads it.
 */
public class AllyBankUserActivity extends BaseActivity implements ActivityRefreshCallback {

    private Menu menu;
    // Shared by the tab fragments, which set themselves as its listener and start the fetches.
    private ActivityService loader;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    // Built on the first transfer edit or cancel from a transfer's detail screen.
    private TransferDetailsViewModel transferViewModel;
    // The request code of the edit waiting for the transfer's details.
    private int pendingEditRequestCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragments_container);
        loader = new ActivityService();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_content, TabsFragment.newInstance(getIntent().getIntExtra("ACTIVITY_TAB", 0)))
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loader != null) {
            loader.release();
            loader = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity, menu);
        this.menu = menu;
        return true;
    }

    /** The options menu, or null before it is created. */
    public Menu getMenu() {
        return menu;
    }

    /** The search box of the menu's search item, or null before the menu is created. */
    public SearchView getSearchView() {
        if (menu == null) {
            return null;
        }
        MenuItem item = menu.findItem(R.id.action_activity_search);
        return item == null ? null : (SearchView) item.getActionView();
    }

    public void setSearchVisible(boolean visible) {
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.action_activity_search);
            if (item != null) {
                item.setVisible(visible);
            }
        }
    }

    /** A list item was opened: the toolbar goes back to its plain form for the detail screen. */
    @Override
    public void onRefresh() {
        resetToolbar();
    }

    public ActivityService getLoader() {
        return loader;
    }

    /** Puts the toolbar back to this screen's plain form: shown, no custom title, back arrow. */
    public void resetToolbar() {
        resetActionBar();
        View customTitle = findViewById(R.id.rtp_custom_title);
        if (customTitle != null) {
            customTitle.setVisibility(View.GONE);
        }
        setBackNavigation();
    }

    /** A list or detail screen came back to the front: the toolbar returns to this screen's plain form. */
    public void onFragmentResumed() {
        resetToolbar();
    }

    /** Shows this screen's navigation icon (the back arrow) again. */
    public void refreshNavigation() {
        setBackNavigation();
    }

    /**
     * Reloads the activity lists after a scheduled item changed (a transfer for
     * ActivityConstants.REQUEST_SCHEDULED_TRANSFER, a payment for REQUEST_SCHEDULED_PAYMENT): the
     * detail screens are dropped and the tabs are built again on the scheduled tab, which fetches
     * afresh.
     */
    public void refreshActivityData(String itemId, int requestCode) {
        hideProgress();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction()
                .replace(R.id.activity_content, TabsFragment.newInstance(0))
                .commit();
    }

    /** Cancels the scheduled bill payment; the loader's listener is told of the result. */
    public void reloadWithFilter(String paymentId) {
        showProgress(false);
        loader.cancelPayment(paymentId);
    }

    /**
     * The bank answered a bill payment's cancel (the loader's listener hands it on): the confirmation, whose OK
     * reloads the lists, or the bank's error.
     */
    public void onPaymentCancelled(ApiResponse response) {
        if (response.getError() == null) {
            showTransferConfirmation(getString(R.string.billpay_cancel_confirmation), ActivityConstants.REQUEST_SCHEDULED_PAYMENT, null);
        } else {
            hideProgress();
            handleError(response.getError());
        }
    }

    /** Shows the result of a change; its OK button reloads the lists for that request code. */
    public void showTransferConfirmation(String message, int requestCode, String itemId) {
        hideProgress();
        showDialog(null, message, getString(android.R.string.ok),
                (dialog, which) -> refreshActivityData(itemId, requestCode));
    }

    /** A dialog of the tabs was cancelled: nothing waits on it any more. */
    public void onDialogCancelled() {
        hideProgress();
    }

    /** Opens the transfer form in edit mode on this transfer; the answer comes back to onActivityResult. */
    public void openTransfer(TransferDetails details, int requestCode) {
        TransferRequest request = new TransferRequest();
        request.setTransferId(details.getTransferId());
        request.setFromAccount(details.getFromAccount());
        request.setToAccount(details.getToAccount());
        request.setAmount(details.getAmount());
        request.setFrequency(details.getFrequency());
        request.setDeliveryDate(details.getDeliveryDate());
        request.setFinalDeliveryDate(details.getFinalDeliveryDate());
        request.setAmountLimit(details.getAmountLimit());
        request.setNumber(details.getNumber());
        request.setNoteToSelf(details.getNoteToSelf());
        request.setTransferSpeed(details.getTransferSpeed());
        request.setTransferSpeedMsg(details.getTransferSpeedMsg());
        request.setTransferMinDate(details.getTransferMinDate());
        request.setFirstEligibleStandardDeliveryDate(details.getFirstEligibleStandardDeliveryDate());
        request.setNDTTransferSpeedForEditTransfer(details.getNdtTransferSpeedListForEditTransfer());
        request.setNDTTransferSpeedErrorCode(details.getNdtTransferSpeedErrorCode());
        request.setSeriesType(details.getSeriesType());
        request.setContributionYear(details.getContributionYear());
        request.setEditTransferMode(true);
        Intent intent = new Intent(this, TransferActivity.class);
        intent.putExtra("ExtrasFastForwardToTransfer", request);
        startActivityForResult(intent, requestCode);
    }

    /** Opens the bill-pay flow straight on this scheduled payment; the answer comes back to onActivityResult. */
    public void openBillPay(BillPayment payment) {
        Intent intent = new Intent(this, BillPayActivity.class);
        intent.putExtra(BillPayActivity.EXTRA_FAST_FORWARD, payment.getPaymentId());
        startActivityForResult(intent, ActivityConstants.REQUEST_SCHEDULED_PAYMENT);
    }

    /** Opens the bill-pay flow on this scheduled payment to edit it; the answer comes back to onActivityResult. */
    public void displayBillPayEdit(ScheduledPayment payment) {
        Intent intent = new Intent(this, BillPayActivity.class);
        intent.putExtra(BillPayActivity.EXTRA_FAST_FORWARD, payment.getPaymentID());
        startActivityForResult(intent, ActivityConstants.REQUEST_SCHEDULED_PAYMENT);
    }

    /**
     * Back from a selected date to the calendar's week view: shows again the spinner row and the
     * calendar that the calendar screen hid when it opened the date (the calendar is looked up in
     * the given container).
     */
    public void onBackFromCalendarWeekView(int spinnerLayoutId, int containerId, int calendarViewId) {
        View spinnerLayout = findViewById(spinnerLayoutId);
        if (spinnerLayout != null) {
            spinnerLayout.setVisibility(View.VISIBLE);
        }
        View container = findViewById(containerId);
        View calendarView = container != null ? container.findViewById(calendarViewId) : null;
        if (calendarView != null) {
            calendarView.setVisibility(View.VISIBLE);
        }
    }

    /** Cancels the scheduled bill payment; the loader's listener is told of the result. */
    public void submitBillPayCancel(String paymentId) {
        showProgress(false);
        loader.cancelPayment(paymentId);
    }

    /**
     * Edits a transfer shown from its history or calendar details: the transfer form takes the
     * transfer's current details, so they are fetched by its id and the form is opened on them in
     * edit mode (openTransfer); the answer comes back to onActivityResult with this request code.
     */
    public void displayTransferEdit(com.dralevan.common.objects.TransferDetails transfer, int requestCode) {
        pendingEditRequestCode = requestCode;
        getTransferViewModel().getTransferDetailsData(transfer.getTransferId());
    }

    /**
     * Cancels the transfer (its next occurrence or the whole series, as the occurrence says; null
     * for a one-time transfer); the confirmation's OK button reloads the lists.
     */
    public void submitTransferCancelRequest(String transferId, String occurrence) {
        getTransferViewModel().cancelTransfer(transferId, occurrence);
    }

    private TransferDetailsViewModel getTransferViewModel() {
        if (transferViewModel == null) {
            DaggerUserActivityComponent.builder().build(AllyBankApplication.getComponent()).inject(this);
            transferViewModel = new ViewModelProvider(this, viewModelFactory).get(TransferDetailsViewModel.class);
            transferViewModel.getTransferDetailsResult().observe(this, this::onTransferDetailsResult);
            transferViewModel.getCancelResult().observe(this, this::onTransferCancelResult);
        }
        return transferViewModel;
    }

    private void onTransferDetailsResult(Resource<TransferDetails> resource) {
        if (resource == null) {
            return;
        }
        if (resource.isLoading()) {
            showProgress(false);
        } else if (resource.isSuccess()) {
            hideProgress();
            openTransfer(((Success<TransferDetails>) resource).getData(), pendingEditRequestCode);
        } else if (resource.isFailure()) {
            hideProgress();
            showServiceError(ServiceError.apologyError(), this);
        }
    }

    private void onTransferCancelResult(Resource<Unit> resource) {
        if (resource == null) {
            return;
        }
        if (resource.isLoading()) {
            showProgress(false);
        } else if (resource.isSuccess()) {
            showTransferConfirmation(getString(R.string.transfer_cancel_confirmation), 7, null);
        } else if (resource.isFailure()) {
            hideProgress();
            showServiceError(ServiceError.apologyError(), this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            refreshActivityData(null, ActivityConstants.REQUEST_SCHEDULED_TRANSFER);
        }
    }
}
