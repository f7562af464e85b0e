package com.dralevan.MobileBanking.activity.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.BaseFragment;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.adapters.PopmoneyDetailsListAdapter;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;

import api2.ZelleService;
import app.activity.ActivityListener;
import app.activity.ActivityUtil;
import app.auth3.AppSession;
import app.auth3.PopManager;
import app.banking.model.Payment2;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.pop.PopActivity;
import app.payments.model.ZelleCancelStopTransferRequest;
import app.tracking2.AnalyticsTracker;
import app.util3.AccountMasker;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.zelle.core.ZelleErrorParser;
import app.format.TextFormatUtils;
import app.bank.data.ServiceError;
import app.bank.data.ServiceResponse;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * A fragment presenting the details of a single Scheduled (Pending, Future) or History (Processed)
 * payment.
 *
 */
public class ActivityPopmoneyDetailsFragment extends BaseFragment {

    @BindView(R.id.listview_popmoney_details)
    RecyclerView mPopmoneyDetailsListView;

    @BindView(R.id.button_cancel_popmoney)
    Button mCancelPopmoneyButton;

    @BindView(R.id.button_edit_popmoney)
    Button mStopPopmoneyButton;

    @BindView(R.id.button_call_popmoney)
    Button mCallAllyPopmoneyButton;

    @BindView(R.id.header)
    FrameLayout headerView;

    @Inject
    ZelleErrorParser sessionHelper;

    @Inject
    ZelleService popmoneyService;

    private Payment2 transaction;

    /**
     * A PopMoney row of the older history and calendar lists, shown instead of a Payment2 when
     * set through setPopActivity; its cancel and stop go through the PopMoney manager by its
     * payment id.
     */
    private PopActivity popActivity;

    /**
     * Stays null for incoming payments, and is only set in setupButtons before the list is built;
     * string concatenation would show a null as the text "null".
     */
    private String senderAccountInfo = null;
    private String recipientAccountInfo = null;

    /**
     * Holds both the cancel and stop subscriptions so that onDestroy can dispose of whichever
     * requests are still running.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Picks the action onCancelConfirmed takes: true means cancel, false means stop. Each click
     * handler sets it before its dialog opens.
     */
    private boolean cancelPending = false;
    private boolean fromHistory = false;

    // host activity notified when a payment is cancelled or stopped
    private ActivityListener rtpListener;

    public ActivityPopmoneyDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Inflate the header view with a child view
     *
     * @param view
     *            The child view
     */
    private void addHeaderView(final View view) {

        headerView.addView(view);
    }

    /**
     * Add the header web view to the page. This is used to render the user notice and must be
     * inflated on demand.
     *
     * @param inflater
     *            The layout inflater
     */
    private void inflateHeaderWebView(final LayoutInflater inflater) {

        final View imageHeaderLayout = inflater.inflate(R.layout.activity_popmoney_details_header,
                null);
        imageHeaderLayout.setLayoutParams(
                new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT));
        addHeaderView(imageHeaderLayout);

        final WebView webView = imageHeaderLayout
                .findViewById(R.id.activity_popmoney_details_header_webview);
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(false);

        final Payment2 paymentTransaction = transaction;

        // The notice must be non-empty and contain '*' before any rewrite happens, so a notice
        // without asterisks reaches the WebView unchanged.
        if ((paymentTransaction.getNotice() != null)
                && (!paymentTransaction.getNotice()
                        .equals("")) && (paymentTransaction.getNotice().contains("*"))) {

            // Changes the shared Payment2 itself, so every '*' stays replaced by '.' for later
            // readers of the notice, not just this render. replaceAll takes a regex, so the
            // asterisk has to be escaped.
            paymentTransaction
                    .setNotice(paymentTransaction.getNotice().replaceAll("\\*", "."));

        }

        // The notice is loaded as HTML with JavaScript turned off above, so markup renders but
        // scripts never run.
        webView.loadData(paymentTransaction.getNotice(), "text/html", "utf-8");
    }

    /**
     * cancels the payment and hits server to complete cancellation.
     *
     * @param id
     */
    private void cancelPayment(final String id, final int status) {
        // A status code of -1 ends the call, as a null id does, before any progress is shown or
        // request is sent.
        if (id == null || status == -1)
            return;
        showProgress(false);

        ZelleCancelStopTransferRequest request = new ZelleCancelStopTransferRequest("initiate");
        // The request runs on the io scheduler and its result is delivered on the main
        // thread, so the callbacks may change views and call the listener directly.
        io.reactivex.observers.DisposableSingleObserver observer = popmoneyService.deleteTransfer(id, request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .hide()
                .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<ServiceResponse>() {
                    @Override
                    public void onSuccess(ServiceResponse serviceResponse) {
                        // The host activity handles what the screen does after a cancel. The
                        // fragment only marks the pop data stale so it gets fetched again.
                        rtpListener.onRefresh();
                        PopManager popManager = AppSession.getInstance().getBillManager();
                        popManager.setNeedsPopAccounts(true);
                        popManager.setCanFetch(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        applyTheme(ServiceError.genericError());
                    }
                });
        disposables.add(observer);
    }

    /**
     * formatting phone number into (999) 999-9999 format
     *
     * @param input
     *            raw phone number
     * @return phone number in proper format
     */
    private String formatPhoneNumber(String input) {
        // Only a trimmed 10-character value gets formatted. Emails and any other length come back
        // unchanged, e.g. "5551234567" becomes "(555) 123-4567".
        if (TextFormatUtils.isEmail(input) || input.trim().length() != 10)
            return input;
        return input.replaceFirst("(\\d{3})(\\d{3})(\\d+)", "($1) $2-$3");
    }

    /**
     * Because of the complicated rules for displaying all the fields, and to keep the recycler
     * clean, it makes more sense to create a list of already formatted fields using detail items
     * that are already set to display, and then the adapter can be directly dumb and not have to
     * inspect the data much.
     *
     * @return Array of detail items to show in the history screen.
     */
    private ArrayList<PopmoneyDetailsListAdapter.DetailItem> buildDetailsList() {
        ArrayList<PopmoneyDetailsListAdapter.DetailItem> list = new ArrayList<>();

        Payment2 trx = transaction;
        if (trx == null) {
            return list;
        }

        // "to" marks an outgoing payment. For these the From row shows the user's own account and
        // the To row shows the recipient. Incoming payments are the reverse.
        boolean isOut = trx.getDirection().equalsIgnoreCase("to");
        // From
        if (isOut) {

            list.add(new PopmoneyDetailsListAdapter.DetailItem("From", trx.getFromAccountNickname() +
                    senderAccountInfo));
        } else {
            list.add(new PopmoneyDetailsListAdapter.DetailItem("From", trx.getPersonName()));
        }

        // To
        if (isOut) {
            // recipient email, phone number or masked account
            String name = trx.getPersonName();
            // The recipient contact comes first, and the phone number is used only when the
            // contact is null or empty.
            String email =
                    (trx.getContactMethod() != null && !trx.getContactMethod().isEmpty())
                            ? trx.getContactMethod() : trx.getRecipientPhone();

            String displayFormattedPhoneEmail = "";
            if (email == null || email.trim().isEmpty()) { // no contact to show
            } else {
                if (TextFormatUtils.isEmail(email)) {
                    displayFormattedPhoneEmail = email;
                } else {
                    // A contact that is neither an email nor exactly 10 characters falls back to
                    // the account name plus a masked recipient contact.
                    if (formatPhoneNumber(email) != null && email.length() == 10) {
                        displayFormattedPhoneEmail = formatPhoneNumber(email);
                    } else {
                        displayFormattedPhoneEmail =
                                trx.getToAccountNickname() + " " + AccountMasker.maskDefault(email);
                    }
                }
            }
            // The contact goes on a second line under the name, and only when there is one to
            // show.
            if (!displayFormattedPhoneEmail.trim().isEmpty()) {
                name += '\n' + displayFormattedPhoneEmail;
            }
            list.add(new PopmoneyDetailsListAdapter.DetailItem("To", name));
        } else {
            list.add(new PopmoneyDetailsListAdapter.DetailItem("To", trx.getToAccountNickname() +
                    recipientAccountInfo));
        }

        // Amount
        list.add(new PopmoneyDetailsListAdapter.DetailItem("Amount", trx.getFormattedAmount()));

        // Send Date
        list.add(new PopmoneyDetailsListAdapter.DetailItem("Send Date", ActivityUtil.formatDateLong(trx.getPaymentDate())));

        // Reason Text
        if (!TextUtils.isEmpty(trx.getMessageBody()) &&
                !TextUtils.isEmpty(trx.getRecipientPhone()) &&
                trx.getRecipientPhone().matches("^\\d{10}$")){
            list.add(new PopmoneyDetailsListAdapter.DetailItem("Reason", trx.getMessageBody()));
        } else if (!TextUtils.isEmpty(trx.getMessageBody())) {
            list.add(new PopmoneyDetailsListAdapter.DetailItem("Reason", trx.getMessageBody()));
        }

        // Reference Number
        list.add(new PopmoneyDetailsListAdapter.DetailItem("Reference Number", trx.getReferenceNumber()));

        // Pay ID if available
        if (trx.getPaymentId() != null) {
            list.add(new PopmoneyDetailsListAdapter.DetailItem("Payment ID", trx.getPaymentId()));
        }

        // Status
        if (trx.getStatus().equalsIgnoreCase("In Progress")) {
            list.add(
                    new PopmoneyDetailsListAdapter.DetailItem("Status", getString(R.string.status_inprocess)));
        } else {
            list.add(new PopmoneyDetailsListAdapter.DetailItem("Status", trx.getStatus()));
        }

        if (trx.isRecurring()) {
            list.add(new PopmoneyDetailsListAdapter.DetailItem("Recurring Message", "This payment is part of a recurring plan, which can only be edited in online banking"));
        }

        return list;
    }

    /**
     * Call Ally button click handler
     *
     * @param v
     */
    private void onCallAllyClick(View v) {
        showAlert(getString(R.string.navigation_call_ally), EnvironmentSettings.getBankPhone(), null);
    }

    /**
     * Handle the button click event for canceling a popmoney transfer
     *
     * @param v
     */
    private void onCancelClick(View v) {
        cancelPending = true;
        AnalyticsTracker.getInstance().trackState("Cancel Send Money", "Accounts", "Activity");
        showConfirmDialog(
                getString(R.string.popmoney_cancel_payment_title),
                getString(R.string.billpay_cancel_yes_text),
                getString(R.string.dialog_no_text));
    }

    /**
     * Handle the button click event for stopping a popmoney transfer
     *
     * @param v
     */
    private void onStopClick(View v) {
        cancelPending = false;
        showConfirmDialog(
                getString(R.string.popmoney_stop_payment_title),
                getString(R.string.rtp_stop_yes_text),
                getString(R.string.dialog_no_text));
    }

    /**
     * Process the cancel or stop action, wired to button click for dialog
     *
     * @param dialog The dialog window
     * @param which  Flag to indicate which button was pushed
     */
    private void onCancelConfirmed(final DialogInterface dialog, final int which) {
        // Both actions act on the same transfer id. Only cancel also passes the status code, which
        // cancelPayment checks against -1.
        if (popActivity != null) {
            cancelPopActivity(cancelPending);
            cancelPending = false;
            return;
        }
        final Payment2 payment = transaction;
        if (cancelPending) {
            // The flag is reset here so a later stop confirmation does not take the cancel path.
            cancelPending = false;
            cancelPayment(payment.getPopTransferId(), payment.getStatusCode());
        } else {
            stopPayment(payment.getPopTransferId());
        }
    }

    /**
     * Button click callback from showConfirmDialog(). Dismiss the dialog without doing anything.
     *
     * @param dialog The dialog window
     * @param which  Flag to indicate which button was pushed
     */
    private static void dismissDialog(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    /**
     * Shows the given PopActivity instead of a Payment2. It is also kept in the arguments, so a
     * fragment the system recreates reads it back in onCreate.
     */
    public void setPopActivity(PopActivity popActivity) {
        this.popActivity = popActivity;
        Bundle bundle = new Bundle();
        bundle.putSerializable("POP_ACTIVITY", popActivity);
        setArguments(bundle);
    }

    /**
     * setupButtons for a PopActivity: the same buttons by the same rules, and its detail rows.
     */
    private void setupPopActivityButtons() {
        PopActivity payment = popActivity;
        showStateButtons(payment.isCancelable(), payment.isStoppable(), payment.getStatus());
        if (!"To".equalsIgnoreCase(payment.getR1PaymemtType())) {
            mCancelPopmoneyButton.setVisibility(View.GONE);
            mStopPopmoneyButton.setVisibility(View.GONE);
        }

        PopmoneyDetailsListAdapter adapter = new PopmoneyDetailsListAdapter(getContext(), this,
                buildPopActivityDetailsList());
        mPopmoneyDetailsListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mPopmoneyDetailsListView.addItemDecoration(new DividerItemDecoration(mPopmoneyDetailsListView.getContext(),
                DividerItemDecoration.VERTICAL));
        mPopmoneyDetailsListView.setAdapter(adapter);
    }

    /**
     * buildDetailsList for a PopActivity: the person is the other side, the account shown for
     * display is the user's own ("To" payments are outgoing).
     */
    private ArrayList<PopmoneyDetailsListAdapter.DetailItem> buildPopActivityDetailsList() {
        ArrayList<PopmoneyDetailsListAdapter.DetailItem> list = new ArrayList<>();
        PopActivity trx = popActivity;
        boolean isOut = "To".equalsIgnoreCase(trx.getR1PaymemtType());
        if (isOut) {
            list.add(new PopmoneyDetailsListAdapter.DetailItem("From", trx.getAccountNameForDisplay()));
            list.add(new PopmoneyDetailsListAdapter.DetailItem("To", trx.getPersonName()));
        } else {
            list.add(new PopmoneyDetailsListAdapter.DetailItem("From", trx.getPersonName()));
            list.add(new PopmoneyDetailsListAdapter.DetailItem("To", trx.getAccountNameForDisplay()));
        }
        list.add(new PopmoneyDetailsListAdapter.DetailItem("Amount", trx.getPaymentAmount()));
        list.add(new PopmoneyDetailsListAdapter.DetailItem("Send Date", trx.getPaymentDate()));
        if (!TextUtils.isEmpty(trx.getMessageBody())) {
            list.add(new PopmoneyDetailsListAdapter.DetailItem("Reason", trx.getMessageBody()));
        }
        if (trx.getPaymentID() != null) {
            list.add(new PopmoneyDetailsListAdapter.DetailItem("Payment ID", trx.getPaymentID()));
        }
        if (trx.getStatus().equalsIgnoreCase("In Progress")) {
            list.add(
                    new PopmoneyDetailsListAdapter.DetailItem("Status", getString(R.string.status_inprocess)));
        } else {
            list.add(new PopmoneyDetailsListAdapter.DetailItem("Status", trx.getStatus()));
        }
        if (trx.isRecurring()) {
            list.add(new PopmoneyDetailsListAdapter.DetailItem("Recurring Message", "This payment is part of a recurring plan, which can only be edited in online banking"));
        }
        return list;
    }

    /**
     * Cancels (or stops) the PopActivity's payment through the PopMoney manager off the main
     * thread; the host is told on success, as for a Payment2.
     */
    private void cancelPopActivity(final boolean cancel) {
        final PopActivity payment = popActivity;
        if (TextUtils.isEmpty(payment.getPaymentID()))
            return;
        showProgress(false);
        io.reactivex.observers.DisposableSingleObserver observer = io.reactivex.Single.fromCallable(() -> cancel
                        ? AppManager.getInstance().getPopManager().cancelTransfer(payment.getPaymentID(), payment.getCollectionType())
                        : AppManager.getInstance().getPopManager().stopTransfer(payment.getPaymentID()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<APIResponse>() {
                    @Override
                    public void onSuccess(APIResponse response) {
                        if (response.getError() == null) {
                            rtpListener.onRefresh();
                        } else {
                            applyTheme(ServiceError.genericError());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        applyTheme(ServiceError.genericError());
                    }
                });
        disposables.add(observer);
    }

    public static ActivityPopmoneyDetailsFragment newInstance(final Payment2 details,
                                                              final boolean fromHistory) {
        final ActivityPopmoneyDetailsFragment fragment = new ActivityPopmoneyDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TRANSACTION", details);
        bundle.putBoolean("FROM_HISTORY", fromHistory);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets up the header title and analytics tracking
     */
    private void setupTitle() {
        // Set title
        getActivity().setTitle(getResources().getString(R.string.popmoney_details_title));
        showToast(getString(R.string.popmoney_details_title));

        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.trackState(
                "Payment Details",
                "Accounts",
                "Activity");
    }

    /**
     * Display Cancel/Stop/Call button depending on the payment state
     */
    private void showStateButtons(boolean cancelable, boolean stoppable, String status) {
        if (cancelable
                && (!status.equalsIgnoreCase("ON HOLD"))
                && (!status.equalsIgnoreCase("HOLD"))) {
            mCancelPopmoneyButton.setVisibility(View.VISIBLE);
            mCancelPopmoneyButton.setOnClickListener(cancelClickListener);
        } else if (stoppable) {
            mStopPopmoneyButton.setVisibility(View.VISIBLE);
            mStopPopmoneyButton.setOnClickListener(stopClickListener);
        } else if (status.equalsIgnoreCase("ON HOLD") || status.equalsIgnoreCase("HOLD")) {
            mCancelPopmoneyButton.setVisibility(View.GONE);
            mStopPopmoneyButton.setVisibility(View.GONE);
            mCallAllyPopmoneyButton.setVisibility(View.VISIBLE);
            mCallAllyPopmoneyButton.setOnClickListener(callAllyClickListener);
        }
    }

    /**
     * Configures the button visibility and loads the details into the list
     */
    private void setupButtons() {
        Payment2 payment = transaction;
        showStateButtons(payment.isCancelable(), payment.isStoppable(), payment.getStatus());

        // Must run before buildDetailsList, which reads these account info fields. Incoming
        // payments hide Cancel and Stop whatever the branch above chose.
        if (payment.getDirection().equalsIgnoreCase("to")) {
            senderAccountInfo = payment.getMaskedFromAccountNumber();
        } else {
            mCancelPopmoneyButton.setVisibility(View.GONE);
            mStopPopmoneyButton.setVisibility(View.GONE);
            recipientAccountInfo = payment.getMaskedToAccountNumber();
        }

        PopmoneyDetailsListAdapter adapter = new PopmoneyDetailsListAdapter(getContext(), this,
                buildDetailsList());
        mPopmoneyDetailsListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // h is the RecyclerView method that adds the divider item decoration.
        mPopmoneyDetailsListView.addItemDecoration(new DividerItemDecoration(mPopmoneyDetailsListView.getContext(),
                DividerItemDecoration.VERTICAL));
        mPopmoneyDetailsListView.setAdapter(adapter);
    }

    /**
     * Show a confirmation dialog for the actions, then call the action method
     *
     * @param title The title of the confirmation dialog.
     */
    private void showConfirmDialog(final String title, final String positive, final String negative) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(title);

        builder.setPositiveButton(positive, (dialog, which) -> onCancelConfirmed(dialog, which));
        builder.setNegativeButton(negative, (dialog, which) -> dismissDialog(dialog, which));
        // With the dialog not cancelable, it can only be closed through the Yes or No button.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Stops the payment and hits server to complete cancellation.
     *
     * @param id
     */
    private void stopPayment(final String id) {
        // Unlike cancelPayment, this also returns early on an empty id, and it has no status
        // check.
        if (TextUtils.isEmpty(id))
            return;
        showProgress(false);
        ZelleCancelStopTransferRequest request = new ZelleCancelStopTransferRequest("initiate");

        io.reactivex.observers.DisposableSingleObserver observer = popmoneyService.deleteTransfer(id, request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .hide()
                .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<ServiceResponse>() {
                    @Override
                    public void onSuccess(ServiceResponse serviceResponse) {
                        rtpListener.onRefresh();
                        PopManager popManager = AppSession.getInstance().getBillManager();
                        popManager.setNeedsPopAccounts(true);
                        popManager.setCanFetch(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        applyTheme(ServiceError.genericError());
                    }
                });

        disposables.add(observer);
    }

    /**
     * Loads the PopMoney Message Details fragment to display the full-screen message details
     * from the POP payment.
     */
    public void showMessageFragment() {
        PopMoneyMessageDetailsFragment fragment = new PopMoneyMessageDetailsFragment();
        fragment.setSubject(popActivity != null ? popActivity.getMessageSubject() : transaction.getMessageSubject());
        fragment.setBody(popActivity != null ? popActivity.getMessageBody() : transaction.getMessageBody());
        fragment.setBodyOnly(true);
        // Hides this fragment rather than replacing it, and adds the change to the back stack, so
        // pressing back shows the details screen again.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.hide(this);
        transaction.add(R.id.activity_details_container, fragment, "ActivityPopmoneyDetailsMessageFragment")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // This fragment relies on it's activity implementing a given interface, fail otherwise
        try {
            // The host must implement ActivityListener. Otherwise attaching fails right away
            // rather than on the first cancel or stop.
            rtpListener = (ActivityListener) context;
        } catch (ClassCastException cce) {
            throw new ClassCastException(context.toString()
                    + " must implement RTPListener");
        }
        // Injection happens in onAttach, so sessionHelper and popmoneyService are set before
        // onCreate and any request.
        AllyBankApplication.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments hold the PopActivity from setPopActivity or else the payment from
        // newInstance, so a recreated fragment gets its data back from them.
        popActivity = (PopActivity) getArguments().getSerializable("POP_ACTIVITY");
        if (popActivity == null) {
        transaction = (Payment2) getArguments().getSerializable("TRANSACTION");

        // To determine if from history and to adjust UI element visibility for display of user notice
        fromHistory = getArguments().getBoolean("FROM_HISTORY");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Setup the screen title
        setupTitle();

        super.onCreateView(inflater, container, savedInstanceState);

        // Inf XML
        View mView = inflater.inflate(R.layout.activity_layout_popmoney_details, container, false);

        // Bind butterknifed views
        ButterKnife.bind(this, mView);

        if (popActivity != null) {
            setupPopActivityButtons();
            return mView;
        }

        // Configure the header web view for the user notice
        Payment2 details = transaction;
        String userNotice = details.getNotice();
        // Payments of type 2, and those with no notice, never get the header. A final status or an
        // outgoing payment shows it only when not from history and the payment is recurring or, if
        // outgoing, needs a notice or has notice text. Every other status always shows it.
        if ((details.getCollectionType() != 2) && (null != userNotice)
                && (0 < userNotice.length())) {
            if (details.getStatus().equalsIgnoreCase("COMPLETED") || details.getStatus().equalsIgnoreCase("EXPIRED") || details.getStatus().equalsIgnoreCase("CANCELLED") ||
                    details.getStatus().equalsIgnoreCase("FAILED") || details.getStatus().equalsIgnoreCase("STOPPED") || details.getDirection().equalsIgnoreCase("to")) {
                // If not from history and the transaction is recurring, or outgoing with a notice
                if (!fromHistory && (details.isRecurring() ||
                        details.getDirection().equalsIgnoreCase("to") && (details.isNoticeRequired() ||
                                details.getNotice() != null && details.getNotice().trim().length() > 0))) {
                    inflateHeaderWebView(inflater);
                }
            } else
                inflateHeaderWebView(inflater);
        }
        // Show the cancel button if applicable
        setupButtons();

        // the view is ready
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes all the rx resources
        disposables.dispose();

        // Release views and click listeners
        mPopmoneyDetailsListView = null;
        mCancelPopmoneyButton = null;
        mStopPopmoneyButton = null;
        mCallAllyPopmoneyButton = null;
        // These listeners are set to null after the buttons are, so nothing can set them on a view
        // again once the fragment is gone.
        callAllyClickListener = null;
        cancelClickListener = null;
        stopClickListener = null;
    }

    /**
     * Call Ally button click listener
     */
    private View.OnClickListener callAllyClickListener = (v) -> ActivityPopmoneyDetailsFragment.this.onCallAllyClick(v);

    /**
     * Cancel button click listener
     */
    private View.OnClickListener cancelClickListener = (v) -> ActivityPopmoneyDetailsFragment.this.onCancelClick(v);

    /**
     * Stop button click listener
     */
    private View.OnClickListener stopClickListener = (v) -> ActivityPopmoneyDetailsFragment.this.onStopClick(v);

}
