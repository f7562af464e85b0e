/*
 * Shows a list of transaction records as rows with a formatted date, a description and a signed
 * amount, and narrows that list with a text filter. getView reads from listData, which the
 * constructor sets to the caller's list and publishResults later replaces with each filter result.
 * On its first run the filter copies listData into mOriginalList, and every later run searches
 * that copy, so filtering with an empty string brings back the full set. After each filter pass a
 * no-results text view is hidden or shown.
 */
package com.dralevan.MobileBanking.accounts.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.common.objects.TransactionDetail;
import com.dralevan.common.utilities.DateUtilities;

import java.util.ArrayList;
import java.util.Date;

public class SearchedTransactionListAdapter extends BaseAdapter implements Filterable {

	private LayoutInflater		layoutInflater;
	/**
	 * Rows currently shown. It starts as the caller's list and then becomes the filter result
	 * list, which for an empty query is mOriginalList itself.
	 */
	private ArrayList<TransactionDetail>	listData;
	private CustomFilter		mFilter;
	/**
	 * Copy taken lazily on the first filter pass and null until then. Only that first pass assigns
	 * it, so items added to the source list afterwards are not searched.
	 */
	private ArrayList<TransactionDetail>	mOriginalList;
	private TextView			mNoResultsTextView;
	private Context             mContext;

	public SearchedTransactionListAdapter(Context aContext, ArrayList<TransactionDetail> listdata, TextView txtview) {
		listData = listdata;
		mNoResultsTextView = txtview;
		layoutInflater = LayoutInflater.from(aContext);
		mContext = aContext;
	}

	/**
	 * Empties listData in place, which is either the caller's list or, after an empty-query
	 * filter, the copy that later filters search; the view is not notified here.
	 */
	public void clearData() {
		if (listData != null) {
			listData.clear();
		}
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A ViewHolder keeps references to children views to avoid
		// unneccessary calls
		// to findViewById() on each row.
		ViewHolder holder;
		// When convertView is not null, we can reuse it directly, there is no
		// need
		// to reinflate it. We only inflate a new View when the view
		// supplied by ListView is null.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.accountdetails_prior_search_transaction_listitem, parent, false);

			holder.txtViewAccDesc = (TextView) convertView.findViewById(R.id.textview_accountdetails_prior_transaction_description);
			holder.txtViewAmount = (TextView) convertView.findViewById(R.id.textview_accountdetails_prior_transaction_amount);
			holder.txtViewDate = (TextView) convertView.findViewById(R.id.textview_accountdetails_prior_transaction_date);
			// The layout's own amount colors are saved once per inflated row, so a recycled row
			// that showed a negative amount can be reset in the else branch below.
			holder.defaultAmountColors = holder.txtViewAmount.getTextColors();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TransactionDetail currentTransactionDetail = (TransactionDetail) getItem(position);
		if (currentTransactionDetail != null) {
			// Set the Current date for the date field
			Date date = DateUtilities.formatString(currentTransactionDetail.getDate(), "MM/dd/yyyy");
			// The stored date is parsed with the MM/dd/yyyy pattern and shown with the month
			// spelled out, which is the same text the filter matches against.
			holder.txtViewDate.setText(DateUtilities.formatDate(date, "MMMM d, yyyy"));
			holder.txtViewAccDesc.setText(currentTransactionDetail.getDescription());
			holder.txtViewAmount.setText(currentTransactionDetail.getAmount());
			// Any minus sign marks the amount as negative: "-25.00" gets the dueDateText color,
			// while "25.00" gets the saved default colors.
			if(currentTransactionDetail.getAmount().contains("-")){
				holder.txtViewAmount.setTextColor(mContext.getResources().getColor(R.color.dueDateText));
			} else {
				holder.txtViewAmount.setTextColor(holder.defaultAmountColors);
			}
		}
		return convertView;
	}

	@Override
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new CustomFilter();
		}
		return mFilter;
	}

	/**
	 * View Holder used when recycle the views.
	 */
	private static class ViewHolder {
		TextView	txtViewAccDesc;
		TextView	txtViewAmount;
		TextView	txtViewDate;
		ColorStateList	defaultAmountColors;
	}

	private class CustomFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			if (mOriginalList == null) {
				// Filtering runs off the UI thread. The copy separates the searched items from
				// listData, whose reference publishResults swaps.
				mOriginalList = new ArrayList<TransactionDetail>(listData);
			}
			// A null or empty query returns the whole copy, so clearing the search box brings back
			// every row.
			if (constraint == null || constraint.length() == 0) {
				results.values = mOriginalList;
				results.count = mOriginalList.size();
			}
			if (constraint != null && constraint.length() > 0) {
				ArrayList<TransactionDetail> filterList = new ArrayList<TransactionDetail>();
				int i;
				for (i = 0; i < mOriginalList.size(); i++) {
					// Case-insensitive substring match on the description, the amount or the
					// displayed date. For example, query "12" keeps the amounts "-12.50" and
					// "112.00", and a month name keeps every transaction dated in that month.
					if (mOriginalList.get(i).getDescription().toLowerCase().contains((constraint.toString().toLowerCase()))
							|| mOriginalList.get(i).getAmount().toLowerCase().contains(constraint.toString().toLowerCase())
							|| DateUtilities.formatDate(DateUtilities.formatString((mOriginalList.get(i)).getDate(), "MM/dd/yyyy"),
									"MMMM d, yyyy").toLowerCase().contains(constraint.toString().toLowerCase())) {
						TransactionDetail detail = mOriginalList.get(i);
						detail.setDescription(mOriginalList.get(i).getDescription());
						detail.setAmount(mOriginalList.get(i).getAmount());
						detail.setDate(mOriginalList.get(i).getDate());
						filterList.add(detail);
					}
				}
				results.count = filterList.size();
				results.values = filterList;
				Log.d("AccountDetails-AccountDetailsCustomListAdapter filterList size ", String.valueOf(filterList.size()));
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Runs on the UI thread. results.values is always set because exactly one of the two
			// branches above runs, so listData never becomes null here.
			listData = (ArrayList<TransactionDetail>) results.values;
			// The list is refreshed in both branches, so with no matches it empties and the
			// "no results" view is shown.
			if (results.count > 0) {
				notifyDataSetChanged();
				mNoResultsTextView.setVisibility(View.GONE);
			} else {
				notifyDataSetChanged();
				mNoResultsTextView.setVisibility(View.VISIBLE);
			}
		}
	}

}
