package com.dralevan.MobileBanking.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import java.util.List;

/**
 * Shows deposit detail rows, pairing each value with the header at the same index in a string
 * array resource.
 */
public class ActivityDepositDetailAdapter extends BaseAdapter {

	private List<String>mRDCTransactionListValues=null;
	private TextView mDetailHeader,mDetailText;
	private String[] mRDCTransactionListHeaders;
	private Context mContext=null;

	/**
	 * The value list must not be longer than the header array, or getView runs past the array end.
	 */
	public ActivityDepositDetailAdapter(Context aCtx, List<String> aRDCTransactionDetailList) {
		
		mRDCTransactionListValues=aRDCTransactionDetailList;
		mContext=aCtx;
		mRDCTransactionListHeaders=mContext.getResources().getStringArray(R.array.activity_deposit_details);
		 
	}
	@Override
	public int getCount() {
		return mRDCTransactionListValues.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		// A row is inflated only when none is recycled; the text is set for this position either
		// way, so a recycled row does not keep the text of the position it was first made for.
		if (convertView == null) {
	
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.activity_deposit_details_list_item, parent,false);
		}
		mDetailText=(TextView)convertView.findViewById(R.id.activity_depositdetails_value);
		mDetailHeader=(TextView)convertView.findViewById(R.id.activity_depositdetails);
		mDetailText.setText(mRDCTransactionListValues.get(position));
		mDetailHeader.setText(mRDCTransactionListHeaders[position]);
		
		
		
		return convertView;
	}
	
	
	

	
}
