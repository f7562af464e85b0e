/*
 * Shows a list of ready-made strings as greyed rows, one TypefacedTextView per string, and reuses
 * a recycled row when the list view supplies one.
 */
package com.dralevan.MobileBanking.pop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;

import java.util.List;

/**
 * This adapter class is to get the verified tokens list.
 *
 */
public class PopVerifiedTokensAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Kept by reference, and the strings are shown exactly as given, with no formatting.
	 */
	private List<String> mVerifiedTokensList;
	
	
	public PopVerifiedTokensAdapter(Context c, List<String> items) {
		mContext = c;
		mVerifiedTokensList = items;
	}

	@Override
	public int getCount() {
		
		return mVerifiedTokensList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return mVerifiedTokensList.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The layout root must be a TypefacedTextView because getView casts the row to it.
			// Inflating with a null parent means the root's layout_ attributes are not applied.
			convertView = inflater.inflate(R.layout.pop_verified_tokens_text,
					null);
		}

	
		((TypefacedTextView) convertView).setText(mVerifiedTokensList.get(position));
		((TypefacedTextView) convertView).setTextColor(mContext.getResources().getColor(R.color.allyDisabledGrey));
		return convertView;
	}

}
