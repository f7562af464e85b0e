/*
 * Supplies ListView rows for transfer details, each showing a label, a value and an optional
 * second field. Each row is inflated once, and its three TextViews are cached in a view holder
 * kept in the row's tag.
 */
package com.dralevan.MobileBanking.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import java.util.List;

public class TransferDetailAdapter extends BaseAdapter {

	private final List<TransferDetailItem> items;
	private final Context context;

	public TransferDetailAdapter(final Context context, final List<TransferDetailItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getItem is never called on it.
		int itemCount = 0;
		if(items!=null)
			itemCount = items.size();
		return itemCount;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransferDetailViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new TransferDetailViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_transfer_detail, parent, false);
			viewHolder.labelView = convertView.findViewById(R.id.textview_detail_label);
			viewHolder.valueView = convertView.findViewById(R.id.textview_detail_value);
			viewHolder.secondFieldView = convertView.findViewById(R.id.textview_second_field);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TransferDetailViewHolder) convertView.getTag();
		}

		final TransferDetailItem item = (TransferDetailItem) getItem(position);

		viewHolder.labelView.setText(item.getLabel());
		viewHolder.valueView.setText(item.getValue());

		// The second field shows only when it has non-whitespace text. For example, "  " trims to
		// length 0, so the view is GONE.
		if(item.getSecondField() != null && item.getSecondField().trim().length() > 0)
		{
			viewHolder.secondFieldView.setVisibility(View.VISIBLE);
			viewHolder.secondFieldView.setText(item.getSecondField());
		}
		else
		{
			// Hiding the view here matters for recycled rows that showed a second field earlier.
			// Their old text stays but is not visible.
			viewHolder.secondFieldView.setVisibility(View.GONE);
		}

		return convertView;
	}

	static class TransferDetailViewHolder {

		TextView labelView;
		TextView valueView;
		TextView secondFieldView;
	}
}
