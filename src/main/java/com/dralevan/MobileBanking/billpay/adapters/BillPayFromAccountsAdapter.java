/*
 * Supplies an expandable list of accounts to pay from. Group titles come from a list, and each
 * group's children are looked up in a map by that title, so every title must be a key in the map.
 * Child rows show the account nickname, a masked account number and the available balance, and are
 * greyed with a suspended label when the item is flagged disabled. Group views inflate a header
 * layout and bind no data to it. Selectability is decided separately, by comparing the account's
 * vendor status with a suspended string.
 */
package com.dralevan.MobileBanking.billpay.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.DisplayAccountsListItem;
import com.dralevan.MobileBanking.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillPayFromAccountsAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * The order of this list fixes each group's position.
     */
    private List<String> mListDataHeader; // header titles

    // child items keyed by header title
    private HashMap<String, ArrayList<DisplayAccountsListItem>> mListDataChild;

    public BillPayFromAccountsAdapter(Context context,
                                      List<String> listDataHeader, HashMap<String, ArrayList<DisplayAccountsListItem>> listChildData) {
        mContext = context;
        mListDataHeader = listDataHeader;
        mListDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Either position being -1 falls back to the first child of the first group. For example,
        // getChild(-1, 2) returns group 0, child 0.
        if (groupPosition != -1 && childPosititon != -1) {
            String groupName = mListDataHeader.get(groupPosition);
            ArrayList<DisplayAccountsListItem> groupslistItems = mListDataChild.get(groupName);
            return groupslistItems.get(childPosititon);
        } else {
            String groupName = mListDataHeader.get(0);
            ArrayList<DisplayAccountsListItem> groupslistItems = mListDataChild.get(groupName);
            return groupslistItems.get(0);
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only positions, which is why hasStableIds returns false.
        return childPosition;
    }

    /**
     * Caches a child row's three text views, stored as the row's tag.
     */
    public static class BillPayFromAccountHolder {
        public TextView label;
        public TextView accountTypeValueTextview;
        public TextView availableBalanceValueTextview;
    }

    /**
     * Its headerText is never assigned in this adapter, so the holder carries no bound view.
     */
    public static class FromAccountHeaderView {
        public TextView headerText;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        // The item is fetched before the view is prepared, so an invalid position fails before any
        // inflation.
        final DisplayAccountsListItem accountsListItem = (DisplayAccountsListItem) getChild(groupPosition,
                childPosition);

        BillPayFromAccountHolder listItemHolder;
        if (convertView == null) {
            listItemHolder = new BillPayFromAccountHolder();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.billpay_list_item_from_account, parent, false);

            listItemHolder.label = (TextView) convertView.findViewById(R.id.account_name_textview);
            listItemHolder.accountTypeValueTextview = (TextView) convertView
                    .findViewById(R.id.billpay_account_number_textview);
            listItemHolder.availableBalanceValueTextview = (TextView) convertView
                    .findViewById(R.id.available_balance_value_label_textview);

            convertView.setTag(listItemHolder);
        } else {
            listItemHolder = (BillPayFromAccountHolder) convertView.getTag();
        }
        // The nickname is rebound on every call because recycled rows hold text from other
        // children.
        listItemHolder.label.setText(accountsListItem.getAccount().getNickName());

        // Read directly from the item's field; this flag drives only the styling below.
        boolean disabled = accountsListItem.isDisabled;

        // Both branches set every color and text, because a recycled row may carry the disabled
        // styling of another child.
        if (disabled) {
            int color = mContext.getResources().getColor(R.color.billpay_inprogress_view_background);
            listItemHolder.label.setTextColor(color);
            listItemHolder.accountTypeValueTextview.setTextColor(color);
            listItemHolder.availableBalanceValueTextview.setTextColor(color);
            listItemHolder.accountTypeValueTextview.setText(Utilities.maskAccountNumber(accountsListItem.getAccount().getAccountNumber()));
            // Builds the available-balance label, a space, the balance, two spaces, then the
            // suspended label.
            listItemHolder.availableBalanceValueTextview.setText(mContext.getString(R.string.transfer_availableBalance_label) + " "
                    + accountsListItem.getAccount().getAvailableBalance() + "  " + mContext.getString(R.string.suspended_display_label));

        } else {
            int normalColor = mContext.getResources().getColor(R.color.allyTransferDetailTextColor);
            listItemHolder.label.setTextColor(normalColor);
            listItemHolder.accountTypeValueTextview.setTextColor(normalColor);
            listItemHolder.accountTypeValueTextview.setText(Utilities.maskAccountNumber(accountsListItem.getAccount().getAccountNumber()));
            listItemHolder.availableBalanceValueTextview.setTextColor(normalColor);
            // Same as the disabled text but without the suspended suffix.
            listItemHolder.availableBalanceValueTextview.setText(mContext.getString(R.string.transfer_availableBalance_label) + " "
                    + accountsListItem.getAccount().getAvailableBalance());
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String groupName = mListDataHeader.get(groupPosition);
        ArrayList<DisplayAccountsListItem> groupslistItems = mListDataChild.get(groupName);
        // The child count is the size of the list mapped to this group's title.
        return groupslistItems.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mListDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mListDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        FromAccountHeaderView homeAdapterHeaderView;

        if (convertView == null) {
            homeAdapterHeaderView = new FromAccountHeaderView();

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // No header fields are looked up or bound, so every group shows the layout as
            // inflated.
            convertView = inflater.inflate(R.layout.billpay_empty_group_header, null);
            convertView.setTag(homeAdapterHeaderView);
        } else {
            homeAdapterHeaderView = (FromAccountHeaderView) convertView.getTag();
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, final int childPosition) {
        String groupName = mListDataHeader.get(groupPosition);
        DisplayAccountsListItem accountsListItem = mListDataChild.get(groupName).get(childPosition);
        // Case-insensitive match against the suspended string: a matching status makes the child
        // unselectable, independent of the isDisabled flag used for styling.
        return !accountsListItem.getAccount().getVendorAccountStatus()
                .equalsIgnoreCase(mContext.getString(R.string.suspended_text));
    }

}
