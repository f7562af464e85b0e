package com.dralevan.MobileBanking.rdc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.common.objects.RDCAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The accounts a check can be deposited to, grouped under their headers (written from
 * RdcFragmentDepositAccount, its caller): each row shows the nickname, the masked number and the
 * available balance.
 */
public class RdcAccountListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<String> headers;
    private final HashMap<String, ArrayList<RDCAccount>> children;

    public RdcAccountListAdapter(Context context, List<String> headers, HashMap<String, ArrayList<RDCAccount>> children) {
        this.context = context;
        this.headers = headers;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<RDCAccount> accounts = children.get(headers.get(groupPosition));
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(headers.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.transfer_textview_account_section_header, parent, false);
            convertView.findViewById(R.id.transfer_outage_webview).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.list_header_title)).setText(headers.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.transfer_list_item_ally_account, parent, false);
        }
        RDCAccount account = (RDCAccount) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.account_type_label_textview)).setText(account.getAccountNickName());
        ((TextView) convertView.findViewById(R.id.account_number_textview)).setText(account.getMaskedAccountNumber());
        ((TextView) convertView.findViewById(R.id.available_balance_value_textview)).setText(account.getAvailableBalancePvtEncrypt());
        return convertView;
    }
}
