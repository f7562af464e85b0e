/*
 * Feeds a list that mixes two row kinds built from the same layout: limit rows showing a type and
 * a value, and header rows showing a payment type. addItem and addSeparatorItem append in call
 * order. The separator variant records the new row's index, and getItemViewType uses that record
 * to choose the kind. getView then shows or hides the matching child views for that kind.
 */
package com.dralevan.MobileBanking.pop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;
import com.dralevan.common.objects.pop.PopLimit;

import java.util.ArrayList;
import java.util.TreeSet;

public class PopLimitsAdapter extends BaseAdapter {

    private ArrayList<PopLimit> limits = new ArrayList<PopLimit>();

    private LayoutInflater mInflater;
    /**
     * Positions of header rows in limits, recorded at the moment each one is added.
     */
    private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    /**
     * Must equal the number of distinct values getItemViewType can return, which are 0 and 1;
     * ListView needs every type to fall in the range from 0 up to this count.
     */
    private static final int TYPE_MAX_COUNT = 2;

    public PopLimitsAdapter(Context contex) {
        mInflater = (LayoutInflater) contex.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void addItem(final PopLimit item) {
        limits.add(item);
        notifyDataSetChanged();
    }

    public void addSeparatorItem(final PopLimit item) {
        limits.add(item);
        // The index is taken after the add, so it points at the new row: adding an item, an item,
        // then a separator records position 2.
        mSeparatorsSet.add(limits.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with {2} recorded, position 2 is TYPE_SEPARATOR and positions 0, 1 and 3 are
        // TYPE_ITEM.
        return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public int getCount() {
        return limits.size();
    }

    @Override
    public PopLimit getItem(int position) {
        return limits.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        int type = getItemViewType(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // Both kinds inflate the same layout, so the switch below must set visibility on all
            // three text views, or a recycled row could keep the other kind's layout.
            convertView = mInflater.inflate(R.layout.pop_limits_list_view_item, null);
            holder.limitNameTextView = (TypefacedTextView) convertView.findViewById(R.id.pop_limit_name);
            holder.limitValueTextView = (TypefacedTextView) convertView.findViewById(R.id.pop_limit_value);
            holder.limtHeader = (TypefacedTextView) convertView.findViewById(R.id.pop_limit_header);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PopLimit limit = getItem(position);
        switch(type)
        {
        	case TYPE_ITEM : holder.limitNameTextView.setVisibility(View.VISIBLE);
	        		holder.limitValueTextView.setVisibility(View.VISIBLE);
	        		holder.limitNameTextView.setText(limit.getType());
			        holder.limitValueTextView.setText(limit.getValue());
			        holder.limtHeader.setVisibility(View.GONE);
        			break;
        	case TYPE_SEPARATOR :
        			holder.limitNameTextView.setVisibility(View.GONE);
	        		holder.limitValueTextView.setVisibility(View.GONE);
	        		holder.limtHeader.setVisibility(View.VISIBLE);
			        holder.limtHeader.setText(limit.getPaymentType());
        			break;
        
        }
       
       
        return convertView;
    }

    public ArrayList<PopLimit> getLimits() {
        // Returns the live list, not a copy.
        return limits;
    }

    public void setLimits(ArrayList<PopLimit> limits) {
        // Replaces the list without clearing mSeparatorsSet and without calling
        // notifyDataSetChanged, so the recorded header positions then apply to rows of the new
        // list.
        this.limits = limits;
    }

    public static class ViewHolder {

        public TypefacedTextView limitNameTextView;
        public TypefacedTextView limitValueTextView;
        public TypefacedTextView limtHeader;
        
    }

}
