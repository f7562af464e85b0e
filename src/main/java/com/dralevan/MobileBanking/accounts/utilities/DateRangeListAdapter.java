/*
 * Adapts a string array to list rows and tracks one selected position, drawing that row in a
 * different typeface. The superclass is built with no items, so getCount and getItem read
 * mListData directly.
 */
package com.dralevan.MobileBanking.accounts.utilities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.TypefaceCache;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;

public class DateRangeListAdapter extends ArrayAdapter<String> {

	/**
	 * Starts at 0 and is not bounds-checked. Callers index the array with it, so it must stay
	 * below the array's length.
	 */
	private int mSelectedPosition = 0;
	private LayoutInflater layoutInflater;
	private String[] mListData;
	private int mListItemLayoutId;

	public DateRangeListAdapter(Context aContext, int listItemLayoutId, String[] list) {
		super(aContext, listItemLayoutId);
		layoutInflater = LayoutInflater.from(aContext);
		mListData = list;
		mListItemLayoutId = listItemLayoutId;
	}

	public int getCount() {
		return mListData.length;
	}

	public String getItem(int position) {
		return mListData[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public void updateSelectedPosition(int newPosition) {
		 this.mSelectedPosition = newPosition;
	}

	public int getSelectedPosition() {
		return this.mSelectedPosition;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call instead of reusing convertView, so each redraw
		// applies the current selection typeface.
		View view = layoutInflater.inflate(mListItemLayoutId, null);

		TypefacedTextView text = (TypefacedTextView) view.findViewById(R.id.account_details_month_year_list_item_text_view);
		text.setText(getItem(position));
		// the selected entry is drawn with a different cached typeface than the others
		if(position == mSelectedPosition) {
			text.setTypeface(TypefaceCache.get(view.getResources().getAssets(), 2));
		} else {
			text.setTypeface(TypefaceCache.get(view.getResources().getAssets(), 0));
		}
		return view;
	}
}
