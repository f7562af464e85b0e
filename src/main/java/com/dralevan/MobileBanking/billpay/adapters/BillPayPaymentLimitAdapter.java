/*
 * Feeds an expandable list of bill pay limits. Each header string is a group, and the limits
 * stored under that header in the map are its children. Ids are plain positions and no row can be
 * selected, so the list is read-only.
 */
package com.dralevan.MobileBanking.billpay.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.common.objects.PaymentLimit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Bill pay limits grouped by payment method: a header per group, then one row per limit with its
 * frequency and amount. Null data shows no groups.
 */
public class BillPayPaymentLimitAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater inflater;
    private final List<String> headers;
    private final HashMap<String, ArrayList<PaymentLimit>> children;

    public BillPayPaymentLimitAdapter(Context context, List<String> headers,
                                      HashMap<String, ArrayList<PaymentLimit>> children) {
        this.inflater = LayoutInflater.from(context);
        this.headers = headers;
        this.children = children;
    }

    /**
     * A null map, or a header with no entry, gives an empty list, so that group shows no children
     * instead of failing.
     */
    private List<PaymentLimit> limitsOf(int groupPosition) {
        if (children == null) {
            return new ArrayList<>();
        }
        List<PaymentLimit> limits = children.get(headers.get(groupPosition));
        return limits == null ? new ArrayList<>() : limits;
    }

    @Override
    public int getGroupCount() {
        // Null headers give no groups, so the list shows nothing.
        return headers == null ? 0 : headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return limitsOf(groupPosition).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public PaymentLimit getChild(int groupPosition, int childPosition) {
        return limitsOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat from one group to the next; they are unique only within a group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, and only its text is reset.
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.billpay_account_group_header, parent, false);
        ((TextView) view.findViewById(R.id.list_header_title)).setText(getGroup(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.billpay_payment_limit_layout, parent, false);
        // Frequency and amount are shown exactly as stored on the limit, with no formatting.
        PaymentLimit limit = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.billpay_frequency_textView)).setText(limit.frequency);
        ((TextView) view.findViewById(R.id.billpay_payment_limit)).setText(limit.amount);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Limit rows cannot be selected or clicked.
        return false;
    }
}
