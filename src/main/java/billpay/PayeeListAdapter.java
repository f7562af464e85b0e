package billpay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import java.util.ArrayList;

import app.util3.HtmlUtils;

import app.bank.data.LinkedAccount;

/**
 * Payee list adapter. When disabled is set, every text field is drawn in the disabled color.
 */
public class PayeeListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<LinkedAccount> items;
    private final boolean disabled;

    public PayeeListAdapter(Context context, ArrayList<LinkedAccount> accounts, boolean disabled) {
        this.context = context;
        this.items = accounts;
        this.disabled = disabled;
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

    private class NewPayeesViewHolder {
        TextView accountType;
        TextView accountNumber;
        TextView balance;
        TextView dueDate;
        TextView status;

        private NewPayeesViewHolder() {
        }
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        NewPayeesViewHolder newPayeesViewHolder;
        if (view == null) {
            newPayeesViewHolder = new NewPayeesViewHolder();
            view2 = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.billpay_new_payees_list_item, viewGroup, false);
            newPayeesViewHolder.accountType = (TextView) view2.findViewById(R.id.billpay_account_type_textview);
            newPayeesViewHolder.accountNumber = (TextView) view2.findViewById(R.id.billpay_account_number_textview);
            newPayeesViewHolder.balance = (TextView) view2.findViewById(R.id.billpay_available_balance_textview);
            newPayeesViewHolder.dueDate = (TextView) view2.findViewById(R.id.billpay_duedate_textview);
            newPayeesViewHolder.status = (TextView) view2.findViewById(R.id.billpay_account_status);
            view2.setTag(newPayeesViewHolder);
        } else {
            view2 = view;
            newPayeesViewHolder = (NewPayeesViewHolder) view.getTag();
        }
        LinkedAccount linkedAccount = (LinkedAccount) getItem(i);
        newPayeesViewHolder.accountType.setText(linkedAccount.getDisplayName());
        TextView textView = newPayeesViewHolder.accountNumber;
        Object[] objArr = new Object[1];
        objArr[0] = linkedAccount.getMaskedAccountNumber();
        textView.setText(String.format("  %s", objArr));
        // getIndex picks the due line. Above 1, it shows the eBills-due text and hides the
        // balance. Exactly 1 shows the memo and category. Anything else clears both fields.
        if (linkedAccount.getIndex() > 1) {
            Context context2 = this.context;
            // The index goes in as a string, so index 3 is formatted as "3".
            newPayeesViewHolder.dueDate.setText(String.format(context2.getString(R.string.billpay_payee_ebills_due), new Object[]{String.valueOf(linkedAccount.getIndex())}));
            newPayeesViewHolder.dueDate.setTextColor(HtmlUtils.resolveColorInt(this.context, com.dralevan.R.attr.textColorLink));
            newPayeesViewHolder.balance.setVisibility(View.GONE);
        } else if (linkedAccount.getIndex() == 1) {
            if (linkedAccount.getMemo() != null && !linkedAccount.getMemo().trim().isEmpty()) {
                String trim = linkedAccount.getMemo().trim();
                // The whole memo is replaced, so "0 days left" becomes "Due today".
                if (trim.startsWith("0 days")) {
                    trim = "Due today";
                }
                newPayeesViewHolder.dueDate.setText(trim);
                newPayeesViewHolder.dueDate.setTextColor(HtmlUtils.resolveColorInt(this.context, com.dralevan.R.attr.textColorRed));
            } else {
                newPayeesViewHolder.dueDate.setText("");
            }
            if (linkedAccount.getCategory() != null && !linkedAccount.getCategory().trim().isEmpty()) {
                newPayeesViewHolder.balance.setVisibility(View.VISIBLE);
                newPayeesViewHolder.balance.setText(linkedAccount.getCategory());
            } else {
                newPayeesViewHolder.balance.setText("");
                newPayeesViewHolder.balance.setVisibility(View.VISIBLE);
            }
        } else {
            newPayeesViewHolder.dueDate.setText("");
            newPayeesViewHolder.balance.setText("");
            newPayeesViewHolder.balance.setVisibility(View.VISIBLE);
        }
        // Status is compared case-insensitively with the payee-info-needed string and must not be
        // null.
        if (linkedAccount.getStatus().equalsIgnoreCase(this.context.getString(R.string.billpay_details_payee_info_needed))) {
            newPayeesViewHolder.status.setVisibility(View.VISIBLE);
        } else {
            newPayeesViewHolder.status.setVisibility(View.GONE);
        }
        // Runs after the link and red due-date colors are set, so the disabled color overrides
        // them. Moving it earlier would undo that.
        if (this.disabled) {
            int resolveColorInt = HtmlUtils.resolveColorInt(this.context, com.dralevan.R.attr.textColorDisabled);
            newPayeesViewHolder.accountType.setTextColor(resolveColorInt);
            newPayeesViewHolder.accountNumber.setTextColor(resolveColorInt);
            newPayeesViewHolder.balance.setTextColor(resolveColorInt);
            newPayeesViewHolder.dueDate.setTextColor(resolveColorInt);
            newPayeesViewHolder.status.setTextColor(resolveColorInt);
        }
        return view2;
    }
}
