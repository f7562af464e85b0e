/*
 * Shows transfer details as label/value rows taken from a list of DetailsListInput items. getView
 * inflates transfer_detail_list_item only when no recycled view is supplied, and it keeps a holder
 * with the two text views as the row's tag. On every call it rewrites both texts from the item at
 * that position.
 */
package com.dralevan.MobileBanking.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;

import java.util.List;

/**
 * The Class TransferDetailListadapter.
 */
public class TransferDetailListadapter extends BaseAdapter {

	private Context mContext;

	private List<DetailsListInput> mListInputData;

	/**
	 * Instantiates a new transfer detail list adapter.
	 * 
	 * @param context
	 *            the context
	 * @param detailsInput
	 *            the detail rows to show
	 */
	public TransferDetailListadapter(Context context,
			final List<DetailsListInput> detailsInput) {
		mContext = context;
		mListInputData = detailsInput;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		int size = 0;
		// A null list counts as zero rows.
		if (mListInputData != null) {
			size = mListInputData.size();
		}
		return size;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		// Assumes a non-null list; a position outside it makes List.get throw
		// IndexOutOfBoundsException.
		return mListInputData.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		ViewHolder holder;
		// Inflation and findViewById run only for new rows; a recycled row returns its stored
		// holder through getTag.
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.transfer_detail_list_item,
					parent, false);

			holder.transferDetailLabel = (TypefacedTextView) convertView
					.findViewById(R.id.textview_detail_label);
			holder.transferDetailValue = (TypefacedTextView) convertView
					.findViewById(R.id.textview_detail_value);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DetailsListInput transferDetailInput = (DetailsListInput) getItem(position);
		holder.transferDetailLabel.setText(transferDetailInput.getLabel());
		// Both texts are set on every bind, so a recycled row never shows an earlier item's text.
		// A null value leaves the value view empty.
		holder.transferDetailValue.setText(transferDetailInput.getValue());

		return convertView;
	}

	/**
	 * The Class ViewHolder.
	 */
	public static class ViewHolder {
		public TypefacedTextView transferDetailLabel;
		public TypefacedTextView transferDetailValue;
	}

}
