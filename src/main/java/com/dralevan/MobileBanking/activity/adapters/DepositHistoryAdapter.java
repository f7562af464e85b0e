/*
 * Shows deposit history as RecyclerView cards, one DepositItem per row, on the bill payment card
 * layout with a month header on the first row of each month. DepositViewHolder.bind reads rows
 * through getItem and, for rows after the first, compares the deposit's month-year with the row
 * above. DepositFilter copies items into filteredItems on first use and searches that copy for
 * each query. publishResults then replaces items with the matches and toggles emptyView. Taps
 * reach the listener from setOnItemClickListener with the adapter position.
 */
package com.dralevan.MobileBanking.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.objects.DepositItem;

import app.activity.ActivityUtil;
import app.util3.HtmlUtils;

import java.util.ArrayList;
import java.util.List;

public class DepositHistoryAdapter extends RecyclerView.Adapter<DepositHistoryAdapter.DepositViewHolder>
		implements Filterable {

	public interface DepositClickListener {
		void onItemClick(int position);
	}

	private final TextView emptyView;
	/**
	 * Replaced by each filter result, so getItem and getItemCount see only the current matches.
	 */
	private List<DepositItem> items;
	private final Context context;
	private final RecyclerView recyclerView;
	private final LayoutInflater inflater;
	private DepositFilter filter;
	/**
	 * Copied from items on the first filter pass and reused after that; an empty query republishes
	 * this same list.
	 */
	private ArrayList<DepositItem> filteredItems;


	/**
	 * Per instance, so the latest setter call replaces the listener for this adapter only.
	 */
	private DepositClickListener clickListener;

	public DepositHistoryAdapter(final Context context, final List<DepositItem> items,
			final TextView emptyView, final RecyclerView recyclerView) {
		this.context = context;
		this.items = items;
		this.emptyView = emptyView;
		this.recyclerView = recyclerView;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Bind the ViewHolder
	 */
	@Override
	public void onBindViewHolder(final DepositViewHolder holder, final int position) {
		holder.bind(position);
	}

	/**
	 * Returns a new ViewHolder
	 */
	@Override
	public DepositViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		// Shares the bill payment card layout, but only the month header, to, from, amount, date
		// and status views are bound here; other views in it are never touched by this adapter.
		final View view = inflater.inflate(R.layout.activity_fragment_history_billpay_list_item_cardview, parent, false);
		return new DepositViewHolder(view);
	}

	public void setOnItemClickListener(final DepositClickListener itemClickListener) {
		clickListener = itemClickListener;
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			// One filter per adapter, so its filteredItems copy persists across searches.
			filter = new DepositFilter();
		}
		return filter;
	}

	/**
	 * Custom ViewHolder that's associated with the RecyclerView in this Adapter
	 */
	class DepositViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		final TextView toText;
		final TextView fromText;
		final TextView amountText;
		final TextView dateText;
		final TextView statusText;
		final TextView monthHeader;

		DepositViewHolder(final View itemView) {
			super(itemView);
			monthHeader = itemView.findViewById(R.id.activity_fragment_transfers_month);
			toText = itemView.findViewById(R.id.activity_fragment_history_to);
			fromText = itemView.findViewById(R.id.activity_fragment_history_from);
			amountText = itemView.findViewById(R.id.activity_fragment_history_amount);
			dateText = itemView.findViewById(R.id.activity_fragment_history_date);
			statusText = itemView.findViewById(R.id.activity_fragment_history_status);
			itemView.setOnClickListener(this);
		}

		/**
		 * Loads a single row of data into this ViewHolders widgets
		 */
		void bind(final int position) {
			// getItem has no range check, so position must lie within items or List.get throws.
			final DepositItem item = (DepositItem) getItem(position);
			if (item != null) {
				toText.setText(item.getTitle());
				final String shortToName = item.getAccountNickname();
				fromText.setText(ActivityUtil.shortenName(shortToName) + ' ' + item.getMaskedAccountNumber());
				// Amount text is shown as supplied, with no sign or color change, and doubles as
				// the content description.
				amountText.setText(item.getAmount());
				amountText.setContentDescription(item.getAmount());
				dateText.setText(ActivityUtil.formatDateAbbrev(item.getDepositDate()));
				// getStatus must be non-null. A non-empty status other than the rejected text
				// (ignoring case) shows as-is in primary color; an empty or rejected status shows
				// the deposit_rejected string in red. Example: status "" displays that string.
				if (!item.getStatus().equals("")
						&& !item.getStatus()
						.equalsIgnoreCase(context.getResources().getString(R.string.deposit_rejected))) {
					statusText.setText(item.getStatus());
					statusText.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.textColorPrimary));
				} else {
					statusText.setText(context.getResources().getString(R.string.deposit_rejected));
					statusText.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.textColorRed));
				}
				final String currTransMonth = ActivityUtil.formatMonthYear(item.getDepositDate());
				// Row 0 always shows the header; the previous item is fetched only for later rows,
				// since getItem(-1) would throw here.
				if (position == 0) {
					monthHeader.setVisibility(View.VISIBLE);
					monthHeader.setText(currTransMonth);
				} else if (position > 0) {
					final DepositItem item2 = (DepositItem) getItem(position - 1);
					final String prevTransMonth = ActivityUtil.formatMonthYear(item2.getDepositDate());
					// Matching month-years hide the header, so one header per month holds only
					// when deposits are ordered by date.
					if (currTransMonth.equals(prevTransMonth)) {
						monthHeader.setVisibility(View.GONE);
					} else {
						monthHeader.setVisibility(View.VISIBLE);
						monthHeader.setText(currTransMonth);
					}
				}
			}
		}

		/**
		 * Notifies the click listener with this item's position
		 */
		@Override
		public void onClick(final View v) {
			if (clickListener != null) {
				clickListener.onItemClick(getAdapterPosition());
			}
		}
	}


	/**
	 * Returns the Object/data stored at the position specified
	 */
	public Object getItem(final int position) {
		// Only a null or empty list yields null; any out-of-range position throws from List.get.
		return (items == null || items.isEmpty()) ? null : items.get(position);
	}

	/**
	 * Returns the size of the List
	 */
	@Override
	public int getItemCount() {
		return (items == null || items.isEmpty()) ? 0 : items.size();
	}

	/**
	 * Returns the position as the item's id
	 */
	@Override
	public long getItemId(final int position) {
		return position;
	}

	private class DepositFilter extends android.widget.Filter {
		@Override
		protected FilterResults performFiltering(final CharSequence constraint) {
			FilterResults result = new FilterResults();
			if(filteredItems == null){
				filteredItems = new ArrayList<>(DepositHistoryAdapter.this.items);
			}
			// A null or empty query returns the copy itself, restoring every row.
			if (constraint == null || constraint.length() == 0) {
				result.values = filteredItems;
				result.count = filteredItems.size();
			}
			if (constraint != null && constraint.length() > 0) {
				final List filt = new ArrayList<>();
				for (int i = 0; i < filteredItems.size(); i++) {
					final DepositItem d = filteredItems.get(i);
					// Case-insensitive substring match on title, nickname, masked number,
					// abbreviated date, amount and status; every field is dereferenced, so none
					// may be null when a query is given.
					if ((d.getTitle().toLowerCase().contains(constraint.toString().toLowerCase()))
							|| (d.getAccountNickname().toLowerCase().contains(constraint.toString().toLowerCase()))
							|| (d.getMaskedAccountNumber().toLowerCase().contains(constraint.toString().toLowerCase()))
							|| (ActivityUtil.formatDateAbbrev(d.getDepositDate()).toLowerCase()
							.contains(constraint.toString().toLowerCase()))
							|| (d.getAmount().toLowerCase().contains(constraint.toString().toLowerCase()))
							|| (d.getStatus().toLowerCase().contains(constraint.toString().toLowerCase()))) {
						filt.add(d);
					}
				}
				result.count = filt.size();
				result.values = filt;
			}
			return result;
		}

		@Override
		protected void publishResults(final CharSequence constraint, final FilterResults results) {
			// Runs on the main thread; the cast holds because both branches store an ArrayList.
			items = (ArrayList<DepositItem>) results.values;
			if (recyclerView != null && recyclerView.getAdapter() != null) {
				// Notifies whatever adapter the RecyclerView holds, if any.
				recyclerView.getAdapter().notifyDataSetChanged();
			}
			// emptyView shows exactly when no rows match.
			if (results.count > 0) {
				emptyView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
			}
		}

	}
}
