/*
 * Feeds a ListView with one row per bill payment, showing payee, masked source account, a negated
 * amount, date, an optional status and a recurring icon. A row shows a month-year header when its
 * month differs from the row before, and the first row always shows one. The first filter pass
 * copies mInput into mOriginalList, and every later search runs over that copy. publishResults
 * then points mInput at the result list and updates the ListView and the no-results text passed
 * in.
 */
package com.dralevan.MobileBanking.activity.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.utilities.ActivityUtil;
import com.dralevan.common.objects.ScheduledPayment;

import java.util.ArrayList;
import java.util.List;

public class ActivityFragmentHistoryBillPayAdapter extends BaseAdapter implements Filterable {
	private Context mContext = null;

	/**
	 * The list rows are read from. After any filter pass it points at either mOriginalList or a
	 * new result list, never at the caller's list.
	 */
	private List<ScheduledPayment> mInput = null;
	/**
	 * Stays null until the first filter pass. It keeps the full set so that each search starts
	 * from all payments rather than from the last result.
	 */
	private ArrayList<ScheduledPayment> mOriginalList;
	private LayoutInflater mLayoutInflater = null;
	private CustomFilter mFilter;
	private ListView mListView;
	private TextView mNoResults;

	public ActivityFragmentHistoryBillPayAdapter(Context context,
			List<ScheduledPayment> input, TextView noResults,ListView listview) {
		super();
		mContext = context;
		mInput = input;
		mListView=listview;
		mNoResults=noResults;

		mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// Reports zero rows for a null or empty list, so the ListView draws nothing instead of
		// failing.
		int count = 0;
		if (mInput != null && !mInput.isEmpty())
			count = mInput.size();
		return count;
	}

	@Override
	public Object getItem(int position) {

		// Negative positions are clamped to 0. getView depends on this when row 0 asks for
		// position -1.
		if (position < 0)
			position = 0;
		Object input = null;
		// A missing list or an out-of-range position yields null rather than an exception.
		if (mInput != null && !mInput.isEmpty() && position < mInput.size()) {
				input = mInput.get(position);
		}
		return input;
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay with a payment across filtering.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Views are looked up once for each new row and kept in a ViewHolder on the tag. Recycled
		// rows reuse that holder and skip the findViewById calls.
		if (convertView == null) {
			viewHolder = new ViewHolder();

			convertView = (LinearLayout) mLayoutInflater.inflate(
					R.layout.activity_fragment_history_billpay_list_item,parent,false);
			viewHolder.mTitleMonthYear = (TextView) convertView
					.findViewById(R.id.activity_fragment_transfers_month);
			viewHolder.mTitleView = (TextView) convertView.findViewById(R.id.activity_fragment_history_to);
			viewHolder.mTextFrom = (TextView) convertView.findViewById(R.id.activity_fragment_history_from);
			viewHolder.mTextAmount = (TextView) convertView.findViewById(R.id.activity_fragment_history_amount);
			viewHolder.mTextDate = (TextView) convertView.findViewById(R.id.activity_fragment_history_date);
			viewHolder.mTextHistoryStatus = (TextView) convertView.findViewById(R.id.activity_fragment_history_status);
			viewHolder.mTextAmountHeader = (TextView) convertView.findViewById(R.id.activity_fragment_amount_header);
			viewHolder.mRecurringImage = (ImageView) convertView.findViewById(R.id.activity_fragment_history_billpay_list_item_recurring_image);
			
			convertView.setTag(viewHolder);
		}
		else {

			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		ScheduledPayment payment = (ScheduledPayment)getItem(position);
		if(payment!= null){
			viewHolder.mTitleView.setText(payment.getPayeeName());
			
			viewHolder.mTextFrom.setText(
					ActivityUtil.getMaskedAccountName(payment
							.getFromAccountNickName())
							+ " "
							+ ActivityUtil.getMaskedAccountNumber(payment
									.getMaskedFromAccountNumber()));
	
			// The amount is always shown negated, so "25.00" appears as "-25.00".
			viewHolder.mTextAmount.setText("-"+payment.getPaymentAmount());
	
			viewHolder.mTextAmount.setTextColor(mContext.getResources().getColor(R.color.allyWarning));
	
			viewHolder.mTextDate.setText(ActivityUtil.covertDateFormat(payment
							.getDate()));
	
			// The status text shows only for statuses other than PAID and SCHEDULED, compared
			// ignoring case. So "Cancelled" shows and "paid" stays hidden.
			if(!payment.getStatus().equalsIgnoreCase("PAID") && !payment.getStatus().equalsIgnoreCase("SCHEDULED"))	
				viewHolder.mTextHistoryStatus.setVisibility(View.VISIBLE);
			else
				viewHolder.mTextHistoryStatus.setVisibility(View.GONE);
			
			viewHolder.mTextHistoryStatus.setTextColor(mContext.getResources().getColor(R.color.allyWarning));
			viewHolder.mTextHistoryStatus.setText(payment.getStatus());

			// The recurring icon shows only when getIsRecurring is the text "true", in any case.
			if(payment.getIsRecurring().equalsIgnoreCase("true"))
				viewHolder.mRecurringImage.setVisibility(View.VISIBLE);
			else
				viewHolder.mRecurringImage.setVisibility(View.GONE);
	
					String titleMonthYear = ActivityUtil.covertToMonthYearFormat(payment.getDate());
				// For row 0, position -1 is clamped to 0, so paymentPrev is the same payment and
				// both titles match.
				ScheduledPayment paymentPrev = (ScheduledPayment)getItem(position-1);
				String titleMonthYearPrev = ActivityUtil.covertToMonthYearFormat(paymentPrev.getDate());
				Float amount = 0.0f;
				// Row 0 always shows its month-year title and hides the amount header.
				if(position==0)
				{
					viewHolder.mTitleMonthYear.setVisibility(View.VISIBLE);
					viewHolder.mTextAmountHeader.setVisibility(View.GONE);
	
					if(!titleMonthYear.equals(titleMonthYearPrev))
						viewHolder.mTextAmountHeader.setText(String.valueOf(amount));
					viewHolder.mTitleMonthYear.setText(titleMonthYear);
				}
				else if(position>0)
				{
					// If rows 3 and 4 fall in the same month, row 4 hides its header. If row 4 is
					// in the next month, it shows that month's title and an amount text of "0.0"
					// from the unchanged amount.
					if(titleMonthYear.equals(titleMonthYearPrev))
					{
						viewHolder.mTitleMonthYear.setVisibility(View.GONE);
						viewHolder.mTextAmountHeader.setVisibility(View.GONE);
					}
					else
					{
						viewHolder.mTitleMonthYear.setVisibility(View.VISIBLE);
						viewHolder.mTextAmountHeader.setText(String.valueOf(amount));
						viewHolder.mTitleMonthYear.setText(titleMonthYear);
					}
					
				}
		}
		convertView.setId(position);
		return convertView;
	}
	public static class ViewHolder {

		public TextView mTitleMonthYear;
		public TextView mTitleView;
		public TextView mTextAmount;
		public TextView mTextFrom;
		public TextView mTextDate;
		public TextView mTextHistoryStatus;
		public TextView mTextAmountHeader;
		public ImageView mRecurringImage;
	}

	public List<ScheduledPayment> getmInput() {
		return mInput;
	}

	/**
	 * Replaces the shown list but leaves mOriginalList as it was. The ListView redraws only after
	 * notifyDataSetChanged.
	 */
	public void setmInput(List<ScheduledPayment> mInput) {
		this.mInput = mInput;
	}
	@Override
	public Filter getFilter() {
		// Created once and reused, so every search shares the same mOriginalList snapshot.
		if (mFilter == null){
			mFilter = new CustomFilter();
		}
		return mFilter;
	}
	/**
	 * Class to filter the results based on the search input
	 *
	 */
	@SuppressLint("DefaultLocale")
	private class CustomFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			// Android runs performFiltering on a worker thread and publishResults on the UI
			// thread. The snapshot is taken from whatever mInput holds on the first pass.
			if(mOriginalList == null)
				mOriginalList = new ArrayList<ScheduledPayment>(mInput);

			// A null or empty search restores the full snapshot.
			if (constraint == null || constraint.length() == 0 ) {
				results.values = mOriginalList;
				results.count = mOriginalList.size();
			}

			if (constraint != null && constraint.length() > 0) {
				ArrayList<ScheduledPayment> filterList = new ArrayList<ScheduledPayment>();
				for (int i = 0; i < mOriginalList.size(); i++) {
					// A payment matches when the search text appears in its payee, from-account
					// nickname, status, formatted date or amount, ignoring case. For example,
					// "ren" matches payee "Rent".
					if (mOriginalList.get(i).getPayeeName().toLowerCase().contains(constraint.toString().toLowerCase()) 
							|| mOriginalList.get(i).getFromAccountNickName().toLowerCase().contains(constraint.toString().toLowerCase())
							|| mOriginalList.get(i).getStatus().toLowerCase().contains(constraint.toString().toLowerCase())
							|| ActivityUtil.covertDateFormat(mOriginalList.get(i).getDate()).toLowerCase().contains(constraint.toString().toLowerCase())
							|| mOriginalList.get(i).getPaymentAmount().toLowerCase().contains(constraint.toString().toLowerCase()))
					{
						// The result holds the snapshot's own objects, not copies, and each setter
						// writes a field's own value back.
						ScheduledPayment billpay = mOriginalList.get(i);
						billpay.setPayeeName(mOriginalList.get(i).getPayeeName());
						billpay.setFromAccountNickName(mOriginalList.get(i).getFromAccountNickName());
						billpay.setPaymentAmount(mOriginalList.get(i).getPaymentAmount());
						billpay.setDate(mOriginalList.get(i).getDate());
						filterList.add(billpay);
					}
				}
				results.count = filterList.size();
				results.values = filterList;
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,FilterResults results) {
			// The adapter always switches to the results list; on zero results the list is
			// refreshed and the no-results text is shown.
			mInput = (ArrayList<ScheduledPayment>) results.values;
			// When there are results, the refresh goes through whichever adapter the ListView
			// holds at that moment, and the no-results text is hidden.
			if(results.count>0){
				((BaseAdapter) mListView.getAdapter())
				.notifyDataSetChanged();
				mNoResults.setVisibility(View.GONE);
			}
			else{
				notifyDataSetChanged();
				mNoResults.setVisibility(View.VISIBLE);
			}
		}
	}

}
