package com.dralevan.MobileBanking.accounts.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import java.util.List;

import org.apache.http.NameValuePair;

public class CDAccountDetailsCustomListAdapter extends BaseAdapter {

	/** 
	 * Used to 'hold on to' the views used to render the items within the lists
	 * which aids performance when scrolling.
	 *    
	 */
	private static class ViewHolder {
		TextView txtViewAccountDetailLeftText;
		TextView txtViewAccountDetailRightText;
	}

	private Context mContext;
	private LayoutInflater mInflater;
	private List<NameValuePair> list;


	/**
	 * The list is kept by reference, so changes the caller makes to it later show up after
	 * notifyDataSetChanged.
	 */
	public CDAccountDetailsCustomListAdapter(Context context, List<NameValuePair> cdAccountDetails) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		list = cdAccountDetails;
	}

	/**
	 * Returns the size of the dataset (list).
	 */
	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Returns the specific NameValuePair object that corresponds to the position parameter.
	 * @param position Specifies the item (NameValuePair) for which you want to retrieve the data    
	 */
	@Override
	public Object getItem(int position) {
		// getItem does no bounds check, so an out-of-range position throws from the list instead
		// of returning null.
		return list.get(position);
	}

	/**
	 * Returns the long id of the item specified by the position parameter. This implementation
	 * simply returns the int value of the position parameter after casting it to a long type.
	 * 
	 * @param position Specifies the item (NameValuePair) to return the ID for
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A ViewHolder keeps references to children views to avoid unneccessary calls
		ViewHolder holder;
		// Recycled rows keep their ViewHolder in the tag, so findViewById runs only when a row is
		// first inflated.
		if (convertView == null) {
			holder = new ViewHolder();

			// Inflate a new view and set it as the holder for the current NameValuePair object
			convertView = mInflater.inflate(R.layout.cdaccount_list_item, parent, false);
			holder.txtViewAccountDetailLeftText = (TextView) convertView
			.findViewById(R.id.textview_cdaccountdetails_lefttext);
			holder.txtViewAccountDetailRightText = (TextView) convertView
			.findViewById(R.id.textview_cdaccountdetails_righttext);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Retrieve the current NameValuePair object
		NameValuePair currentAccountDetailPair = (NameValuePair) getItem(position);

		// Set the text of the textviews for the current list row
		if (currentAccountDetailPair != null) {
			holder.txtViewAccountDetailLeftText.setText(currentAccountDetailPair.getName());
			holder.txtViewAccountDetailRightText.setText(currentAccountDetailPair.getValue());
		}

		return convertView;
	}

}
