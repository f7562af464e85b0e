/*
 * Lists the eBills passed to newInstance in sorted order under a header that shows their total
 * statement amount. A tapped eBill is handed to the host's BillPayListener. onAttach takes the
 * host as a BaseActivity, ActionBarHost and BillPayListener, and onCreate sets the action bar
 * title. onCreateView reads the eBills from the arguments and calls populateList, which sorts
 * them, adds the total header and attaches the adapter. Each onResume asks the host to refresh its
 * content.
 */
package app.billpay.notes;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.account.support.Logger;
import app.bank.data.EBill;
import billpay.EBillListAdapter;
import app.listeners.BillPayListener;
import app.format.TextFormatUtils;
import app.tracking2.AnalyticsTracker;
import app.di10.ActionBarHost;
import app.util3.AccountMasker;
import app.util3.CurrencyFormatter;
import analytics.AnalyticsEvent;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Used to display the list of eBills that can be selected.
 */
public class PayeeEBillsFragment extends Fragment {

    private static final String TAG = PayeeEBillsFragment.class.getSimpleName();
    /**
     * Orders by display name using the shared compareNames, then by due date, then by the numeric
     * last four account characters. Example: two eBills named "Power" due "03/01/24" and
     * "02/15/24" put the February one first.
     */
    private static final Comparator<EBill> EBILL_COMPARATOR = (eBill1, eBill2) -> {
        Date dueDate1 = null;
        Date dueDate2 = null;
        // Both parses share one try block, so if the first fails the second is not attempted;
        // either date left null skips the date step.
        try {
            // A new formatter per comparison keeps each call separate, since SimpleDateFormat
            // holds mutable state and is not thread-safe.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy", Locale.US);
            dueDate1 = sdf.parse(eBill1.getDueDate());
            dueDate2 = sdf.parse(eBill2.getDueDate());
        } catch (ParseException pe) {
            Logger.logException(TAG, pe.getMessage(), pe);
        }
        String title1 = eBill1.getDisplayName();
        String acctNumber1 = AccountMasker.takeLastFour(eBill1.getAccountNumberEncrypted());
        int intAcctNumber1 = 0;
        // Only an all-digit ending is parsed, so "0042" gives 42 and "X123" counts as 0.
        if (TextFormatUtils.isDigitsOnly(acctNumber1)) {
            try {
                intAcctNumber1 = Integer.parseInt(acctNumber1);
            } catch (Exception ex) {
                Logger.logException(TAG, ex.getMessage(), ex);
            }
        }
        String title2 = eBill2.getDisplayName();
        String acctNumber2 = AccountMasker.takeLastFour(eBill2.getAccountNumberEncrypted());
        int intAcctNumber2 = 0;
        if (TextFormatUtils.isDigitsOnly(acctNumber2)) {
            try {
                intAcctNumber2 = Integer.parseInt(acctNumber2);
            } catch (Exception ex) {
                Logger.logException(TAG, ex.getMessage(), ex);
            }
        }

        // Reusing BillPayToAccountsFragment's name order keeps names with null or blank values
        // first here as well.
        int byTitle = BillPayToAccountsFragment.compareNames(title1, title2);
        if (byTitle != 0) {
            return byTitle;
        } else if (dueDate1 != null && dueDate2 != null && dueDate1.compareTo(dueDate2) != 0) {
            return dueDate1.compareTo(dueDate2);
        } else {
            return Integer.compare(intAcctNumber1, intAcctNumber2);
        }
    };
    private ListView listView;
    /**
     * Read from the "billPay_eBills" argument in onCreateView and sorted in place by populateList.
     */
    private ArrayList<EBill> ebills;
    /**
     * Set in onAttach and again in onCreate; used for the adapter, the header inflater and
     * refreshContent.
     */
    private BaseActivity activity;
    private ActionBarHost navigator = null;
    private BillPayListener listener;
    private String pendingTitle = null;

    /**
     * Factory method to get the properly initialized fragment.
     *
     * @param title  The title to display in the parent view.
     * @param ebills The list of eBills that can be selected.
     * @return The properly configured PayeeEBillsFragment
     */
    public static PayeeEBillsFragment newInstance(String title, ArrayList<EBill> ebills) {
        Bundle args = new Bundle();
        args.putString("title", title);
        // This key must match the one read in onCreateView.
        args.putParcelableArrayList("billPay_eBills", ebills);
        PayeeEBillsFragment fragment = new PayeeEBillsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * This method prepares and sets the adapter to the ListView.
     */
    private void populateList() {
        // Sorting before the adapter is built makes the rows and their positions follow the
        // comparator order.
        Collections.sort((ebills), EBILL_COMPARATOR);
        EBillListAdapter adapter = new EBillListAdapter(activity, ebills);
        // The header is added before setAdapter, since older Android versions reject addHeaderView
        // once an adapter is set.
        addTotalHeader();
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        listView.setOnItemClickListener((parent, view, position, id) -> onEBillItemClick(parent, view, position, id));
    }

    /**
     * Displays total statement amount for the eBills.
     */
    private void addTotalHeader() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater, no total header is added and the list still shows.
        if (inflater == null) {
            return;
        }
        View header = inflater.inflate(R.layout.billpay_account_group_header, null, false);
        ((TextView) header.findViewById(R.id.list_header_title)).setText(this.getString(R.string.billpay_ebills_header_text));
        TextView statementAmount = (TextView) header.findViewById(R.id.billpay_ebills_statement_total_textview);
        statementAmount.setText(computeTotal() + "   ");
        statementAmount.setVisibility(View.VISIBLE);
        listView.addHeaderView(header);
    }

    /**
     * Computes total statement amount and return as a String.
     *
     * @return String with statement amount.
     */
    private String computeTotal() {
        // Each amount whose parse throws is logged and left out of the sum. Example: 10.00 and
        // 5.50 plus one that fails give 15.5, which formatDollars turns into the shown text.
        double amount = 0;
        for (EBill ebill : ebills) {
            try {
                amount += CurrencyFormatter.parseDouble(ebill.getStatementAmount());
            } catch (Exception ex) {
                Logger.logException(TAG, ex.getMessage(), ex);
            }
        }
        return CurrencyFormatter.formatDollars(amount);
    }

    /**
     * Handles a click on an eBill item and starts the payment for it.
     */
    private void onEBillItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With a header added, the list wraps the adapter, and the header row's item is null; the
        // null check below makes taps on the header do nothing.
        EBill eBill = (EBill) parent.getAdapter().getItem(position);

        if (eBill != null) {
            if (!eBill.getStatus().equalsIgnoreCase(this.getString(R.string.billpay_payee_info_needed_title))) {
                pendingTitle = this.getString(R.string.billpay_make_payment_title);
            } else {
                pendingTitle = this.getString(R.string.billpay_payee_info_needed_title);
            }

            // navigator and listener stay null if the casts in onAttach failed, so each use is
            // guarded.
            if (listener != null) {
                listener.selectEBill(eBill);
            }

            if (navigator != null) {
                navigator.setActionBarTitle(pendingTitle);
            }
            if (activity != null) {
                HashMap<String, Object> params = AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.START_TRANSACTION, "Make Payment");
                AnalyticsTracker.getInstance().trackPageState("Pay Bill", "Pay Bills", "", params);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast is outside the try block, so a host that is not a BaseActivity throws here.
        activity = (BaseActivity) context;
        try {
            navigator = (ActionBarHost) context;
            listener = (BillPayListener) context;
        } catch (ClassCastException cce) {
            Logger.logError(TAG, this.getString(com.dralevan.R.string.interfaceError));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();

        String title = "";

        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
        } else {
            title = this.getString(R.string.billpay_Toaccount_selection);
        }

        if (navigator != null) {
            navigator.setActionBarTitle(title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_payee_ebills, container, false);

        listView = (ListView) view.findViewById(R.id.listView_payee_ebills);

        Bundle args = getArguments();
        if (args != null) {
            // Read on every view creation, so a recreated view is rebuilt from the original
            // argument list.
            ebills = args.getParcelableArrayList("billPay_eBills");
            populateList();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from a payment screen.
        activity.refreshContent();
    }
}
