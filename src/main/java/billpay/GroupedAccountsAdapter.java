package billpay;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import app.banking.ui.AccountItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util3.HtmlUtils;
import app.resources3.ColorUtils;

/**
 * Expandable list of accounts under group keys. Every key in groups needs a non-null list in
 * childrenByGroup, or the lookups throw.
 */
public class GroupedAccountsAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<String> groups;
    private final HashMap<String, ArrayList<AccountItem>> childrenByGroup;

    public GroupedAccountsAdapter(Context context, List<String> list, HashMap<String, ArrayList<AccountItem>> hashMap) {
        this.context = context;
        this.groups = list;
        this.childrenByGroup = hashMap;
    }

    static class GroupViewHolder {
    }

    @Override
    public Object getChild(int i, int i2) {
        // An index of -1 in either position returns the first child of the first group. This needs
        // at least one group that has one child.
        if (i == -1 || i2 == -1) {
            return this.childrenByGroup.get(this.groups.get(0)).get(0);
        }
        return this.childrenByGroup.get(this.groups.get(i)).get(i2);
    }

    /**
     * Child ids are positions within a group, so they repeat across groups. hasStableIds therefore
     * returns false.
     */
    public long getChildId(int i, int i2) {
        return (long) i2;
    }

    static class ChildViewHolder {
        TextView name;
        TextView number;
        TextView balance;
        View divider;

        ChildViewHolder() {
        }
    }

    public View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        View view2;
        ChildViewHolder childViewHolder;
        AccountItem accountItem = (AccountItem) getChild(i, i2);
        if (view == null) {
            childViewHolder = new ChildViewHolder();
            view2 = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.billpay_list_item_from_account, viewGroup, false);
            childViewHolder.name = (TextView) view2.findViewById(R.id.account_name_textview);
            childViewHolder.number = (TextView) view2.findViewById(R.id.billpay_account_number_textview);
            childViewHolder.balance = (TextView) view2.findViewById(R.id.available_balance_value_label_textview);
            childViewHolder.divider = view2.findViewById(R.id.billpay_accounts_divider);
            view2.setTag(childViewHolder);
        } else {
            view2 = view;
            childViewHolder = (ChildViewHolder) view.getTag();
        }
        childViewHolder.name.setText(accountItem.getAccount().getAccountNickname());
        // Pending accounts are drawn in the disabled color with the suspended status appended.
        // Both branches set every color, so recycled rows never keep the other branch's colors.
        if (accountItem.isPending) {
            int resolveColorInt = HtmlUtils.resolveColorInt(this.context, com.dralevan.R.attr.textColorDisabled);
            childViewHolder.name.setTextColor(resolveColorInt);
            childViewHolder.number.setTextColor(resolveColorInt);
            childViewHolder.balance.setTextColor(resolveColorInt);
            childViewHolder.number.setText(accountItem.getAccount().getAccountNumberEncrypted());
            // Builds "<balance label> <available balance>" followed by two spaces and the suspended
            // status.
            childViewHolder.balance.setText(this.context.getString(R.string.transfer_availableBalance_label) + " " + accountItem.getAccount().getAvailableBalanceText() + "  " + this.context.getString(com.dralevan.R.string.status_suspended));
        } else {
            ColorStateList loadColorStateList = ColorUtils.loadColorStateList(this.context, com.dralevan.R.color.statelist_text_primary);
            childViewHolder.name.setTextColor(loadColorStateList);
            childViewHolder.number.setTextColor(loadColorStateList);
            childViewHolder.number.setText(accountItem.getAccount().getAccountNumberEncrypted());
            childViewHolder.balance.setTextColor(loadColorStateList);
            childViewHolder.balance.setText(this.context.getString(R.string.transfer_availableBalance_label) + " " + accountItem.getAccount().getAvailableBalanceText());
        }
        // z marks the last child in a group; no divider is drawn below it.
        if (z) {
            childViewHolder.divider.setVisibility(View.GONE);
        } else {
            childViewHolder.divider.setVisibility(View.VISIBLE);
        }
        return view2;
    }

    public int getChildrenCount(int i) {
        return this.childrenByGroup.get(this.groups.get(i)).size();
    }

    public Object getGroup(int i) {
        return this.groups.get(i);
    }

    public int getGroupCount() {
        return this.groups.size();
    }

    public long getGroupId(int i) {
        return (long) i;
    }

    public View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The header layout is inflated without a parent, and its holder carries no views
            // because the header shows nothing bound.
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.billpay_empty_group_header, (ViewGroup) null);
            view.setTag(new GroupViewHolder());
        }
        return view;
    }

    public boolean hasStableIds() {
        return false;
    }

    /**
     * Selectability depends on the account status, matched case-insensitively against "Suspended".
     * isPending, which drives the row color, is not consulted.
     */
    public boolean isChildSelectable(int i, int i2) {
        return !this.childrenByGroup.get(this.groups.get(i)).get(i2).getAccount().getAccountStatus().equalsIgnoreCase("Suspended");
    }

}
