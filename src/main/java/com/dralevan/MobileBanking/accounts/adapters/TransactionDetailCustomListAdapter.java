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

/**
 * Rows of a transaction's details (label on the left, value on the right), as the account
 * details' transaction details screen lists them.
 */
public class TransactionDetailCustomListAdapter extends BaseAdapter {

	private static class ViewHolder {
		TextView txtViewLeftText;
		TextView txtViewRightText;
	}

	private LayoutInflater mInflater;
	private List<NameValuePair> list;

	public TransactionDetailCustomListAdapter(Context context, List<NameValuePair> transactionDetails) {
		mInflater = LayoutInflater.from(context);
		list = transactionDetails;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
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
			convertView = mInflater.inflate(R.layout.listitem_simple_left_right_text, parent, false);
			holder.txtViewLeftText = (TextView) convertView.findViewById(R.id.left_text);
			holder.txtViewRightText = (TextView) convertView.findViewById(R.id.right_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		NameValuePair currentDetailPair = (NameValuePair) getItem(position);
		if (currentDetailPair != null) {
			holder.txtViewLeftText.setText(currentDetailPair.getName());
			holder.txtViewRightText.setText(currentDetailPair.getValue());
		}
		return convertView;
	}
}
