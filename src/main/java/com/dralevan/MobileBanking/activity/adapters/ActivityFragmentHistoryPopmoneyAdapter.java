package com.dralevan.MobileBanking.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.utilities.ActivityUtil;
import com.dralevan.common.objects.pop.PopActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @HistoryPopmoneyAdapter is customer adapter which is used in Activity navigation History sub menu
 * to show list of PopMoney list
 */

public class ActivityFragmentHistoryPopmoneyAdapter extends BaseAdapter implements Filterable{

	// Manages the Context
	private Context mContext = null;

	// Manages the resources passed in
	private List<PopActivity> mInput = null;

	// Internal object used for inflating view layouts from resource files
	private LayoutInflater mLayoutInflater = null;
	private TextView mNoResults;
	private ListView mListView;
	/**
	 * Snapshot of the full list taken on the first filter pass; later searches always run against
	 * it, not against mInput.
	 */
	private ArrayList<PopActivity> mOriginalList;
	private CustomFilter mFilter;

	/**
	 * @param context {@link Context}
	 * @Param popmoneyActivities {@link List}
	 * @param nosResultsTv {@link TextView }
	 * @param listview {@link ListView }
	 */

	public ActivityFragmentHistoryPopmoneyAdapter(Context context, List<PopActivity> popmoneyActivities, TextView nosResultsTv, ListView listview) {

		// Initialize the member variables
		this.mContext =context;
		// The caller's list is held directly and later replaced by filter results.
		this.mInput = popmoneyActivities;
		this.mNoResults = nosResultsTv;
		this.mListView = listview;
		// Initialize the layout inflater
		this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * @return the number of listed items, or 0 if there is no key object
	 */
	public int getCount() {
		int count = 0;
		// A null or empty list gives zero rows.
		if (mInput!= null && !mInput.isEmpty()) {
			count = mInput.size();
		}
		return count;
	}

	/**
	 * @param position index to key popmoneyActivity
	 * @return {@link PopActivity} - the item at the passed {@code position}
	 */

	public Object getItem(int position) {
		Object input = null;
		if (mInput!= null && !mInput.isEmpty()) {
			// Only an empty or null list yields null; other bad positions throw from List.get.
			input = mInput.get(position);
		}
		return input;
	}

	/**
	 * @param position index to getItemId category
	 * @return {@code position} - the id for the item at the passed {@code position}
	 */

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each layout view and it's assigned data is built at least once, to be reused as it is
	 * scrolled out of view.
	 */

	public View getView(int position, View convertView, ViewGroup parent)
	{
		final ViewHolder viewHolder;

		// If the View does not exist, inflate and build from the simple list item layout
		if (convertView == null) {
			// Initialize the viewHolder cache object
			viewHolder = new ViewHolder();

			// Inflate the View
			convertView = (LinearLayout) mLayoutInflater.inflate(R.layout.activity_fragment_history_popmoney_list_item, null);
			// Grab handles to the child Views
			viewHolder.mTitleMonthYear = (TextView) convertView.findViewById(R.id.activity_fragment_transfers_month);
			viewHolder.mTextTo = (TextView) convertView.findViewById(R.id.activity_fragment_history_to);
			viewHolder.mTextFrom = (TextView) convertView.findViewById(R.id.activity_fragment_history_from);
			viewHolder.mTextAmount = (TextView) convertView.findViewById(R.id.activity_fragment_history_amount);
			viewHolder.mTextDate = (TextView) convertView.findViewById(R.id.activity_fragment_history_date);
			viewHolder.mPopmoneyStatus =(TextView) convertView.findViewById(R.id.activity_fragment_history_status);

			// Cache the holder object in the View's tag
			convertView.setTag(viewHolder);
		} else {
			// Set viewHolder object
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Set the text for the table cell
		PopActivity popActivity = (PopActivity) getItem(position);
		if (popActivity != null )
		{
			viewHolder.mTextTo.setText(popActivity.getPersonName());
			viewHolder.mTextFrom.setText(ActivityUtil.getMaskedAccountName(popActivity.getFromAccountNickName()) + " " +
					ActivityUtil.getMaskedAccountNumber(popActivity.getAccountNumber()));
			viewHolder.mTextDate.setText(ActivityUtil.covertDateFormat(popActivity.getPaymentDate()));

			// Status is always shown in the warning color, whatever its value.
			viewHolder.mPopmoneyStatus.setVisibility(View.VISIBLE);
			viewHolder.mPopmoneyStatus.setText(popActivity.getStatus());
			viewHolder.mPopmoneyStatus.setTextColor(mContext.getResources().getColor(R.color.allyWarning));
			// A payment type of "TO", in any case, is shown as a negative amount in the warning
			// color; any other or null type is shown plainly in black.
			if (popActivity.getR1PaymemtType()!= null && popActivity.getR1PaymemtType().equalsIgnoreCase("TO"))
				{
					viewHolder.mTextAmount.setText("-"+ ActivityUtil.formatAmount(popActivity.getPaymentAmount()));
					viewHolder.mTextAmount.setTextColor(mContext.getResources().getColor(R.color.allyWarning));
				}
				else
				{
					viewHolder.mTextAmount.setText(ActivityUtil.formatAmount(popActivity.getPaymentAmount()));
					viewHolder.mTextAmount.setTextColor(mContext.getResources().getColor(R.color.pitchBlack));
				}
				String titleMonthYear = ActivityUtil.covertToMonthYearFormat(popActivity.getPaymentDate());
          // Header shown only where the month differs from the row above, which assumes rows are
          // sorted by payment date. Visibility is set on every path because views are recycled.
          if (position > 0) {
				PopActivity popActivityPrev = (PopActivity)getItem(position - 1);
				String titleMonthYearPrev = ActivityUtil.covertToMonthYearFormat(popActivityPrev.getPaymentDate());
				if (titleMonthYear.equals(titleMonthYearPrev)) {
					viewHolder.mTitleMonthYear.setText("");
					viewHolder.mTitleMonthYear.setVisibility(View.GONE);
				} else {
					viewHolder.mTitleMonthYear.setText(ActivityUtil.covertToMonthYearFormat(popActivity.getPaymentDate()));
					viewHolder.mTitleMonthYear.setVisibility(View.VISIBLE);
				}

			}else if (position == 0) {
				viewHolder.mTitleMonthYear.setText(titleMonthYear);
				viewHolder.mTitleMonthYear.setVisibility(View.VISIBLE);
			}
			// The view id is set only for non-null items, so a recycled view can keep an older
			// position id.
			convertView.setId(position);

		}
		return convertView;
	}

	/**
	 * Get popmoneyActivity method ,
	 *
	 * @return {@link List<PopActivity>}
	 */

	public List<PopActivity> getmInput() {
		return mInput;
	}

	/**
	 * Set popmoneyActivity method ,
	 */

	public void setmInput(List<PopActivity> mInput) {
		this.mInput = mInput;
	}

	//-----That is how the filter is made-----//

	public Filter getFilter() {
		if (mFilter == null)   {
			mFilter = new CustomFilter();
		}
		return mFilter;
	}
	private class CustomFilter extends Filter  {
		protected FilterResults performFiltering(CharSequence constraint)  {
			FilterResults results = new FilterResults();
			if (mOriginalList == null)
				mOriginalList = new ArrayList<PopActivity>(mInput);
			if (constraint == null || constraint.length() == 0)   {
				results.values = mOriginalList;
				results.count = mOriginalList.size();
			}
			if (constraint != null && constraint.length() > 0)    {
				ArrayList<PopActivity> filterList = new ArrayList<PopActivity>();
				for (int i = 0; i < mOriginalList.size(); i ++)  {
					// Case-insensitive substring match over the payee account number, source
					// nickname, amount, person name, formatted date and status; a null field
					// throws.
					if ((mOriginalList.get(i).getToAccountNumber().toLowerCase())
							.contains(constraint.toString().toLowerCase())
							|| (mOriginalList.get(i).getFromAccountNickName().toLowerCase())
							.contains(constraint.toString().toLowerCase())
							|| (mOriginalList.get(i).getPaymentAmount().toLowerCase())
							.contains(constraint.toString().toLowerCase())
							|| (mOriginalList.get(i).getPersonName().toLowerCase())
							.contains(constraint.toString().toLowerCase())
							|| (ActivityUtil.covertDateFormat(mOriginalList.get(i).getPaymentDate()).toLowerCase())
							.contains(constraint.toString().toLowerCase())
							|| (mOriginalList.get(i).getStatus().toLowerCase())
							.contains(constraint.toString().toLowerCase())) {
						// Same instance as in the snapshot, so these setters write each field's
						// own value back onto it.
						PopActivity popActivity = mOriginalList.get(i);
						popActivity.setFromAccountNickName(mOriginalList.get(i).getFromAccountNickName());
						popActivity.setPaymentAmount(mOriginalList.get(i).getPaymentAmount());
						popActivity.setPaymentDate(mOriginalList.get(i).getPaymentDate());
						popActivity.setAccountDetailsTo(mOriginalList.get(i).getAccountDetailsTo());
                        filterList.add(popActivity);
					}
				}
				results.count = filterList.size();
				results.values = filterList;
			}
			return results;
		}
		protected void publishResults(CharSequence constraint, FilterResults results)   {
			// Replaced even on zero matches, so the list goes empty and the no-results text is
			// shown.
			mInput = (ArrayList<PopActivity>)results.values;
			if(results.count > 0) {
				((BaseAdapter) mListView.getAdapter()).notifyDataSetChanged();
				mNoResults.setVisibility(View.GONE);
			}else{
				notifyDataSetChanged();
				mNoResults.setVisibility(View.VISIBLE);
			}

		}
	}
	/**
     * Asset to hold the View components that make up a table cell
     */

	public static class ViewHolder {
		/**
         * Hold a reference to the TextView for the popmoney details
         */

		public TextView mTextTo, mTextFrom, mTextAmount,
			mTextHistoryType, mTitleView, mPopmoneyStatus, mTextDate,mTitleMonthYear;

	}
}
