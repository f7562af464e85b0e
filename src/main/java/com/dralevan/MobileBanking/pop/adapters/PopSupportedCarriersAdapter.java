/*
 * Shows a list of strings in a list view, one per row, using a bulleted item layout and writing
 * each string into the row's title view. The inflater is fetched once in the constructor; rows are
 * reused when the list view passes one back, but the title view is looked up again on every bind
 * because no holder is cached.
 */
package com.dralevan.MobileBanking.pop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import java.util.ArrayList;

public class PopSupportedCarriersAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater = null;

    private Context mContext = null;

    private ArrayList<String> mInput;

    public PopSupportedCarriersAdapter(final Context aContext, final ArrayList<String> listdata) {

        this.mContext = aContext;
        mInput = listdata;
        mLayoutInflater = (LayoutInflater) this.mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return mInput.size();

    }

    @Override
    public Object getItem(final int pPosition) {
        Object o = null;
        // Returns null for a null or empty list, while getCount and getView index the list
        // directly and need it non-null.
        if ((mInput != null) && (!mInput.isEmpty())) {
            o = mInput.get(pPosition);
        }
        return o;
    }

    @Override
    public long getItemId(final int pPosition) {
        return pPosition;
    }

    @Override
    public View getView(final int pPosition, View pConvertView,
                        final ViewGroup pParent) {

        if (pConvertView == null) {
            pConvertView = mLayoutInflater.inflate(R.layout.pop_money_list_item_with_bullet, null);
        }
        TextView txtview = (TextView) pConvertView.findViewById(R.id.title);
        txtview.setText(mInput.get(pPosition));
        return pConvertView;
    }
}
