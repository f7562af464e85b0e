/*
 * Fills a list view with one row per pending payment, showing its account name, amount string and
 * lowercased formatted expiry. The constructor keeps the caller's list itself, and getCount,
 * getItem and getView all read it directly, so the list must not be null and positions must be in
 * range. A row is inflated only when no recycled view is offered; its three text views are then
 * cached in a ViewHolder stored as the row's tag, so later binds skip the view lookups.
 */
package com.dralevan.MobileBanking.pop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.common.objects.pop.PopPendingPayment;

import java.util.ArrayList;

public class PopReceiveMoneyMultiAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<PopPendingPayment> mMultiPaymentList;

    /**
     * The Class ViewHolder is used to maintain reference to the views inside
     * the row layout.
     */
    public static class ViewHolder {
        /**
         * The From.
         */
        public TextView received_from;

        /**
         * The amount.
         */
        public TextView received_amount;

        /**
         * The expiryDate.
         */
        public TextView expiryDate;
    }

    public PopReceiveMoneyMultiAdapter(Context aCtx, ArrayList<PopPendingPayment> aPopPendingPaymentList) {
        this.mMultiPaymentList = aPopPendingPaymentList;
        this.mContext = aCtx;
    }

    @Override
    public int getCount() {
        return mMultiPaymentList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMultiPaymentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View aConvertView, ViewGroup parent) {
        // A fresh holder is built on every call, but it is only used when a new row is inflated;
        // for a recycled row it is replaced by the holder already tagged on that view.
        ViewHolder viewHolder = new ViewHolder();

        if (aConvertView == null) {
            // This a new view we inflate the new layout
            // inflate the layout
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            aConvertView = inflater.inflate(R.layout.receive_money_list_item, null);
            // well set up the ViewHolder
            viewHolder.received_from = (TextView) aConvertView
                    .findViewById(R.id.received_from);

            viewHolder.received_amount = (TextView) aConvertView
                    .findViewById(R.id.received_amount);

            viewHolder.expiryDate = (TextView) aConvertView
                    .findViewById(R.id.expiry_label);
            // store the holder with the view.
            aConvertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) aConvertView.getTag();
        }
        viewHolder.received_from.setText(mMultiPaymentList.get(pos).getAccountName());
        viewHolder.received_amount.setText(mMultiPaymentList.get(pos).getAmountString());
        // getExpiresInFormatted must not return null here, and toLowerCase uses the device's
        // default locale, so the shown expiry text can differ by locale.
        viewHolder.expiryDate.setText(mMultiPaymentList.get(pos).getExpiresInFormatted().toLowerCase());

        return aConvertView;
    }

}
