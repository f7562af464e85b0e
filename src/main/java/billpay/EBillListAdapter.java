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

/**
 * Uses the same row layout as PayeeListAdapter, with one row per EBill. The inflater is created
 * once here.
 */
public class EBillListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<EBill> items;
    private final LayoutInflater inflater;

    public EBillListAdapter(Context context2, ArrayList<EBill> accounts) {
        this.context = context2;
        this.items = accounts;
        this.inflater = LayoutInflater.from(context2);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int i) {
        return this.items.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    static class PayeeViewHolder {
        TextView accountType;
        TextView accountNumber;
        TextView balance;
        TextView dueDate;
        TextView status;

        PayeeViewHolder() {
        }
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        PayeeViewHolder payeeViewHolder;
        if (view == null) {
            payeeViewHolder = new PayeeViewHolder();
            view2 = this.inflater.inflate(R.layout.billpay_new_payees_list_item, viewGroup, false);
            payeeViewHolder.accountType = (TextView) view2.findViewById(R.id.billpay_account_type_textview);
            payeeViewHolder.accountNumber = (TextView) view2.findViewById(R.id.billpay_account_number_textview);
            payeeViewHolder.balance = (TextView) view2.findViewById(R.id.billpay_available_balance_textview);
            payeeViewHolder.dueDate = (TextView) view2.findViewById(R.id.billpay_duedate_textview);
            payeeViewHolder.status = (TextView) view2.findViewById(R.id.billpay_account_status);
            view2.setTag(payeeViewHolder);
        } else {
            view2 = view;
            payeeViewHolder = (PayeeViewHolder) view.getTag();
        }
        EBill eBill = (EBill) getItem(i);
        payeeViewHolder.accountType.setText(eBill.getDisplayName());
        payeeViewHolder.accountNumber.setText("  " + eBill.getMaskedAccountNumber());
        // A null or blank status date clears the due-date text. A date starting with "0
        // days" is shown as "Due today".
        if (!(eBill.getStatusDate() == null || eBill.getStatusDate().trim().isEmpty())) {
            String trim = eBill.getStatusDate().trim();
            if (trim.startsWith("0 days")) {
                trim = "Due today";
            }
            payeeViewHolder.dueDate.setText(trim);
        } else {
            payeeViewHolder.dueDate.setText("");
        }
        // A null or blank statement amount clears the balance text.
        if (!(eBill.getStatementAmount() == null || eBill.getStatementAmount().trim().isEmpty())) {
            payeeViewHolder.balance.setText(eBill.getStatementAmount());
        } else {
            payeeViewHolder.balance.setText("");
        }
        // Shows the status label when the status matches the payee-info-needed string, ignoring
        // case. getStatus must not be null.
        if (eBill.getStatus().equalsIgnoreCase(this.context.getString(R.string.billpay_details_payee_info_needed))) {
            payeeViewHolder.status.setVisibility(View.VISIBLE);
        } else {
            payeeViewHolder.status.setVisibility(View.GONE);
        }
        return view2;
    }
}
