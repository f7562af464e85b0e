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
import app.bank.data.BillPayment;
import app.bank.data.EBill;
import app.bank.data.EbillDetails;
import app.bank.data.Payment2;
import app.bank.data.PayeeDetails;
import app.bank.data.PaymentDetails;
import app.bank.data.RecurringPaymentInfo;
import app.bank.data.ServiceError;
import app.bank.data.LinkedAccount;
import app.banking.ui.AccountGroupFragment;
import app.billpay.notes.BillPayNotesFragment;
import app.billpay.notes.BillPayToAccountsFragment;
import app.billpay.notes.DisplayAccountsFragment;
import app.billpay.notes.PayeeEBillsFragment;
import app.billpay.notes.PayeeEbillsFragment;
import app.billpay.notes.PaymentConfirmationFragment;
import app.callback.AccountActionListener;
import app.cms.CmsRepository;
import app.di10.ActionBarHost;
import app.di8.AppComponent;
import app.util3.CurrencyFormatter;
import billpay.BillPayService;
import com.dralevan.lib.bank.accounts.domain.model.Account2;

/**
 * Host of the pay-bills flow: it shows the payees first (BillPayToAccountsFragment), keeps the payment
 * being built (payee or eBill, paying account, amount, date, note or memo) on the payment screen
 * (BillPayFragment), submits it through the session's BillPayManager and shows the confirmation.
 */
public class BillPayActivity extends BaseActivity implements BillPayManager.BillPayListener,
        app.listeners.BillPayListener, ActionBarHost, AccountActionListener, BillPayAmountFragment.AmountCallbacks {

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
    private CharSequence flowTitle;
    private String fromAccountName;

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
        flowTitle = getString(R.string.billpay_Toaccount_selection);
        initialize();
        if (savedInstanceState == null) {
            // The accounts, payees and eBills come first (onSummaryLoaded), the limits beside them.
            showProgress(false);
            billPayManager.initialize();
            billPayManager.loadScheduledPayments(false);
        }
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

    /** A new payment is made; a scheduled one being edited (it has its id) is changed at the bank. */
    private void submitPayment() {
        initialize();
        errorInfo = null;
        errorResponse = null;
        showProgress(false);
        if (android.text.TextUtils.isEmpty(paymentTransaction.getPaymentId())) {
            billPayManager.submitPayment(paymentTransaction);
        } else {
            billPayManager.submitEditPayment(paymentTransaction);
        }
    }

    public void showAlert(String title, String message, DialogInterface.OnClickListener positive,
                          DialogInterface.OnClickListener negative) {
        showAlert(title, message, getString(android.R.string.ok), null, positive, negative);
    }

    public Payment2 getPaymentTransaction() {
        return paymentTransaction;
    }

    /** The name of the paying account last chosen (the payment holds its id, number and balance). */
    public String getFromAccountName() {
        return fromAccountName;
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

    /**
     * Starts a new payment from the first screen of the flow (account selection), its payees and eBills loaded again as
     * the bank now holds them (the payment made changed what is due).
     */
    public void resetToAccountSelection() {
        paymentTransaction.clear();
        fastForward = null;
        popAllFragments();
        resetActionBarTitle();
        showProgress(false);
        billPayManager.initialize();
    }

    /** Leaves the flow for the account activity screen, where the scheduled payments stand. */
    public void returnToUserActivity() {
        startActivity(new android.content.Intent(this, com.dralevan.MobileBanking.activity.AllyBankUserActivity.class));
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
            details.add(CurrencyFormatter.formatStringDollars(paymentTransaction.getAmountEncrypted()));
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
        runOnUiThread(() -> {
            hideProgress();
            if (apiResponse.getError() != null) {
                showError(apiResponse.getError(), null);
                return;
            }
            String title = getString(R.string.billpay_from_account_hint);
            showFragment(AccountGroupFragment.newInstance(title, state.getAccounts(), null, true,
                    new String[]{title}, 2), true);
        });
    }

    @Override
    public void onPayeesLoaded(ApiResponse response) {
        runOnUiThread(this::hideProgress);
    }

    /** The payees and eBills are in: the flow starts on the payees (or on the payment its caller names). */
    @Override
    public void onSummaryLoaded(ApiResponse response) {
        runOnUiThread(() -> {
            hideProgress();
            showFragment(BillPayToAccountsFragment.newInstance(flowTitle.toString(),
                    new ArrayList<>(billPayManager.getPayeesCache())), false);
            if (fastForward != null) {
                loadPaymentToEdit();
            }
        });
    }

    /** The scheduled payment that the caller names (fastForward), as the bank holds it, fills the payment screen. */
    private void loadPaymentToEdit() {
        showProgress(false);
        android.os.AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            ApiResponse response = billPayManager.loadPayeeDetails(fastForward);
            runOnUiThread(() -> {
                hideProgress();
                if (response.getError() != null) {
                    showError(response.getError(), null);
                    return;
                }
                PaymentDetails details = billPayManager.getPayeeDetail();
                for (LinkedAccount payee : billPayManager.getPayeesCache()) {
                    if (payee.getId() != null && payee.getId().equals(details.getPayeeId())) {
                        startPayment(payee);
                    }
                }
                paymentTransaction.setPaymentId(details.getPaymentId());
                paymentTransaction.setAccountId(details.getAccountId());
                paymentTransaction.setAccountNumberEncrypted(details.getAccountNumber());
                fromAccountName = details.getAccountNickname();
                // its balance: the paying account that the scheduled payments list holds
                for (BillPayment scheduled : billPayManager.getScheduledPayments()) {
                    if (details.getPaymentId().equals(scheduled.getPaymentId()) && scheduled.getPayee() != null) {
                        paymentTransaction.setAvailableBalanceEncrypted(scheduled.getPayee().getAvailableBalanceText());
                    }
                }
                paymentTransaction.setAmountEncrypted(details.getAmount());
                paymentTransaction.setPaymentDate(details.getPaymentDate());
                paymentTransaction.setNote(details.getNote());
                paymentTransaction.setMemo(details.getMemo());
                showFragment(new BillPayFragment(), true);
            });
        });
    }

    // ---- the flow's screens (app.listeners.BillPayListener)

    @Override
    public void payEBill(EBill ebill) {
        selectEBill(ebill);
    }

    /** An eBill to pay: its payee, the bill's id and its amount go into the payment. */
    @Override
    public void selectEBill(EBill ebill) {
        LinkedAccount payee = null;
        for (LinkedAccount p : billPayManager.getPayeesCache()) {
            if (p.getId() != null && p.getId().equals(ebill.getPayeeId())) {
                payee = p;
            }
        }
        if (payee != null) {
            startPayment(payee);
            paymentTransaction.setEbillId(ebill.getEbillId());
            paymentTransaction.setAmountEncrypted(ebill.getAmount());
            showFragment(new BillPayFragment(), true);
        }
    }

    @Override
    public void onItemRemoved(EBill ebill) {
        billPayManager.getEbillsCache().remove(ebill);
    }

    @Override
    public void showPayeeEBills(LinkedAccount account, ArrayList<EBill> items, boolean isFastLoad) {
        showFragment(PayeeEbillsFragment.newInstance(account.getDisplayName(), items, account), true);
    }

    @Override
    public void showEBills(ArrayList<EBill> items, boolean forwardToWS) {
        showFragment(PayeeEBillsFragment.newInstance(getString(R.string.billpay_ebills_header_text), items), true);
    }

    @Override
    public void showPaymentDetails(LinkedAccount account, boolean isFirstLoad) {
        startPayment(account);
        showFragment(new BillPayFragment(), true);
    }

    /** A new payment to the payee, paid today unless the user picks another date. */
    private void startPayment(LinkedAccount payee) {
        String accountId = paymentTransaction.getAccountId();
        String accountNumber = paymentTransaction.getAccountNumberEncrypted();
        String availableBalance = paymentTransaction.getAvailableBalanceEncrypted();
        paymentTransaction = new Payment2();
        paymentTransaction.setAccountId(accountId);
        paymentTransaction.setAccountNumberEncrypted(accountNumber);
        paymentTransaction.setAvailableBalanceEncrypted(availableBalance);
        paymentTransaction.setPaymentRecord(payee);
        paymentTransaction.setPayeeId(payee.getId());
        paymentTransaction.setPayeeName(payee.getDisplayName());
        paymentTransaction.setPaymentDate(new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US).format(new java.util.Date()));
    }

    // ---- the payment screen's rows

    /** The paying account: the bill-pay accounts are loaded, then listed (onAccountsLoaded). */
    public void showFromAccounts() {
        showProgress(false);
        billPayManager.loadAccounts();
    }

    @Override
    public void onAccountSelected(Account2 account) {
        paymentTransaction.setAccountId(account.getAccountId());
        fromAccountName = account.getAccountNickname();
        paymentTransaction.setAccountNumberEncrypted(account.getAccountNumberEncrypted());
        paymentTransaction.setAvailableBalanceEncrypted(account.getAvailableBalanceText());
        popBackStack();
    }

    @Override
    public void onAccountLongPressed(Account2 account) {
        onAccountSelected(account);
    }

    /** The keypad, with the bill-pay limit as the remaining limit and the eBill's amounts, if any. */
    public void showAmountEntry(EBill ebill) {
        BillPayAmountFragment fragment = BillPayAmountFragment.newInstance(paymentTransaction.getAmountEncrypted(),
                billPayManager.getPaymentLimitId(), 0, null, getString(com.dralevan.R.string.amount), ebill, null);
        fragment.setLimitCheckEnabled(true);
        showFragment(fragment, true);
    }

    @Override
    public void onAmountSubmitted(String amount) {
        paymentTransaction.setAmountEncrypted(amount);
        popBackStack();
    }

    @Override
    public void onAmountExceedsLimit(String remainingLimit) {
        showSimpleError(getString(R.string.billpay_payment_limit_reached),
                getString(R.string.billPay_makePayment_error_USB_BUS_148), false);
    }

    @Override
    public void onLimitCheckRequested() {
        showFragment(DisplayAccountsFragment.newInstance(getString(R.string.billpay_amount_limits),
                new String[]{getString(R.string.billpay_amount_limits), getString(R.string.billpay_amount_limits)},
                getTitle().toString()), true);
    }

    /** The note to self (note) or the memo to the payee; its done button submits the payment. */
    public void showNotes(boolean note) {
        Bundle args = new Bundle();
        String title = getString(note ? R.string.billpay_notetoself : R.string.billpay_memotopayee);
        args.putString("title", title);
        args.putString("billpayadditional", title);
        args.putString(note ? "billPayNotes" : "billPayMemo", note ? paymentTransaction.getNote() : paymentTransaction.getMemo());
        BillPayNotesFragment fragment = new BillPayNotesFragment();
        fragment.setMaxLength(note ? 255 : 34);
        fragment.setArguments(args);
        showFragment(fragment, true);
    }

    /** The payment screen's submit: the payment goes as it stands. */
    public void makePayment() {
        submitPayment();
    }

    // ---- ActionBarHost

    @Override
    public void setActionBarTitle(String title) {
        setTitleText(title);
    }

    @Override
    public void setNextScreenTitle(String title) {
        setTitleText(title);
    }

    @Override
    public void resetActionBarTitle() {
        setTitleText(flowTitle);
    }

    @Override
    public void resetActionBar() {
        resetActionBarTitle();
    }

    @Override
    public void onLimitsLoaded(ApiResponse response, ArrayList<RecurringPaymentInfo> payObjectList,
                               ArrayList<RecurringPaymentInfo> v2List, boolean fromExternalLink) {
        amountLimitItems = payObjectList;
        paymentLimitItems = v2List;
        runOnUiThread(this::hideProgress);
    }
}
