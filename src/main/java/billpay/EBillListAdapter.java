/*
 * Shows a list of EBill entries, each row with the bill's display name, masked account number,
 * due-date text, statement amount and an optional status marker. A view holder is built on first
 * inflation and kept in the row's tag. Every bind writes all five fields again, so reused rows do
 * not keep stale values.
 */
package billpay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import java.util.ArrayList;

import app.bank.data.EBill;

public class EBillListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Not null-checked; getCount and getItem read it directly, so it must be non-null.
     */
    private final ArrayList<EBill> items;
    private final LayoutInflater inflater;

    public EBillListAdapter(Context context, ArrayList<EBill> accounts) {
        this.context = context;
        this.items = accounts;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Ids are just positions, so they change whenever the list changes.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Caches the five TextViews of the row layout so reused rows skip the findViewById lookups.
     */
    static class PayeeViewHolder {
        TextView accountType;
        TextView accountNumber;
        TextView balance;
        TextView dueDate;
        TextView status;

        PayeeViewHolder() {
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        PayeeViewHolder payeeViewHolder;
        if (convertView == null) {
            payeeViewHolder = new PayeeViewHolder();
            view = this.inflater.inflate(R.layout.billpay_new_payees_list_item, parent, false);
            payeeViewHolder.accountType = (TextView) view.findViewById(R.id.billpay_account_type_textview);
            payeeViewHolder.accountNumber = (TextView) view.findViewById(R.id.billpay_account_number_textview);
            payeeViewHolder.balance = (TextView) view.findViewById(R.id.billpay_available_balance_textview);
            payeeViewHolder.dueDate = (TextView) view.findViewById(R.id.billpay_duedate_textview);
            payeeViewHolder.status = (TextView) view.findViewById(R.id.billpay_account_status);
            view.setTag(payeeViewHolder);
        } else {
            view = convertView;
            payeeViewHolder = (PayeeViewHolder) convertView.getTag();
        }
        EBill eBill = (EBill) getItem(position);
        payeeViewHolder.accountType.setText(eBill.getDisplayName());
        payeeViewHolder.accountNumber.setText("  " + eBill.getMaskedAccountNumber());
        // A null or blank status date clears the due-date text. A date starting with "0
        // days" is shown as "Due today".
        if (!(eBill.getStatusDate() == null || eBill.getStatusDate().trim().isEmpty())) {
            String statusDate = eBill.getStatusDate().trim();
            // Trimming happens first, so "  0 days" also matches, while "10 days" does not because
            // it starts with "1".
            if (statusDate.startsWith("0 days")) {
                statusDate = "Due today";
            }
            payeeViewHolder.dueDate.setText(statusDate);
        } else {
            payeeViewHolder.dueDate.setText("");
        }
        // A null or blank statement amount clears the balance text.
        if (!(eBill.getStatementAmount() == null || eBill.getStatementAmount().trim().isEmpty())) {
            // The amount is shown untrimmed, though the blank test above trims it.
            payeeViewHolder.balance.setText(eBill.getStatementAmount());
        } else {
            payeeViewHolder.balance.setText("");
        }
        // The status view shows only when the status equals the payee-info-needed string ignoring
        // case; getStatus must not return null here.
        if (eBill.getStatus().equalsIgnoreCase(this.context.getString(R.string.billpay_details_payee_info_needed))) {
            payeeViewHolder.status.setVisibility(View.VISIBLE);
        } else {
            payeeViewHolder.status.setVisibility(View.GONE);
        }
        return view;
    }
}
