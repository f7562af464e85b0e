/*
 * Backs a list of delivery methods. Each row shows a method's value and its contact type, and the
 * row view stores its two text views as tags so a recycled row does not look them up again. The
 * list is kept by reference, so the count and the items follow the caller's list.
 */
package com.dralevan.MobileBanking.authentication.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.common.objects.DeliveryMethod;

import java.util.List;

/**
 * Adapter class which shows RSA delivery methods
 */

public class RSAMultiCustomArrayAdapter extends BaseAdapter {

	private List<DeliveryMethod> mItems;
	private LayoutInflater mInflater;

	public RSAMultiCustomArrayAdapter(Context context, List<DeliveryMethod> items) {
		mItems = items;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id names the same item only while the list order stays
		// unchanged.
		return position;
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a freshly inflated row looks up its views; a recycled convertView already carries
		// both text views as tags keyed by their own view ids.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.auth_textview_rsamulti, parent, false);
			convertView.setTag(R.id.textview_rsa_multi_contact, convertView.findViewById(R.id.textview_rsa_multi_contact));
			convertView.setTag(R.id.textview_rsa_multi_type, convertView.findViewById(R.id.textview_rsa_multi_type));
		}

		TextView channelView = (TextView) convertView.getTag(R.id.textview_rsa_multi_contact);
		TextView typeView = (TextView) convertView.getTag(R.id.textview_rsa_multi_type);

		DeliveryMethod currentDelivery = (DeliveryMethod) getItem(position);
		channelView.setText(currentDelivery.getValue());
		typeView.setText(currentDelivery.getContactType());

		return convertView;
	}

}
