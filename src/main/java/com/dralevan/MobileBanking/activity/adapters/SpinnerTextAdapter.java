/*
 * Supplies a spinner with plain TextView rows taken from items, reusing convertView when one is
 * given. The layout's root must be a TextView, because getView casts to it.
 */
package com.dralevan.MobileBanking.activity.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

public class SpinnerTextAdapter extends BaseAdapter {
    private final String[] items;
    private final LayoutInflater inflater;

    public SpinnerTextAdapter(String[] items, LayoutInflater inflater) {
        this.items = items;
        this.inflater = inflater;
    }

    /**
     * Reports exactly two rows whatever the array length, so only items[0] and items[1] appear and
     * the array needs at least two entries.
     */
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_scheduled_spinner_text, parent, false);
        }

        TextView tv = (TextView) convertView;
        tv.setText(items[position]);

        return convertView;
    }
}
