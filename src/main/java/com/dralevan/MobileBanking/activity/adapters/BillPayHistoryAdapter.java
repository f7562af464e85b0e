/*
 * Shows bill payment history as RecyclerView cards, one BillPayment per row, with a month header
 * on the first row of each month. onCreateViewHolder inflates a card, and BillPayViewHolder.bind
 * fills it from getItem, comparing each row's payment date with the row above to decide the
 * header. getFilter lazily creates one BillPayFilter. On first use it copies the current items
 * into filteredItems and searches that copy for every query, then publishResults swaps items for
 * the matches and toggles emptyView. Row taps are forwarded by adapter position to the listener
 * set through setOnItemClickListener.
 */
package com.dralevan.MobileBanking.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;

import app.activity.ActivityUtil;
import app.bank.data.BillPayment;
import app.util3.HtmlUtils;

import java.util.ArrayList;
import java.util.List;

public class BillPayHistoryAdapter extends RecyclerView.Adapter<BillPayHistoryAdapter.BillPayViewHolder>
		implements Filterable {

	public interface BillPayClickListener {
		void onItemClick(int position);
	}

	private final TextView emptyView;
	/**
	 * Backing list read by getItem and getItemCount; publishResults replaces it with each filter
	 * result, so after any filtering it is a different list object from the one passed in.
	 */
	private List<BillPayment> items;

	private final Context context;
	private final RecyclerView recyclerView;
	private final LayoutInflater inflater;
	private BillPayFilter filter;
	/**
	 * Copy of items taken on the first filtering pass and not refreshed here, so every later
	 * search, including an empty one that restores all rows, starts from this copy rather than the
	 * current matches.
	 */
	private ArrayList<BillPayment> filteredItems;

	/**
	 * Listener for this adapter instance; the latest setOnItemClickListener call replaces it.
	 */
	private BillPayClickListener clickListener;

	/**
	 * emptyView is shown or hidden only by filter results, not here; recyclerView is used only to
	 * notify its adapter after filtering and may be null.
	 */
	public BillPayHistoryAdapter(final Context context, final List<BillPayment> items,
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
	public void onBindViewHolder(final BillPayViewHolder holder, final int position) {
		holder.bind(position);
	}

	/**
	 * Returns a new ViewHolder
	 */
	@Override
	public BillPayViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		final View view = inflater.inflate(R.layout.activity_fragment_history_billpay_list_item_cardview, parent, false);
		return new BillPayViewHolder(view);
	}

	public void setOnItemClickListener(final BillPayClickListener itemClickListener) {
		clickListener = itemClickListener;
	}

	@Override
	public Filter getFilter() {
		// Created once and reused, so the filteredItems copy it builds serves every search on this
		// adapter.
		if (filter == null) {
			filter = new BillPayFilter();
		}
		return filter;
	}

	/**
	 * Custom ViewHolder that's associated with the RecyclerView in this Adapter
	 */
	class BillPayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		final TextView toText;
		final TextView fromText;
		final TextView amountText;
		final TextView dateText;
		final TextView statusText;
		final TextView amountHeader;
		final TextView monthHeader;
		final ImageView recurringIcon;

		BillPayViewHolder(final View itemView) {
			super(itemView);
			monthHeader = itemView.findViewById(R.id.activity_fragment_transfers_month);
			toText = itemView.findViewById(R.id.activity_fragment_history_to);
			fromText = itemView.findViewById(R.id.activity_fragment_history_from);
			amountText = itemView.findViewById(R.id.activity_fragment_history_amount);
			dateText = itemView.findViewById(R.id.activity_fragment_history_date);
			statusText = itemView.findViewById(R.id.activity_fragment_history_status);
			amountHeader = itemView.findViewById(R.id.activity_fragment_amount_header);
			recurringIcon = itemView.findViewById(R.id.activity_fragment_history_billpay_list_item_recurring_image);
			// The holder is its own click handler, so a card reports the position it is bound to
			// at tap time, not the one it was created for.
			itemView.setOnClickListener(this);
		}

		/**
		 * Loads a single row of data into this ViewHolders widgets
		 */
		void bind(final int position) {
			final BillPayment item = (BillPayment) getItem(position);
			// getItem clamps -1 to 0, so at position 0 the previous item is the row itself; for
			// in-range positions it is never null when item is not.
			final BillPayment item2 = (BillPayment) getItem(position - 1);
			if (item != null) {
				toText.setText(item.getPayeeName());
				final String payeeShortName = item.getEditAllowed();
				// When getEditAllowed reads "true" in any case, the from line shows a fixed string
				// instead of the shortened nickname and masked number.
				if (payeeShortName.equalsIgnoreCase("true")) {
					fromText.setText(R.string.billpay_payment_non_ally);
				} else {
					fromText.setText(ActivityUtil.shortenName(item.getAccountNickname()) + ' '
						+ item.getMaskedAccountNumber());
				}
				// The content description gets the same minus-prefixed text, so screen readers
				// announce what is displayed.
				amountText.setText("-" + item.getAmount());
				amountText.setContentDescription("-" + item.getAmount());
				amountText.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.textColorRed));
				dateText.setText(ActivityUtil.formatDateAbbrev(item.getPaymentDate()));
				// Scheduled rows hide the status label; any other status is shown, in primary
				// color only when it is "paid" and in red otherwise, with both tests ignoring
				// case.
				if (item.getStatus().equalsIgnoreCase("SCHEDULED")) {
					statusText.setVisibility(View.GONE);
				} else {
					statusText.setVisibility(View.VISIBLE);
				}
				if (item.getStatus().equalsIgnoreCase("paid")) {
					statusText.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.textColorPrimary));
				} else {
					statusText.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.textColorRed));
				}
				statusText.setText(item.getStatus());
				if (item.getRecurring().equalsIgnoreCase("true")) {
					recurringIcon.setVisibility(View.VISIBLE);
				} else {
					recurringIcon.setVisibility(View.GONE);
				}

				// A header appears only where the formatted month-year differs from the row above,
				// so each month gets one header only if rows are ordered by payment date. Example:
				// months A, A, B show headers on rows 0 and 2.
				final String currTransMonth = ActivityUtil.formatMonthYear(item.getPaymentDate());
				final String prevTransMonth = ActivityUtil.formatMonthYear(item2.getPaymentDate());
				// Row 0 always shows the month header and hides the amount header; since its
				// previous item is itself, the months match and the amount text is not set there.
				if (position == 0) {
					monthHeader.setVisibility(View.VISIBLE);
					amountHeader.setVisibility(View.GONE);
					final Float totalPerMonth = 0F;
					if (!currTransMonth.equals(prevTransMonth)) {
						amountHeader.setText(String.valueOf(totalPerMonth));
					}
					monthHeader.setText(currTransMonth);
				} else if (position > 0) {
					if (currTransMonth.equals(prevTransMonth)) {
						monthHeader.setVisibility(View.GONE);
						amountHeader.setVisibility(View.GONE);
					} else {
						// The amount header text becomes String.valueOf(0F), which is "0.0", and
						// its visibility is left as the recycled view last had it.
						final Float totalPerMonth = 0F;
						monthHeader.setVisibility(View.VISIBLE);
						amountHeader.setText(String.valueOf(totalPerMonth));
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
				// getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a data change is
				// not yet laid out, and the listener receives it unchanged.
				clickListener.onItemClick(getAdapterPosition());
			}
		}
	}

	/**
	 * Returns the Object/data stored at the position specified
	 */
	public Object getItem(int position) {
		// Clamping lets bind look up the previous row without a check; a position at or past the
		// end, or a null or empty list, gives null.
		if(position < 0){
			position = 0;
		}
		return (items == null || items.isEmpty() || position >= items.size()) ? null
				: items.get(position);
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
		// Ids are positions, so an item's id changes whenever filtering removes rows before it.
		return position;
	}

	private class BillPayFilter extends android.widget.Filter {
		@Override
		protected FilterResults performFiltering(final CharSequence constraint) {
			FilterResults result = new FilterResults();
			if(filteredItems == null){
				filteredItems = new ArrayList<>(BillPayHistoryAdapter.this.items);
			}
			// A null or empty query returns the copy itself, not a new list, so after publishing,
			// items and filteredItems are the same list.
			if (constraint == null || constraint.length() == 0) {
				result.values = filteredItems;
				result.count = filteredItems.size();
			}
			if (constraint != null && constraint.length() > 0) {
				final List<BillPayment> filt = new ArrayList<>();
				for (int i = 0; i < filteredItems.size(); i++) {
					final BillPayment d = (BillPayment) filteredItems.get(i);
					// Case-insensitive substring test over payee name, nickname, masked number,
					// status, abbreviated date and amount, skipping null fields. Example: query
					// "ric" keeps a payment whose payee name is "Electric".
					if ((d.getPayeeName() != null && d.getPayeeName().toLowerCase()
						.contains(constraint.toString().toLowerCase()))
						|| (d.getAccountNickname() != null && d.getAccountNickname().toLowerCase()
						.contains(constraint.toString().toLowerCase()))
						|| (d.getMaskedAccountNumber() != null && d.getMaskedAccountNumber().toLowerCase()
						.contains(constraint.toString().toLowerCase()))
						|| (d.getStatus() != null && d.getStatus().toLowerCase()
						.contains(constraint.toString().toLowerCase()))
						|| (d.getPaymentDate() != null && ActivityUtil.formatDateAbbrev(d.getPaymentDate())
						.toLowerCase().contains(constraint.toString().toLowerCase()))
						|| (d.getAmount() != null && d.getAmount().toLowerCase()
						.contains(constraint.toString().toLowerCase()))) {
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
			// Filter.publishResults runs on the main thread, where bind reads items; the cast
			// holds because both result branches store an ArrayList.
			items = (ArrayList<BillPayment>) results.values;
			if (recyclerView != null && recyclerView.getAdapter() != null) {
				// Notifies whatever adapter the RecyclerView holds; with no RecyclerView or no
				// adapter, nothing is redrawn here.
				recyclerView.getAdapter().notifyDataSetChanged();
			}
			// emptyView shows exactly when nothing matches, including when the copied list itself
			// is empty.
			if (results.count > 0) {
				emptyView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
			}
		}

	}
}
