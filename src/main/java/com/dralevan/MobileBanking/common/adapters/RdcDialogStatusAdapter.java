/*
 * Shows an array of status strings in a ListView, one text row per element, and reuses row views
 * through a tag-held ViewHolder. A null or empty array yields zero rows and null items. release()
 * drops the context, array and inflater, so it must only be called once the list no longer asks
 * for new rows.
 */
package com.dralevan.MobileBanking.common.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

/**
 * 
 * Adapter for Rdc Status List View.
 *
 */
public class RdcDialogStatusAdapter extends BaseAdapter {
	
	private Context mContext = null;
	private String[] mInput = null;
	private LayoutInflater mLayoutInflater = null;
	
	public RdcDialogStatusAdapter(Context context, String[] input) {
		this.mContext = context;
		this.mInput = input;
		// The inflater is fetched once here and reused for every new row.
		this.mLayoutInflater =  (LayoutInflater) mContext
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		int noOfRows = 0;
		if( null != mInput && mInput.length > 0) {
			noOfRows = mInput.length;
		}
		return noOfRows;
	}

	@Override
	public Object getItem(int position) {
		String listItem = null;
		// The position must lie within the array; a null or empty array returns null without
		// indexing.
		if( null != mInput && mInput.length > 0) {
			listItem = mInput[position];
		}
		return listItem;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if( null == convertView) {
			viewHolder = new ViewHolder();
			convertView = (RelativeLayout) mLayoutInflater
					.inflate(R.layout.rdc_dialog_status_list_item, null);
			
			viewHolder.sTitleView = (TextView)convertView
					.findViewById(R.id.rdc_dialog_status_list_item_text);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		String listText = (String) getItem(position);
		if (null != listText) {
			viewHolder.sTitleView.setText(listText);
		}
		
		return convertView;
	}
    
	/**
	 * Method to nullify the variables view.
	 */
	public void release() {
		mContext = null;
		if (null != mInput) {
			mInput = null;
		}
		mLayoutInflater = null;
	}
    
	static class ViewHolder {
		TextView sTitleView;
	}
}
