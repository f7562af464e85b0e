package com.dralevan.MobileBanking.accounts.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.objects.TransactionDetail;
import com.dralevan.common.utilities.DateUtilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Provides binding between TransactionDetail objects and the custom list item view for each of
 * those transactions on the Transaction Details list view.
 * 
 * 
 */
public class AccountDetailsCustomListAdapter extends BaseAdapter implements Filterable {
	private static String LOG_TAG = "AccountDetails-AccountDetailsCustomListAdapter";
	private LayoutInflater layoutInflater;
	private List<TransactionDetail> listData;
	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
	//Context for Colors
	private Context mContext;
	private TextView mNoResults;
	private ArrayList<TransactionDetail> mOriginalList;
	private CustomFilter mFilter;

	/**
	 * Accepts a reference to the data set listData and a reference to the application context.
	 * 
	 * @param context
	 *            The application context
	 * @param combinedTransactions
	 *            List of TransactionDetail objects that make up the data to be displayed in the
	 *            ListView.
	 */
	public AccountDetailsCustomListAdapter(Context context, List<TransactionDetail> combinedTransactions, TextView noResults) {
		listData = combinedTransactions;
		layoutInflater = LayoutInflater.from(context);
		mContext = context;
		mNoResults = noResults;
	}

	/**
	 * Returns the size of the dataset (listData).
	 */
	@Override
	public int getCount() {
		return listData.size();
	}

	/**
	 * Returns the specific TransactionDetail object that corresponds to the position parameter.
	 * Returns null if the position parameter is not a valid position in the dataset (listData).
	 * 
	 * @param position
	 *            Specifies the item (TransactionDetail) for which you want to retrieve the data
	 */
	@Override
	public Object getItem(int position) {

		if (position >= 0 && position < listData.size()) {
			return listData.get(position);
		} else {
			return null;
		}
	}

	/**
	 * Returns the long id of the item specified by the position parameter. This implementation
	 * simply returns the int value of the position parameter after casting it to a long type.
	 * 
	 * @param position
	 *            Specifies the item (TransactionDetail) to return the ID for
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Actual binding taking place.
	 * 
	 * @param position
	 *            Specifies the item (TransactionDetail) to return the view for
	 * @param convertView
	 *            View that can be re-used when scrolling through the list
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated on every call and convertView is never reused, so styles set for
		// an earlier pending row cannot carry over to a later row.
		ViewHolder holder = new ViewHolder();

		// Inflate a new view and set it as the holder for the current
		// TransactionDetail object
		convertView = layoutInflater.inflate(R.layout.account_details_transactionhistory_listitem, parent, false);
		holder.txtViewAccDesc = (TextView) convertView.findViewById(R.id.textview_accountdetails_transaction_description);
		holder.txtViewAmount = (TextView) convertView.findViewById(R.id.textview_accountdetails_transaction_amount);
		holder.txtViewDate = (TextView) convertView.findViewById(R.id.textview_accountdetails_transaction_date);

		convertView.setTag(holder);

		// Retrieve the current TransactionDetail
		TransactionDetail current = null;
		// getItem already returns null out of range, so an invalid position leaves current null
		// and returns an empty, unstyled row.
		if (position >= 0 && position < getCount()) {
			current = (TransactionDetail) getItem(position);
		}
		
		boolean isPending = false;
		boolean isPastTransaction = false;
		
		if (current != null) {
			// Only the exact statuses "pending" and "processed" (any case) add a prefix; any other
			// status shows the bare description.
			if (current.getStatus().equalsIgnoreCase("pending")) {
				isPending = true;
			} else if (current.getStatus().equalsIgnoreCase("processed")) {
				isPastTransaction = true;
			}

			// Set the content of the content for the current view
			String description = current.getDescription();
			
			if (isPending) {
				description = "PENDING: " + description;
			} else if (isPastTransaction) {
				description = "POSTED NOT AVAILABLE: " + description;
			}
			
			// The stored date is read as MM/dd/yyyy and shown as MMMM d, yyyy, so "03/07/2015" is
			// displayed as "March 7, 2015".
			Date date = DateUtilities.formatString(current.getDate(), "MM/dd/yyyy");

			holder.txtViewDate.setText(DateUtilities.formatDate(date, "MMMM d, yyyy"));
			holder.txtViewAccDesc.setText(description);
			holder.txtViewAmount.setText(current.getAmount());

			// Any minus sign anywhere in the amount string marks it as a debit, so "-25.00" gets
			// the due-date colour; only the pending colour below replaces it.
			if (current.getAmount().contains("-")) {
				holder.txtViewAmount.setTextColor(mContext.getResources().getColor(R.color.dueDateText));
			}
			
			// Inflate differently based on if item is Pending.
			if (isPending) {
				// Set format for Text: Grey Italics
				//Date
				if (holder.txtViewDate.getTypeface() == null || ((holder.txtViewDate.getTypeface() != null) && holder.txtViewDate.getTypeface().getStyle() != Typeface.ITALIC)) {
					// The date takes the amount view's typeface as its base, so the date follows
					// whatever face the amount has at this point.
					holder.txtViewDate.setTypeface(holder.txtViewAmount.getTypeface(), Typeface.ITALIC);
				}
				//Description
				if (holder.txtViewAccDesc.getTypeface() == null || ((holder.txtViewAccDesc.getTypeface() != null) && holder.txtViewAccDesc.getTypeface().getStyle() != Typeface.ITALIC)) {
					holder.txtViewAccDesc.setTypeface(holder.txtViewAccDesc.getTypeface(), Typeface.ITALIC);
				}
				//Amount
				if (holder.txtViewAmount.getTypeface() == null || ((holder.txtViewAmount.getTypeface() != null) && holder.txtViewAmount.getTypeface().getStyle() != Typeface.ITALIC)) {
					holder.txtViewAmount.setTypeface(holder.txtViewAmount.getTypeface(), Typeface.ITALIC);
				}
				
				//Date
				if (holder.txtViewDate.getCurrentTextColor() != mContext.getResources().getColor(R.color.allyListViewDividier)) {
					holder.txtViewDate.setTextColor(mContext.getResources().getColor(R.color.allyListViewDividier));
				}
				//Description
				if (holder.txtViewAccDesc.getCurrentTextColor() != mContext.getResources().getColor(R.color.allyListViewDividier)) {
					holder.txtViewAccDesc.setTextColor(mContext.getResources().getColor(R.color.allyListViewDividier));
				}
				
				//Amount
				if (holder.txtViewAmount.getCurrentTextColor() != mContext.getResources().getColor(R.color.allyListViewDividier)) {
					holder.txtViewAmount.setTextColor(mContext.getResources().getColor(R.color.allyListViewDividier));
				}
			} else {
				// Set format for Text
				
				if (holder.txtViewDate.getTypeface() == null || ((holder.txtViewDate.getTypeface() != null) && holder.txtViewDate.getTypeface().getStyle() != Typeface.NORMAL)) {
					holder.txtViewDate.setTypeface(holder.txtViewAmount.getTypeface(), Typeface.NORMAL);
				}
				if (holder.txtViewAccDesc.getTypeface() == null || ((holder.txtViewAccDesc.getTypeface() != null) && holder.txtViewAccDesc.getTypeface().getStyle() != Typeface.NORMAL)) {
					holder.txtViewAccDesc.setTypeface(holder.txtViewAccDesc.getTypeface());
				}
				if (holder.txtViewAmount.getTypeface() == null || ((holder.txtViewAmount.getTypeface() != null) && holder.txtViewAmount.getTypeface().getStyle() != Typeface.NORMAL)) {
					holder.txtViewAmount.setTypeface(holder.txtViewAmount.getTypeface());
				}
				
				//Date
				if (holder.txtViewDate.getCurrentTextColor() != mContext.getResources().getColor(R.color.allyBlackText)) {
					holder.txtViewDate.setTextColor(mContext.getResources().getColor(R.color.allyBlackText));
				}
				//Description
				if (holder.txtViewAccDesc.getCurrentTextColor() != mContext.getResources().getColor(R.color.allyBlackText)) {
					holder.txtViewAccDesc.setTextColor(mContext.getResources().getColor(R.color.allyBlackText));
				}
				
				//Amount
				if (!current.getAmount().contains("-") && holder.txtViewAmount.getCurrentTextColor() != mContext.getResources().getColor(R.color.pitchBlack)) {
					holder.txtViewAmount.setTextColor(mContext.getResources().getColor(R.color.pitchBlack));
				}
			}
		}

		return convertView;
	}

	/**
	 * Used to 'hold on to' the views used to render the items within the lists which aids
	 * performance when scrolling.
	 * 
	 */
	private static class ViewHolder {
		TextView txtViewAccDesc;
		TextView txtViewAmount;
		TextView txtViewDate;
	}

	public List<TransactionDetail> getmInput() {
		return listData;
	}

	public void setmInput(List<TransactionDetail> mInput) {
		this.listData = mInput;
	}

	/**
	 * One filter is created lazily and then reused for the adapter's lifetime.
	 */
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new CustomFilter();

		}
		return mFilter;
	}

	private class CustomFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults filterResults = new FilterResults();

			// Save a copy
			if (mOriginalList == null) {
				// The first filter run snapshots the list as it is then; later calls to setmInput
				// do not refresh this snapshot, so filtering always works on that first list.
				mOriginalList = new ArrayList<TransactionDetail>(listData);
			}

			// A null or empty constraint restores the full snapshot.
			if (constraint == null || constraint.length() == 0) {
				filterResults.values = mOriginalList;
				filterResults.count = mOriginalList.size();
			}

			if (constraint != null && constraint.length() > 0) {
				ArrayList<TransactionDetail> filterList = new ArrayList<TransactionDetail>();
				for (int i = 0; i < mOriginalList.size(); i++) {
					// Match on description, amount or displayed date
					if (mOriginalList.get(i).getDescription().toLowerCase().contains(constraint.toString().toLowerCase()) || mOriginalList.get(i).getAmount().toLowerCase().contains(constraint.toString().toLowerCase())
							|| DateUtilities.formatDate(DateUtilities.formatString(mOriginalList.get(i).getDate(), "MM/dd/yyyy"), "MMMM d, yyyy").toLowerCase().contains(constraint.toString().toLowerCase())) {
						// Rows in the result are the same objects as in the snapshot, not copies,
						// so the setters below write each row's own values back to it.
						TransactionDetail transactionDetail = mOriginalList.get(i);
						transactionDetail.setDescription(mOriginalList.get(i).getDescription());
						transactionDetail.setAmount(mOriginalList.get(i).getAmount());
						transactionDetail.setDate(mOriginalList.get(i).getDate());
						filterList.add(transactionDetail);
					}
				}

				filterResults.count = filterList.size();
				filterResults.values = filterList;
				LOGGER.d(LOG_TAG + " filterList size " + String.valueOf(filterList.size()));
			}

			return filterResults;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// The list handed in by the caller is replaced with the filter's result list, so the
			// caller's list no longer reflects what is shown.
			listData = (ArrayList<TransactionDetail>) results.values;
			setmInput((ArrayList<TransactionDetail>) results.values);
			// notifyDataSetChanged runs in both branches; only the visibility of the no-results
			// view differs, and it appears when count is zero.
			if (results.count > 0) {
				notifyDataSetChanged();
				mNoResults.setVisibility(View.GONE);
			} else {
				notifyDataSetChanged();
				mNoResults.setVisibility(View.VISIBLE);
			}
		}

	}
}
