package app.billpay.notes;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.account.support.Logger;
import app.auth3.AppSession;
import app.bank.data.EBill;
import app.bank.data.LinkedAccount;
import billpay.PayeeListAdapter;
import app.listeners.BillPayListener;
import app.format.TextFormatUtils;
import app.tracking2.AnalyticsTracker;
import app.di10.ActionBarHost;
import app.util3.AccountMasker;
import analytics.AnalyticsEvent;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.badge.BillPayNotificationBadge;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.billpay.BillPayActivity;
import com.dralevan.MobileBanking.managers.AccountsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

/**
 * Used to display the list of payees that can be selected.
 */
public class BillPayToAccountsFragment extends Fragment implements Observer {
    private static final String TAG = BillPayToAccountsFragment.class.getSimpleName();
    /**
     * Orders payees by display name, ignoring case, with null or blank names before other names.
     * When the names match ignoring case, or both are null or blank, it orders by the numeric value of the last four account
     * characters. Endings that are not digits count as 0, so "1234" sorts after "abcd" (1234
     * against 0).
     */
    private static final Comparator<LinkedAccount> PAYEE_COMPARATOR = (payee1, payee2) ->
    {
        String title1 = payee1.getDisplayName();
        String acctNumber1 = AccountMasker.takeLastFour(payee1.getEncryptedAccountNumber());
        int intAcctNumber1 = 0;
        if (TextFormatUtils.isDigitsOnly(acctNumber1)) {
            try {
                intAcctNumber1 = Integer.parseInt(acctNumber1);
            } catch (Exception ex) {
                Logger.logException(TAG, ex.getMessage(), ex);
            }
        }
        String title2 = payee2.getDisplayName();
        String acctNumber2 = AccountMasker.takeLastFour(payee2.getEncryptedAccountNumber());
        int intAcctNumber2 = 0;
        if (TextFormatUtils.isDigitsOnly(acctNumber2)) {
            try {
                intAcctNumber2 = Integer.parseInt(acctNumber2);
            } catch (Exception ex) {
                Logger.logException(TAG, ex.getMessage(), ex);
            }
        }
        int byTitle = compareNames(title1, title2);
        if (byTitle != 0) {
            return byTitle;
        } else {
            return Integer.compare(intAcctNumber1, intAcctNumber2);
        }
    };

    /**
     * Display names ignoring case, a null or blank name counting as "", so before the others and
     * the order stays transitive. PayeeEBillsFragment orders its e-bills by it too.
     */
    static int compareNames(String name1, String name2) {
        return (name1 == null || name1.trim().isEmpty() ? "" : name1)
                .compareToIgnoreCase(name2 == null || name2.trim().isEmpty() ? "" : name2);
    }
    private ArrayList<EBill> accounts;
    private ListView listView;
    private TextView noAccountMessage;
    private TextView headerMessage;
    private ArrayList<LinkedAccount> payees;
    private BillPayActivity activity;
    private ActionBarHost navigator = null;
    private BillPayListener listener;
    private String pendingTitle = null;
    private LinearLayout creditCardFooter;
    private RelativeLayout badgeLayout;
    private TextView badgeCount;
    private BillPayNotificationBadge badgeNotifier;
    private AppSession billPayManager;
    /**
     * Listener used to handle onClick events for badge image.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            listener.showEBills(accounts, false);
        }
    };

    /**
     * Factory method to get the properly initialized fragment.
     *
     * @param title    The title to display in the parent view.
     * @param payees   The list of payees that can be selected.
     * @return The properly configured BillPayToAccountsFragment
     */
    public static BillPayToAccountsFragment newInstance(String title, ArrayList<LinkedAccount> payees) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putParcelableArrayList("billPay_payee", payees);
        args.putBoolean("payee", true);
        BillPayToAccountsFragment fragment = new BillPayToAccountsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Starts a thread that refreshes the count shown in the notification badge.
     */
    private void startBadgeRefresh() {
        // The badge count is read off the UI thread, and the result is posted back through the
        // activity.
        new Thread(() -> refreshBadgeCount()).start();
    }

    /**
     * Updates the notification badge with the given count.
     *
     * @param count The number to display in the badge.
     */
    private static void updateBadge(int count) {
        // Stores the count on the shared BillPayNotificationBadge and tells its observers, whose
        // updateBadgeView reads it back from there.
        BillPayNotificationBadge viewInteractor = BillPayNotificationBadge.getInstance();
        viewInteractor.setState(count);
    }

    /**
     * Reads the eBill badge count and posts it to the badge on the UI thread.
     */
    private void refreshBadgeCount() {
        // Any exception, including one raised after activity has been cleared in onDestroy, is
        // logged, and the badge keeps its previous count.
        try {
            billPayManager = AppSession.getInstance();
            final int count = billPayManager.getAccountManager().getBadgeCount();
            activity.runOnUiThread(() -> updateBadge(count));
        } catch (Exception ex) {
            Logger.logError(TAG, "Error: Retrieving bill NOTIFICATION_BADGE.");
        }
    }

    /**
     * Update the badge view with the values from the BillPayNotificationBadge.
     */
    private void updateBadgeView() {
        BillPayNotificationBadge viewInteractor = BillPayNotificationBadge.getInstance();
        int billCount = viewInteractor.getEBillsCount();
        // A count of zero hides the badge entirely, along with its click target.
        if (billCount != 0) {
            badgeLayout.setVisibility(View.VISIBLE);
            badgeCount.setText(String.valueOf(billCount));
            badgeLayout.setOnClickListener(clickListener);
        } else {
            badgeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the text to be displayed in the header of the parent view.
     *
     * @param visibilityId The identifier of the string being displayed in the
     *                     header.
     */
    public void setHeaderText(int visibilityId) {
        // The text is set but the header stays hidden until showHeaderMessage makes it visible.
        headerMessage.setText(visibilityId);
        headerMessage.setVisibility(View.GONE);
    }

    /**
     * Used to show the list of payees using the listView to add the required,
     * custom view of each account and assigns the proper listener to handle the
     * onItemClick events.
     *
     * @param accounts         List of eBills preferably eligible to pay.
     * @param payees           List of payees to display with the custom view and
     *                         listener.
     * @param isShowEbillCount Flag show eBill count.
     */
    public void showPayees(ArrayList<EBill> accounts, ArrayList<LinkedAccount> payees, boolean isShowEbillCount) {

        // Uses the count already stored on BillPayNotificationBadge. A later refresh arrives through
        // update().
        updateBadgeView();
        this.accounts = accounts;
        this.payees = payees;
        // A null eBill list falls back to the host's list, so the badge click and the eBill
        // lookups have data to work with.
        if (this.accounts == null) {
            this.accounts = activity.getPayees();
        }

        // A missing or empty list leads to the outage screen.
        if (payees == null || payees.size() == 0) {

            BillPayOutageFragment fragment = BillPayOutageFragment.newInstanceWithOptions(this.getString(R.string.billpay_Toaccount_selection), false, true, this.getString(R.string.billpayOutage_usb_139), this.getString(R.string.billpay_view_accounts), R.drawable.outage_paybills, true, true);
            activity.showOutageFragment(fragment);
        } else {
            noAccountMessage.setVisibility(View.GONE);
            // Sorts in place, so the list from the arguments keeps the sorted order.
            Collections.sort((this.payees), PAYEE_COMPARATOR);
            PayeeListAdapter adapter = new PayeeListAdapter(activity, payees, isShowEbillCount);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            listView.setOnItemClickListener((parent, view, position, id) -> onAccountItemClick(parent, view, position, id));

            try {
                AccountsManager accountManager = AccountsManager.getInstance();
                // The credit card footer is shown only after accounts finish loading. Otherwise it
                // is removed from the list.
                if (accountManager != null && accountManager.isLoadingComplete()) {
                    creditCardFooter.setVisibility(View.VISIBLE);
                    creditCardFooter.setOnClickListener(view -> showCreditCardDialog(view));
                } else {
                    listView.removeFooterView(creditCardFooter);
                }
            } catch (Exception e) {
                Logger.logException(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Handle the onAccountItemClick event for the listView's payees.
     */
    private void onAccountItemClick(AdapterView<?> parent, View view, int position, long id) {
        LinkedAccount account = (LinkedAccount) parent.getAdapter().getItem(position);

        // Set proper toolbar text
        if (!account.getStatus().equalsIgnoreCase(getString(R.string.billpay_payee_info_needed_title))) {
            pendingTitle = getString(R.string.billpay_make_payment_title);
        } else {
            pendingTitle = getString(R.string.billpay_payee_info_needed_title);
        }

        // getIndex picks the flow. Above 1 lists the matching eBills, exactly 1 pays the single
        // matching eBill, and anything else opens the payment details.
        if (account.getIndex() > 1) { // To support eBills related operation
            if (accounts == null) {
                accounts = activity.getPayees();
            }
            ArrayList<EBill> eligibleAccounts = findAccountsByName(account.getId());
            listener.showPayeeEBills(account, eligibleAccounts, false);
        } else if (account.getIndex() == 1) { // To support eBill related operation
            EBill eBill = findAccountByName(account.getId());
            // When no eBill matches, nothing opens and the title stays the same, but the analytics
            // event below is still sent.
            if (eBill != null) {
                navigator.setActionBarTitle(pendingTitle);
                listener.payEBill(eBill);
            }
        } else {
            navigator.setActionBarTitle(pendingTitle);
            listener.showPaymentDetails(account, true);
        }
        if (activity != null) {
            HashMap<String, Object> params = AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.START_TRANSACTION, "Make Payment");
            AnalyticsTracker.getInstance().trackPageState("Pay Bill", "Pay Bills", "", params);
        }
    }

    /**
     * Shows the credit card dialog for the footer item.
     *
     * @param view View
     */
    private void showCreditCardDialog(View view) {
        String creditCardMessage = String.format(getResources().getString(R.string.billpay_credit_card_dialog_message), getResources().getString(R.string.activity_credit_card_dialog_message));
        activity.showConfirmOnUi(getResources().getString(R.string.billpay_credit_card_dialog_title), creditCardMessage, getString(R.string.credit_card_account_button_1), getString(com.dralevan.R.string.cancel), (dialog, which) -> onCreditCardConfirm(dialog, which), (dialog, which) -> onCreditCardCancel(dialog, which));

    }

    /**
     * Opens the make payment page when the user confirms the credit card dialog.
     *
     * @param dialog The {@link DialogInterface} within which the button resides.
     * @param which  The button that was clicked.
     */
    @SuppressWarnings("unused")
    private void onCreditCardConfirm(DialogInterface dialog, int which) {
        this.activity.openWebView("Pay Bill", "/MakePayment.do");
    }

    /**
     * Tracks the cancel action and closes the credit card dialog.
     *
     * @param dialog The {@link DialogInterface} within which the button resides.
     * @param which  The button that was clicked.
     */
    @SuppressWarnings("unused")
    private static void onCreditCardCancel(DialogInterface dialog, int which) {
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        String pageName = analyticsTracker.buildPageName("Credit Card Alert", "Pay Bill", null);
        analyticsTracker.trackAction(pageName, "Cancel");
        dialog.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drawables are unbound while activity is still set, because it is cleared right after.
        if (activity != null && this.getView() != null) {
            activity.unbindDrawables(this.getView());
        }
        activity = null;
        // Deregisters so BillPayNotificationBadge stops calling update() on this destroyed fragment.
        if (badgeNotifier != null) {
            badgeNotifier.deleteObserver(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().trackState("Pay eBills Landing", "Pay Bills", "eBills");
    }

    /**
     * Find a list of eBill with the corresponding payee id.
     *
     * @param payeeId {@link LinkedAccount}
     * @return The matching {@link EBill}s, empty if there are none.
     */
    private ArrayList<EBill> findAccountsByName(String payeeId) {
        // A null or blank id returns an empty list, never null.
        ArrayList<EBill> matchEBills = new ArrayList<>();
        if (payeeId == null || payeeId.trim().isEmpty()) {
            return matchEBills;
        }
        if (accounts != null && accounts.size() > 0) {
            for (EBill account : accounts) {
                if (account.getPayeeId() != null && account.getPayeeId().equals(payeeId)) {
                    matchEBills.add(account);
                }
            }
        }
        return matchEBills;
    }

    /**
     * Find eBill with the corresponding payee id.
     *
     * @param payeeId {@link LinkedAccount}
     * @return Return {@link EBill} otherwise null.
     */
    private EBill findAccountByName(String payeeId) {
        // Returns the first eBill whose payee id matches. A null or blank id returns null.
        if (payeeId == null || payeeId.trim().isEmpty()) {
            return null;
        }
        if (accounts != null && accounts.size() > 0) {
            for (EBill account : accounts) {
                if (account.getPayeeId() != null && account.getPayeeId().equals(payeeId)) {
                    return account;

                }
            }
        }
        return null;
    }

    /**
     * Shows the header message with its links made clickable.
     *
     * @param visibilityId String resource ID
     */
    public void showHeaderMessage(int visibilityId) {
        headerMessage.setVisibility(View.VISIBLE);
        if (activity != null) {
            String message = activity.getString(visibilityId);
            // Phone links are coloured and clickable. The transparent highlight avoids a coloured
            // flash when one is tapped.
            headerMessage.setText(TextFormatUtils.makeCallLinksClickable(message, this.getActivity(), com.dralevan.R.color.text_red));
            headerMessage.setMovementMethod(LinkMovementMethod.getInstance());
            headerMessage.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * Refreshes the host references. When the view and payees already exist, this repeats the
     * showPayees call from onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (BillPayActivity) getActivity();
        navigator = (ActionBarHost) getActivity();
        listener = (BillPayListener) getActivity();

        // Show the payees again once the list view and the payees are available.
        if (listView != null && payees != null) {
            showPayees(null, payees, false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            navigator = (ActionBarHost) context;
            listener = (BillPayListener) context;
        } catch (ClassCastException cce) {
            Logger.logError(TAG, this.getString(com.dralevan.R.string.interfaceError));
        }
        activity = (BillPayActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BillPayActivity) getActivity();
        navigator = (ActionBarHost) getActivity();
        listener = (BillPayListener) getActivity();

        String title = "";

        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
        } else {
            title = this.getString(R.string.billpay_Toaccount_selection);
        }

        // navigator comes from the host. It is null if the host is not an ActionBarHost.
        navigator.setActionBarTitle(title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_billpay_to_accounts, container, false);

        listView = (ListView) view.findViewById(R.id.listView_billpay_to_accounts);


        // credit card footer
        creditCardFooter = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.credit_card_item, null);
        listView.addFooterView(creditCardFooter);

        noAccountMessage = (TextView) view.findViewById(R.id.textview_billpay_no_account_message);
        headerMessage = (TextView) view.findViewById(R.id.textview_billpay_headermessage);
        this.setHeaderText(R.string.billpay_paymentSuspended_clear);

        badgeLayout = (RelativeLayout) view.findViewById(R.id.billpay_to_accounts_notificationBadgeLayout);
        badgeCount = (TextView) view.findViewById(R.id.textview_billpay_drawer_badge_count);
        badgeNotifier = BillPayNotificationBadge.getInstance();
        // Registers before starting the refresh thread, so the refreshed count reaches this
        // fragment.
        badgeNotifier.addObserver(this);
        startBadgeRefresh();

        Bundle args = getArguments();
        if (args != null) {
            payees = args.getParcelableArrayList("billPay_payee");
            showPayees(null, payees, false);
        }
        return view;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Badge updates are ignored while logged out.
        if (AllyBankApplication.isLoggedInFlag()) {
            if (observable instanceof BillPayNotificationBadge) {
                BillPayNotificationBadge viewInteractor = (BillPayNotificationBadge) observable;
                int count = viewInteractor.getEBillsCount();
                String countString = String.valueOf(count);
                Logger.logError(TAG, "eBills Badge Count:: " + countString);
                updateBadgeView();
            }
        }
    }
}
