/*
 * Lists one payee's eBills, taken from the arguments, in a ListView. sortEbills first rewrites "0
 * days" statuses to "Due today". It then puts bills whose status starts with "Due" first, earliest
 * due date first, and all others after, latest first. A tap picks the next screen's title from the
 * bill's nickname and hands the bill to the BillPayListener activity. onAttach must run before
 * onCreate and onCreateView, because both use the host references it sets.
 */
package app.billpay.notes;

import app.account.support.Logger;
import app.tracking2.AnalyticsTracker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import billpay.EBillListAdapter;

import app.listeners.BillPayListener;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import app.di10.ActionBarHost;

import app.bank.data.EBill;
import app.bank.data.LinkedAccount;

public class PayeeEbillsFragment extends Fragment {

    private BaseActivity activity;
    private ListView listView;
    private BillPayListener listener;
    private ActionBarHost _host = null;
    private LinkedAccount payee;
    /**
     * sortEbills replaces this with a new sorted list, and that list is the one the adapter shows.
     */
    private ArrayList<EBill> ebills;
    /**
     * Both comparators place bills whose date fails to parse after the others, keeping their
     * relative order (the sort is stable).
     */
    private static final Comparator<EBill> dateAscendingComparator = (lhs, rhs) -> compareDueDateAscending(lhs, rhs);
    private static final Comparator<EBill> dateDescendingComparator = (lhs, rhs) -> compareDueDateDescending(lhs, rhs);
    private static final String TAG = PayeeEbillsFragment.class.getSimpleName();

    private String selectedTitle;

    public PayeeEbillsFragment() {
        selectedTitle = null;
    }

    /**
     * Uses Boolean.compare on the null flags, where false orders before true. A parsed lhs against
     * an unparsed rhs gives compare(false, true) = -1, so lhs goes first. Two unparsed dates
     * compare as 0.
     */
    private static int compareDueDateAscending(EBill lhs, EBill rhs) {
        Date lhsDate = parseDueDate(lhs.getDueDate()), rhsDate = parseDueDate(rhs.getDueDate());

        if (lhsDate != null && rhsDate != null) {
            return lhsDate.compareTo(rhsDate);
        }

        return Boolean.compare(lhsDate == null, rhsDate == null);
    }

    /**
     * Null handling is the same as in the ascending comparator; only the order of two parsed dates
     * is reversed.
     */
    private static int compareDueDateDescending(EBill lhs, EBill rhs) {
        Date lhsDate = parseDueDate(lhs.getDueDate()), rhsDate = parseDueDate(rhs.getDueDate());

        if (lhsDate != null && rhsDate != null) {
            return rhsDate.compareTo(lhsDate);
        }

        return Boolean.compare(lhsDate == null, rhsDate == null);
    }

    private static Date parseDueDate(String dueDate) {
        try {
            // A new formatter per parse, as SimpleDateFormat is not thread-safe; dates are
            // expected as "MM/dd/yy", e.g. "03/15/24".
            return new SimpleDateFormat("MM/dd/yy", Locale.US).parse(dueDate);
        } catch (ParseException e) {
            // A failed parse is logged and gives null, which the comparators sort after every
            // parsed date.
            Logger.logErrorWithCause(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * These keys match the ones read in onCreate and onCreateView.
     */
    public static PayeeEbillsFragment newInstance(String paramString,ArrayList<EBill> arrayList,LinkedAccount linkedAccount) {
        final Bundle localBundle = new Bundle();
        localBundle.putString("title", paramString);
        localBundle.putParcelableArrayList("billPay_payee_eBills", arrayList);
        localBundle.putParcelable("billPay_payee", linkedAccount);
        PayeeEbillsFragment localBillPayRegistrationFragment = new PayeeEbillsFragment();
        localBillPayRegistrationFragment.setArguments(localBundle);
        return localBillPayRegistrationFragment;
    }

    private void onEbillItemClicked(AdapterView<?> parent, View v, int pos, long id) {
        EBill localEBill = (EBill) parent.getAdapter().getItem(pos);

        // A bill whose nickname equals the info-needed title leads to that title; any other bill
        // leads to the make-payment title. The title is set on the host before the listener gets
        // the bill.
        if (!localEBill.getNickName().equalsIgnoreCase(getString(R.string.billpay_payee_info_needed_title)))
            selectedTitle = getString(R.string.billpay_make_payment_title);
        else
            selectedTitle = getString(R.string.billpay_payee_info_needed_title);

        this._host.setNextScreenTitle(this.selectedTitle);
        this.listener.selectEBill(localEBill);
    }

    private void setupList() {
        // Sorting must come first, since sortEbills swaps this.ebills for a new list and the
        // adapter must get that list.
        sortEbills();
        EBillListAdapter localEBillListAdapter = new EBillListAdapter(this.activity,this.ebills);
        this.listView.setAdapter(localEBillListAdapter);
        localEBillListAdapter.notifyDataSetChanged();
        this.listView.setOnItemClickListener((parent, view, position, id) -> onEbillItemClicked(parent, view, position, id));
    }

    private void sortEbills() {
        if (this.ebills != null && this.ebills.size() > 0) {
            for (EBill localEbill : this.ebills) {
                // The rewrite changes the EBill objects themselves. It runs before the split
                // below, so these bills land in the "Due" group.
                if(localEbill.getStatusDate()!=null && !localEbill.getStatusDate().trim().isEmpty() && localEbill.getStatusDate().trim().startsWith("0 days")) {
                    localEbill.setStatusDate("Due today");
                }
            }

            ArrayList<EBill> localEBills1 = new ArrayList<>();
            ArrayList<EBill> localEBills2 = new ArrayList<>();

            for (EBill localEbill : this.ebills) {
                // This prefix test uses the untrimmed status, unlike the trimmed "0 days" test
                // above. For example, "Due today" dated 03/15/24 and "Due soon" dated 03/20/24
                // come first, in that order, and other bills dated 02/01/24 and 01/15/24 follow in
                // that order.
                if(localEbill.getStatusDate() != null &&  !localEbill.getStatusDate().trim().isEmpty() && localEbill.getStatusDate().startsWith("Due")) {
                    localEBills1.add(localEbill);
                } else {
                    localEBills2.add(localEbill);
                }
            }

            Collections.sort(localEBills1, dateAscendingComparator);
            Collections.sort(localEBills2,dateDescendingComparator);

            // A null or empty list skips all of this and keeps this.ebills as it was.
            this.ebills=new ArrayList<>();
            this.ebills.addAll(localEBills1);
            this.ebills.addAll(localEBills2);
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast sits outside the try, so a context that is not a BaseActivity throws.
        this.activity = ((BaseActivity) context);

        try {
            // If the ActionBarHost cast fails, listener is never assigned either; both stay null
            // and only an error is logged.
            this._host = ((ActionBarHost) context);
            this.listener = ((BillPayListener) context);
        } catch (ClassCastException e) {
            Logger.logError(TAG, getString(com.dralevan.R.string.interfaceError));
        }
    }

    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        this.activity = ((BaseActivity) getActivity());
        Bundle localBundle = getArguments();
        String str = "";

        if (localBundle != null) {
            // If the arguments have no title, str is null and is still passed to the action bar.
            str = localBundle.getString("title");
            this.payee = localBundle.getParcelable("billPay_payee");
        } else {
            str = getString(R.string.billpay_Toaccount_selection);
        }

        // _host is set in onAttach, which runs before onCreate; it stays null when the activity
        // is not an action bar host.
        if (this._host != null) {
            this._host.setActionBarTitle(str);
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View localView = layoutInflater.inflate(R.layout.layout_payee_ebills, viewGroup, false);
        this.listView = ((ListView) localView.findViewById(R.id.listView_payee_ebills));
        Bundle localBundle = getArguments();

        if (localBundle != null) {
            // Read again on every view creation, so a recreated view sorts the argument list
            // again.
            this.ebills = localBundle.getParcelableArrayList("billPay_payee_eBills");
            this.payee = ((LinkedAccount) localBundle.getParcelable("billPay_payee"));
            setupList();
        }

        return localView;
    }

    public void onResume() {
        super.onResume();
        this.activity.prepareScreen();
        // The tracked state name is the payee's nickname plus " Landing", with the display name as
        // fallback; for example, nickname "Electric" gives "Electric Landing". Nothing is tracked
        // when neither name is non-blank.
        if (payee != null && payee.getNickName() != null && !payee.getNickName().trim().isEmpty()) {
            AnalyticsTracker.getInstance().trackState(payee.getNickName() + " " + "Landing", "Pay Bills", "eBills");
        } else if (payee != null && payee.getDisplayName() != null && !payee.getDisplayName().trim().isEmpty()) {
            AnalyticsTracker.getInstance().trackState(payee.getDisplayName() + " " + "Landing", "Pay Bills", "eBills");
        }
    }
}
