/*
 * Shows a char array as a column of one-letter rows, one TextView per character. Each row and its
 * TextView take the row's position as their view id, so a caller can map a tapped view back to
 * mItems.
 */
package com.dralevan.MobileBanking.pop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

public class PopContactsSideBarAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Held by reference: the caller's array is used directly and is not copied.
     */
    private char[] mItems;
    private SectionIndexer sectionIndexter = null;
	private ListView mListView;
    
    public PopContactsSideBarAdapter(Context c, char[] items,ListView listView) 
    {
    	mListView=listView;
        mItems = items;
        mInflater = LayoutInflater.from(c);
    }

    public int getCount() {
        return mItems.length;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
	public Character getItem(int position) {
    	return mItems[position];
		
	}

	public View getView(final int position, View convertView, ViewGroup parent) 
	{
        TextView textView = null;
        // textView is always null at this point, so a new row is inflated on every call and
        // convertView is never reused.
        if (convertView == null || textView == null) {
            convertView = mInflater.inflate(R.layout.pop_contacts_side_bar_item, parent, false);
            textView = (TextView) convertView.findViewById(R.id.text_view_1);
            textView.setId(position);
            // Throws ClassCastException unless the adapter of the given ListView implements
            // SectionIndexer.
            sectionIndexter = (SectionIndexer) mListView.getAdapter();
        }

        textView.setId(position);
        convertView.setId(position);
       
        textView.setText(String.valueOf(mItems[position]));

        return convertView;
    }
}
