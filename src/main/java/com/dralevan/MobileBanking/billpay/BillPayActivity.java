package com.dralevan.MobileBanking.billpay;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.common.objects.ApiResponse;

import java.util.ArrayList;

import javax.inject.Inject;

import app.auth3.AppSession;
import app.auth3.BillPayManager;
import app.bank.data.AccountListState;
import app.bank.data.EBill;
import app.bank.data.EbillDetails;
import app.bank.data.Payment2;
import app.bank.data.PayeeDetails;
import app.bank.data.RecurringPaymentInfo;
import app.bank.data.ServiceError;
import app.billpay.notes.PaymentConfirmationFragment;
import app.cms.CmsRepository;
import app.di8.AppComponent;
import billpay.BillPayService;

/**
 * Host of the pay-bills flow: it keeps the payment being built (payee, amount, date, note or memo),
 * submits it through the session's BillPayManager and shows the confirmation.
 */
public class BillPayActivity extends BaseActivity implements BillPayManager.BillPayListener {

    /** Intent extra: set when the flow was opened to pay one bill directly (fast forward). */
    public static final String EXTRA_FAST_FORWARD = "fastForward";

    @Inject CmsRepository dateProvider;
    @Inject BillPayService eventTracker;

    private Payment2 paymentTransaction = new Payment2();
    private String fastForward;
    private ServiceError errorInfo;
    private ApiResponse errorResponse;
    private BillPayManager billPayManager;
    private ArrayList<RecurringPaymentInfo> amountLimitItems;
    private ArrayList<RecurringPaymentInfo> paymentLimitItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppComponent component = AllyBankApplication.getComponent();
        if (component == null) throw new IllegalStateException("AppComponent is not initialized");
        component.inject(this);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.invest_fragment_container);
        setContentView(container);
        fastForward = getIntent().getStringExtra(EXTRA_FAST_FORWARD);
        initialize();
    }

    /** Binds the flow to the session's bill-pay manager; called again by fragments on attach. */
    public void initialize() {
        if (billPayManager == null) {
            billPayManager = AppSession.getInstance().getAccountManager();
        }
        billPayManager.setListener(this);
    }

    /** The eBills the session's bill-pay manager has loaded (the host's list for the payee screens). */
    public ArrayList<EBill> getPayees() {
        return billPayManager.getEbillsCache();
    }

    /** Shows the outage screen in place of the flow's current step. */
    public void showOutageFragment(app.billpay.notes.BillPayOutageFragment fragment) {
        addFragment(fragment, true);
    }

    /** Called by a screen of the flow when it attaches: drops the progress of the last step. */
    public void prepareScreen() {
        hideProgress();
    }

    /** The amount picked on the quick pad. */
    public void setAmount(String amount) {
        paymentTransaction.setAmountEncrypted(amount);
    }

    public void beginPaymentWithNotes(String note) {
        paymentTransaction.setNote(note);
        submitPayment();
    }

    public void beginPaymentWithMemo(String memo) {
        paymentTransaction.setMemo(memo);
        submitPayment();
    }

    private void submitPayment() {
        initialize();
        errorInfo = null;
        errorResponse = null;
        showProgress(false);
        billPayManager.submitPayment(paymentTransaction);
    }

    public void showAlert(String title, String message, DialogInterface.OnClickListener positive,
                          DialogInterface.OnClickListener negative) {
        showAlert(title, message, getString(android.R.string.ok), null, positive, negative);
    }

    public Payment2 getPaymentTransaction() {
        return paymentTransaction;
    }

    /** The first list of payment limits the bill-pay manager last loaded. */
    public ArrayList<RecurringPaymentInfo> getAmountLimitItems() {
        return amountLimitItems;
    }

    /** The second list of payment limits the bill-pay manager last loaded. */
    public ArrayList<RecurringPaymentInfo> getPaymentLimitItems() {
        return paymentLimitItems;
    }

    public String getFastForward() {
        return fastForward;
    }

    public ServiceError getErrorInfo() {
        return errorInfo;
    }

    public ApiResponse getErrorResponse() {
        return errorResponse;
    }

    /** Starts a new payment from the first screen of the flow (account selection). */
    public void resetToAccountSelection() {
        paymentTransaction.clear();
        popAllFragments();
    }

    /** Leaves the flow back to the screen that opened it. */
    public void returnToUserActivity() {
        finish();
    }

    public void showAccountsDashboard() {
        startSnapshotActivity();
    }

    @Override
    public void onPaymentSubmitted(Payment2 paymentData, ApiResponse response, ServiceError error) {
        runOnUiThread(() -> {
            hideProgress();
            errorInfo = error;
            errorResponse = response;
            Payment2 confirmation = paymentData != null ? paymentData : paymentTransaction;
            ArrayList<String> details = new ArrayList<>();
            details.add(paymentTransaction.getPaymentRecord() != null ? paymentTransaction.getPaymentRecord().getDisplayName() : "");
            details.add(paymentTransaction.getMaskedAccountNumber());
            details.add(paymentTransaction.getAmountEncrypted());
            details.add(paymentTransaction.getPaymentDate());
            details.add(paymentTransaction.getRecurring());
            details.add(confirmation.getConfirmationNumber());
            showFragment(PaymentConfirmationFragment.newInstance(details, confirmation), true);
        });
    }

    @Override
    public void onEbillDetailsLoaded(PayeeDetails details, ApiResponse response) {
        runOnUiThread(this::hideProgress);
    }

    @Override
    public void onBillDetailsLoaded(EbillDetails details, ApiResponse response) {
        runOnUiThread(this::hideProgress);
    }

    @Override
    public void onAccountsLoaded(ApiResponse apiResponse, AccountListState state) {
        runOnUiThread(this::hideProgress);
    }

    @Override
    public void onPayeesLoaded(ApiResponse response) {
        runOnUiThread(this::hideProgress);
    }

    @Override
    public void onSummaryLoaded(ApiResponse response) {
        runOnUiThread(this::hideProgress);
    }

    @Override
    public void onLimitsLoaded(ApiResponse response, ArrayList<RecurringPaymentInfo> payObjectList,
                               ArrayList<RecurringPaymentInfo> v2List, boolean fromExternalLink) {
        amountLimitItems = payObjectList;
        paymentLimitItems = v2List;
        runOnUiThread(this::hideProgress);
    }
}
