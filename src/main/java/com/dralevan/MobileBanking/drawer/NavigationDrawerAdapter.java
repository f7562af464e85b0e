/*
 * Binds a list of NavigationDrawerListAdapterInput items to drawer rows, each showing a label with
 * a left-side icon and an optional badge count. Rows are recycled through a ViewHolder kept in the
 * view's tag, and each bind sets the label, icon and badge state again. A null list gives zero
 * rows.
 */
package com.dralevan.MobileBanking.drawer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import java.util.List;

/**
 * 
 * Adapter to create the Navigation Drawer list items
 *
 */
public class NavigationDrawerAdapter extends BaseAdapter {
    private List<NavigationDrawerListAdapterInput> mListInputData;
    private Context mContext;

    public NavigationDrawerAdapter(Context context,
                                   List<NavigationDrawerListAdapterInput> aListInputData) {
        this.mContext = context;
        this.mListInputData = aListInputData;
    }

    @Override
    public int getCount() {
        int size = 0;
        if (null != mListInputData) {
            size = mListInputData.size();
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        NavigationDrawerListAdapterInput input = null;
        // A null or empty list returns null. getView uses the result directly, so it relies on
        // positions that lie within the list.
        if (null != mListInputData && !mListInputData.isEmpty()) {
            input = mListInputData.get(position);
        }
        return input;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.drawer_list_item, null);
            holder.label = (TextView) convertView
                    .findViewById(R.id.navigation_drawer_textview);
            holder.badge = (TextView) convertView
                    .findViewById(R.id.navigation_drawer_badge_count_textview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NavigationDrawerListAdapterInput navigationDrawerListAdapterInput = (NavigationDrawerListAdapterInput) getItem(position);

        holder.label.setText(navigationDrawerListAdapterInput.getLabel());
        // The icon is a drawable resource id placed on the left; the zeros for the other three
        // sides mean no drawable there.
        holder.label.setCompoundDrawablesWithIntrinsicBounds(
                navigationDrawerListAdapterInput.getIcon(), 0, 0, 0);
        // The badge shows only when its string is non-null, parses to a non-zero integer, and
        // showing is enabled. For example, "3" with showBadge true shows 3, while "0" hides it.
        // The parse runs before the show flag is checked, so the string must be numeric, or
        // parseInt throws NumberFormatException. INVISIBLE still reserves the badge's space in the
        // row.
        if (navigationDrawerListAdapterInput.getBadge() != null
                && Integer.parseInt(navigationDrawerListAdapterInput.getBadge()) != 0
                && navigationDrawerListAdapterInput.isShowBadge()) {
            holder.badge.setText(navigationDrawerListAdapterInput.getBadge());
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.badge.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    public static class ViewHolder {
        public TextView label;
        public TextView badge;
    }
}
