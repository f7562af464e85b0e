package com.dralevan.MobileBanking.rdc.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

/**
 * The Class RdcFragmentDialogStatusAdapter is an adapter for showing the status in Dialog Fragment
 */

public class RdcFragmentDialogStatusAdapter extends BaseAdapter {
	private static String LOG_TAG = RdcFragmentDialogStatusAdapter.class.getSimpleName();

	// member object
	private Context mContext = null;
	private String[] mInput = null;
	private LayoutInflater mLayoutInflater = null;

	/**
	 * Instantiates a new RdcFragmentDialogStatusAdapter.
	 *
	 * @param context the context
	 * @param input   data for generate view
	 */
	public RdcFragmentDialogStatusAdapter(Context context, String[] input) {
		super();
		mContext = context;
		mInput = input;
		mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		int result = 0;
		// A null or empty array both give a count of zero.
		if (mInput != null && mInput.length > 0) {
			result = mInput.length;
		}
		return result;
	}

	@Override
	public Object getItem(int position) {
		String result = null;
		if (mInput != null && mInput.length > 0) {
			// position is not range-checked; the list only asks for positions below getCount().
			result = mInput[position];
		}
		return result;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Rows are inflated with a null parent, so layout parameters from the root of the item
			// layout are not applied.
			convertView = (RelativeLayout) mLayoutInflater.inflate(R.layout.rdc_fragment_dialog_status_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.sTitleView = (TextView) convertView.findViewById(R.id.rdc_fragment_dialog_status_list_item_text);
			convertView.setTag(viewHolder);
		} else {
			// Recycled rows reuse the holder stored in the tag, which avoids repeated findViewById
			// calls.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String data = (String) getItem(position);
		// A null entry leaves the recycled row showing its previous text.
		if (data != null) {
			viewHolder.sTitleView.setText(data);
		}

		return convertView;
	}

	/**
	 * Method used to control the lifecycle of this object, and it clears all the variables and resources
	 */
	public void release() {
		Log.v(LOG_TAG, "RdcFragmentDepositAdapter : release() START");
		mContext = null;
		// After release() the adapter reports zero items, but getView would throw because the
		// inflater is null.
		if (mInput != null) {
			mInput = null;
		}
		mLayoutInflater = null;
		Log.v(LOG_TAG, "RdcFragmentDepositAdapter : release() END");
	}

	/**
	 * The Class ViewHolder.
	 */
	static class ViewHolder {
		TextView sTitleView;
	}
}
