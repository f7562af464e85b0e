/*
 * Lists linked payee accounts, each row showing a display name, masked account number, a due-date
 * line, a category line and an optional status marker. What the due-date and category lines show
 * depends on the account's index. Above one they show a count message, at exactly one the memo and
 * category, and otherwise both lines are blank. The disabled flag is fixed at construction and
 * greys every text view of every row.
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

import app.util3.HtmlUtils;

import app.bank.data.LinkedAccount;

public class PayeeListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<LinkedAccount> items;
    /**
     * Fixed for the adapter's life; when true, every row gets the disabled text color at each
     * bind.
     */
    private final boolean disabled;

    public PayeeListAdapter(Context context, ArrayList<LinkedAccount> accounts, boolean disabled) {
        this.context = context;
        this.items = accounts;
        this.disabled = disabled;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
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

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        NewPayeesViewHolder newPayeesViewHolder;
        if (convertView == null) {
            newPayeesViewHolder = new NewPayeesViewHolder();
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.billpay_new_payees_list_item, parent, false);
            newPayeesViewHolder.accountType = (TextView) view.findViewById(R.id.billpay_account_type_textview);
            newPayeesViewHolder.accountNumber = (TextView) view.findViewById(R.id.billpay_account_number_textview);
            newPayeesViewHolder.balance = (TextView) view.findViewById(R.id.billpay_available_balance_textview);
            newPayeesViewHolder.dueDate = (TextView) view.findViewById(R.id.billpay_duedate_textview);
            newPayeesViewHolder.status = (TextView) view.findViewById(R.id.billpay_account_status);
            view.setTag(newPayeesViewHolder);
        } else {
            view = convertView;
            newPayeesViewHolder = (NewPayeesViewHolder) convertView.getTag();
        }
        LinkedAccount linkedAccount = (LinkedAccount) getItem(position);
        newPayeesViewHolder.accountType.setText(linkedAccount.getDisplayName());
        TextView textView = newPayeesViewHolder.accountNumber;
        Object[] formatArgs = new Object[1];
        formatArgs[0] = linkedAccount.getMaskedAccountNumber();
        // Example: a masked number "****1234" is shown as "  ****1234".
        textView.setText(String.format("  %s", formatArgs));
        // Example: index 3 passes "3" into the ebills-due format string, shows the result in the
        // link color and hides the category line.
        if (linkedAccount.getIndex() > 1) {
            newPayeesViewHolder.dueDate.setText(String.format(this.context.getString(R.string.billpay_payee_ebills_due), new Object[]{String.valueOf(linkedAccount.getIndex())}));
            newPayeesViewHolder.dueDate.setTextColor(HtmlUtils.resolveColorInt(this.context, com.dralevan.R.attr.textColorLink));
            newPayeesViewHolder.balance.setVisibility(View.GONE);
        } else if (linkedAccount.getIndex() == 1) {
            // Index 1 shows the trimmed memo in red. A memo starting with "0 days" becomes "Due
            // today", so "  0 days" matches after trimming but "10 days" does not.
            if (linkedAccount.getMemo() != null && !linkedAccount.getMemo().trim().isEmpty()) {
                String memo = linkedAccount.getMemo().trim();
                if (memo.startsWith("0 days")) {
                    memo = "Due today";
                }
                newPayeesViewHolder.dueDate.setText(memo);
                newPayeesViewHolder.dueDate.setTextColor(HtmlUtils.resolveColorInt(this.context, com.dralevan.R.attr.textColorRed));
            } else {
                newPayeesViewHolder.dueDate.setText("");
            }
            // The category line is made visible in both branches, since a reused row may come from
            // the index-above-one case that hid it.
            if (linkedAccount.getCategory() != null && !linkedAccount.getCategory().trim().isEmpty()) {
                newPayeesViewHolder.balance.setVisibility(View.VISIBLE);
                newPayeesViewHolder.balance.setText(linkedAccount.getCategory());
            } else {
                newPayeesViewHolder.balance.setText("");
                newPayeesViewHolder.balance.setVisibility(View.VISIBLE);
            }
        } else {
            // An index of 0 or below blanks both lines and shows the category line again.
            newPayeesViewHolder.dueDate.setText("");
            newPayeesViewHolder.balance.setText("");
            newPayeesViewHolder.balance.setVisibility(View.VISIBLE);
        }
        // The status marker shows only when the status equals the payee-info-needed string
        // ignoring case; getStatus must not return null.
        if (linkedAccount.getStatus().equalsIgnoreCase(this.context.getString(R.string.billpay_details_payee_info_needed))) {
            newPayeesViewHolder.status.setVisibility(View.VISIBLE);
        } else {
            newPayeesViewHolder.status.setVisibility(View.GONE);
        }
        // All five text views take the disabled color after the branches above, so it overrides
        // the link or red color set on the due-date line.
        if (this.disabled) {
            int disabledColor = HtmlUtils.resolveColorInt(this.context, com.dralevan.R.attr.textColorDisabled);
            newPayeesViewHolder.accountType.setTextColor(disabledColor);
            newPayeesViewHolder.accountNumber.setTextColor(disabledColor);
            newPayeesViewHolder.balance.setTextColor(disabledColor);
            newPayeesViewHolder.dueDate.setTextColor(disabledColor);
            newPayeesViewHolder.status.setTextColor(disabledColor);
        }
        return view;
    }
}
