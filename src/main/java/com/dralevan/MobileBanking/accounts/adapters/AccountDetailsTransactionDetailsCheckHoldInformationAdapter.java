package com.dralevan.MobileBanking.accounts.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.common.objects.TransactionDetail;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Provides binding between the name/value pairs of a transaction's check hold information and
 * the custom list item view for each of those pairs.
 * 
 * 
 */
public class AccountDetailsTransactionDetailsCheckHoldInformationAdapter extends BaseAdapter {

	/**
	 * Used to 'hold on to' the views used to render the items within the lists which aids
	 * performance when scrolling.
	 * 
	 */
	private static class ViewHolder {

		TextView txtViewCheckHoldDetailLeftText;
		TextView txtViewCheckHoldDetailRightText;

	}

	private List<NameValuePair> mItems;
	private LayoutInflater mInflater;

	public AccountDetailsTransactionDetailsCheckHoldInformationAdapter(Context context, List<NameValuePair> items, TransactionDetail currentDetail) {

		mItems = items;
		mInflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		// getCount logs the item count on every call, and list views call it often.
		int size = mItems.size();

		Log.d("AccountDetails Check Hold Information", size + "");
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike the transaction adapter, an out-of-range position is not checked here and is
		// passed straight to the list.
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		Log.d("AccountDetails Check Hold Information Inside getView", "Inside AccountDetailsTransactionDetailsCheckHoldInformationAdapter");
		// Inflate a new view and set it as the holder for the current NameValuePair object
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.account_details_fund_availability_list_item, parent, false);
			holder.txtViewCheckHoldDetailLeftText = (TextView) convertView.findViewById(R.id.textview_fundavailability_deatils_lefttext);
			holder.txtViewCheckHoldDetailRightText = (TextView) convertView.findViewById(R.id.textview_fundavailability_deatils_righttext);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		NameValuePair currentAccountDetailPair = (NameValuePair) getItem(position);

		// Every pair is logged each time any single row is drawn.
		for (NameValuePair Item : mItems) {
			Log.d("Account Details Check Hold Infrmation Detail NameValuePair", Item.getName() + Item.getValue());

		}

		// Pairs that are null in the list leave the reused row showing the text of its previous
		// item.
		if (currentAccountDetailPair != null) {
			holder.txtViewCheckHoldDetailLeftText.setText(currentAccountDetailPair.getName());
			holder.txtViewCheckHoldDetailRightText.setText(currentAccountDetailPair.getValue());
		}

		return convertView;
	}

}
