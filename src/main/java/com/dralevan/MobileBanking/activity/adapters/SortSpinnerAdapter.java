/*
 * Supplies a spinner with one CheckedTextView row per string in items, reusing convertView when
 * one is given. The item layout's root must be a CheckedTextView, because getView casts the whole
 * view to it. The checked state isn't set here.
 */
package com.dralevan.MobileBanking.activity.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.dralevan.MobileBanking.R;

public class SortSpinnerAdapter extends BaseAdapter {
    private final String[] items;
    private final LayoutInflater inflater;

    public SortSpinnerAdapter(String[] items, LayoutInflater inflater) {
        this.items = items;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        // The row count follows the array length.
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Also serves the dropdown rows, since BaseAdapter's getDropDownView falls back to getView
     * when it isn't overridden.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_scheduled_sort_spinner_item, parent, false);
        }

        CheckedTextView tv = (CheckedTextView) convertView;
        tv.setText(items[position]);

        return convertView;
    }
}
