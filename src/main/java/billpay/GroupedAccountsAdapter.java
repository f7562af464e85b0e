/*
 * Backs an ExpandableListView of accounts. groups is an ordered list of keys, and childrenByGroup
 * maps each key to that group's AccountItem children. Every lookup goes through
 * groups.get(position) and then the map, so each group key must have a non-null list in the map.
 * Group headers use one fixed layout with nothing bound. Child rows show nickname, account number
 * and balance text, greyed with a suspended note when the item is pending, and suspended accounts
 * cannot be selected.
 */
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

public class GroupedAccountsAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<String> groups;
    /**
     * Each list is indexed by child position, so its order is the order in which rows appear under
     * the group.
     */
    private final HashMap<String, ArrayList<AccountItem>> childrenByGroup;

    public GroupedAccountsAdapter(Context context, List<String> groups, HashMap<String, ArrayList<AccountItem>> childrenByGroup) {
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
    }

    static class GroupViewHolder {
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A position of -1 in either argument falls back to the first child of the first group,
        // which must then exist.
        if (groupPosition == -1 || childPosition == -1) {
            return this.childrenByGroup.get(this.groups.get(0)).get(0);
        }
        return this.childrenByGroup.get(this.groups.get(groupPosition)).get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        // Ids repeat across groups, since only the child position is used.
        return (long) childPosition;
    }

    static class ChildViewHolder {
        TextView name;
        TextView number;
        TextView balance;
        View divider;

        ChildViewHolder() {
        }
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        ChildViewHolder childViewHolder;
        AccountItem accountItem = (AccountItem) getChild(groupPosition, childPosition);
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.billpay_list_item_from_account, parent, false);
            childViewHolder.name = (TextView) view.findViewById(R.id.account_name_textview);
            childViewHolder.number = (TextView) view.findViewById(R.id.billpay_account_number_textview);
            childViewHolder.balance = (TextView) view.findViewById(R.id.available_balance_value_label_textview);
            childViewHolder.divider = view.findViewById(R.id.billpay_accounts_divider);
            view.setTag(childViewHolder);
        } else {
            view = convertView;
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        childViewHolder.name.setText(accountItem.getAccount().getAccountNickname());
        // Pending items get the disabled color on all three text views, and the suspended status
        // is appended to the balance line.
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
            // Non-pending rows reset all three colors to the primary state list, so a reused row
            // that was pending does not stay greyed.
            ColorStateList loadColorStateList = ColorUtils.loadColorStateList(this.context, com.dralevan.R.color.statelist_text_primary);
            childViewHolder.name.setTextColor(loadColorStateList);
            childViewHolder.number.setTextColor(loadColorStateList);
            childViewHolder.number.setText(accountItem.getAccount().getAccountNumberEncrypted());
            childViewHolder.balance.setTextColor(loadColorStateList);
            // Example: if the label were "Available" and the balance text "$50.00", the line would
            // read "Available $50.00".
            childViewHolder.balance.setText(this.context.getString(R.string.transfer_availableBalance_label) + " " + accountItem.getAccount().getAvailableBalanceText());
        }
        // isLastChild marks the last child in a group; no divider is drawn below it.
        if (isLastChild) {
            childViewHolder.divider.setVisibility(View.GONE);
        } else {
            childViewHolder.divider.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public int getChildrenCount(int groupPosition) {
        return this.childrenByGroup.get(this.groups.get(groupPosition)).size();
    }

    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    public int getGroupCount() {
        return this.groups.size();
    }

    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent and with nothing bound, so every group shows the same header
            // whatever its key or expanded state.
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.billpay_empty_group_header, (ViewGroup) null);
            // The empty holder only marks the view; getGroupView never reads it back.
            convertView.setTag(new GroupViewHolder());
        }
        return convertView;
    }

    public boolean hasStableIds() {
        // Ids are positions, which do not identify an account once the data changes.
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // A child is selectable unless its account status is "Suspended" in any case, e.g.
        // "SUSPENDED" or "suspended". This check is separate from the isPending flag that greys a
        // row.
        return !this.childrenByGroup.get(this.groups.get(groupPosition)).get(childPosition).getAccount().getAccountStatus().equalsIgnoreCase("Suspended");
    }

}
