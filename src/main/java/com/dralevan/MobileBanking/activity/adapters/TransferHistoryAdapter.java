/*
 * Shows transfer history as RecyclerView rows, one TransferDetails2 per row, with a month header
 * on the first row of each month. TransferViewHolder.bind builds to and from lines from nicknames,
 * external indicators, joint owner text or bank names and colors the amount. TransferFilter copies
 * items into filteredItems on first use, searches that copy for each query and publishes the
 * matches back into items. clear() nulls the adapter's references, after which it reports no rows.
 */
package com.dralevan.MobileBanking.activity.adapters;

import android.content.Context;
import android.text.TextUtils;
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
import app.bank.data.TransferDetails2;
import app.resources3.ColorUtils;
import app.util3.HtmlUtils;

import java.util.ArrayList;
import java.util.List;

public class TransferHistoryAdapter extends RecyclerView.Adapter<TransferHistoryAdapter.TransferViewHolder>
		implements Filterable {

	public interface TransferClickListener {
		void onItemClick(int position);
	}

	/**
	 * These fields are non-final so clear() can null them; recyclerView is final and is kept.
	 */
	private TextView emptyView;
	private List<TransferDetails2> items;
	private Context context;
	private final RecyclerView recyclerView;
	private LayoutInflater inflater;
	private TransferFilter filter;
	/**
	 * Copied from items on the first filter pass and reused for each later query; an empty query
	 * republishes this same list.
	 */
	private ArrayList<TransferDetails2> filteredItems;

	/**
	 * Listener for this adapter instance; clear() removes it.
	 */
	private TransferClickListener clickListener;

	public TransferHistoryAdapter(final Context context, final List<TransferDetails2> items,
			final TextView emptyView, final RecyclerView recyclerView) {
		this.context = context;
		this.items = items;
		this.emptyView = emptyView;
		this.recyclerView = recyclerView;
		inflater = LayoutInflater.from(context);
	}

	// Releases the references held by this adapter, including the shared click listener.
	public void clear() {
		// After clear, getItemCount returns 0 and taps reach no listener; onCreateViewHolder needs
		// inflater and the filter needs items, so neither should run afterwards.
		context = null;
		items = null;
		inflater = null;
		emptyView = null;
		filter = null;
		filteredItems = null;
		clickListener = null;
	}

	/**
	 * Bind the ViewHolder
	 */
	@Override
	public void onBindViewHolder(final TransferViewHolder holder, final int position) {
		holder.bind(position);
	}

	/**
	 * Returns a new ViewHolder
	 */
	@Override
	public TransferViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		final View view = inflater.inflate(R.layout.listitem_activity_history_transfer, parent, false);
		return new TransferViewHolder(view);
	}

	public void setOnItemClickListener(final TransferClickListener itemClickListener) {
		clickListener = itemClickListener;
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new TransferFilter();
		}
		return filter;
	}

	/**
	 * Custom ViewHolder that's associated with the RecyclerView in this Adapter
	 */
	class TransferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		final TextView toText;
		final TextView fromText;
		final TextView amountText;
		final TextView dateText;
		final TextView monthHeader;
		final ImageView recurringIcon;

		TransferViewHolder(final View itemView) {
			super(itemView);
			monthHeader = itemView.findViewById(R.id.activity_fragment_transfers_month);
			toText = itemView.findViewById(R.id.activity_fragment_history_to);
			fromText = itemView.findViewById(R.id.activity_fragment_history_from);
			amountText = itemView.findViewById(R.id.activity_fragment_history_amount);
			dateText = itemView.findViewById(R.id.activity_fragment_history_date);
			recurringIcon = itemView.findViewById(R.id.activity_fragment_history_recurring);
			itemView.setOnClickListener(this);
		}

		/**
		 * Loads a single row of data into this ViewHolders widgets
		 */
		void bind(final int position) {
			// Reads items directly rather than through getItem, so items must be non-null and
			// position in range.
			final TransferDetails2 item = items.get(position);
			if (item != null) {
				String fromName = item.getFromAccountNickname();
				String toName = item.getToAccountNickname();

				// Null and empty nicknames both become "", so the choices below depend only on
				// emptiness.
				if (TextUtils.isEmpty(fromName)) {
					fromName = "";
				}
				if (TextUtils.isEmpty(toName)) {
					toName = "";
				}
				//set "TO" text
				if (!TextUtils.isEmpty(toName)) {
					toText.setText(ActivityUtil.shortenName(toName) + ' '
							+ item.getToAccountNumber());
				} else {
					if (!TextUtils.isEmpty(item.getToExternalAccountIndicator())) {
						toText.setText(item.getToExternalAccountIndicator() + context
								.getString(R.string.activity_non_allybank_account));
					} else {
						toText.setText(ActivityUtil.shortenName(item.getToBankName()) + ' '
								+ item.getToAccountNumber());
					}

				}
				//set "FROM" text
				if (!TextUtils.isEmpty(fromName)) {

					fromText.setText("From " + ActivityUtil.shortenName(fromName) + ' '
							+ item.getFromAccountNumber());
				} else if (!TextUtils.isEmpty(item.getFromJointOwner())) {
					fromText.setText("From " + item.getFromJointOwner() + context
							.getString(R.string.activity_non_allybank_account));
				} else {
					fromText.setText("From " + ActivityUtil.shortenName(item.getFromBankName())
							+ ' ' + item.getFromAccountNumber());
				}
				// A to joint owner of "true", ignoring case, shows the amount in red with a
				// leading minus; anything else, including null, uses the primary text color state
				// list and the amount as supplied.
				if (item.getToJointOwner() != null && item.getToJointOwner()
						.equalsIgnoreCase("true")) {
					amountText.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.textColorRed));
					amountText.setText("-" + item.getAmount());
				} else {
					amountText
							.setTextColor(ColorUtils.loadColorStateList(context, R.color.statelist_text_primary));
					amountText.setText(item.getAmount());
				}
				//show/hide recurring icon
				if (item.getTransferType().equalsIgnoreCase("Recurring")) {
					recurringIcon.setVisibility(View.VISIBLE);
				} else {
					recurringIcon.setVisibility(View.GONE);
				}
				//set date
				dateText.setText(ActivityUtil.formatDateAbbrev(item.getDeliveryDate()));
				// Add a month header for the current transfer that's being processed
				final String currTransMonth = ActivityUtil.formatMonthYear(item.getDeliveryDate());
				/*
				 * If this is the first, month header is displayed. If this transfer has the same
				 * month/year as the previous one, month header is hidden else if displayed.
				 */
				// Add a month header for the current transfer that's being processed
				if (position == 0) {
					monthHeader.setVisibility(View.VISIBLE);
					monthHeader.setText(currTransMonth);
				} else {
					// For position above 0 the list is non-empty, so getItem returns
					// items.get(position - 1). Example: delivery months A, A, B show headers on
					// rows 0 and 2 only.
					final String prevTransMonth = ActivityUtil
							.formatMonthYear(((TransferDetails2) getItem(position - 1)).getDeliveryDate());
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
				// getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a data change is
				// not yet laid out, and the listener receives it unchanged.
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

	private class TransferFilter extends Filter {
		@Override
		protected FilterResults performFiltering(final CharSequence constraint) {
			final FilterResults result = new FilterResults();
			if (filteredItems == null) {
				filteredItems = new ArrayList<>(TransferHistoryAdapter.this.items);
			}
			// A null or empty query returns the copy itself, restoring every row.
			if (constraint == null || constraint.length() == 0) {
				result.values = filteredItems;
				result.count = filteredItems.size();
			} else if (constraint.length() > 0) {
				final List<TransferDetails2> filt = new ArrayList<>();
				for (int i = 0; i < filteredItems.size(); i++) {
					final TransferDetails2 t = filteredItems.get(i);
					String fromNo = t.getToAccountNumber();
					String toNo = t.getFromAccountNumber();

					// Each field is a substring test that skips nulls; the amount also matches the
					// query with commas removed and "$" or "-$" in front. Example: query "1,250"
					// becomes "$1250", which an amount text of "-$1250.00" contains.
					if ((fromNo != null && fromNo.contains(constraint.toString()))
							|| (toNo != null && toNo.contains(constraint.toString().toLowerCase()))
							|| (t.getAmount() != null && t.getAmount().toLowerCase()
							.contains(constraint.toString().toLowerCase()))
							|| (t.getAmount() != null && t.getAmount().toLowerCase().contains(
							"$" + constraint.toString().toLowerCase().replaceAll(",", "")))
							|| (t.getAmount() != null && t.getAmount().toLowerCase().contains(
							"-$" + constraint.toString().toLowerCase().replaceAll(",", "")))
							|| (t.getDeliveryDate() != null && ActivityUtil
							.formatDateAbbrev(t.getDeliveryDate()).toLowerCase()
							.contains(constraint.toString().toLowerCase()))
							|| (t.getToAccountNickname() != null && t.getToAccountNickname().toLowerCase()
							.contains(constraint.toString().toLowerCase()))
							|| (t.getFromAccountNickname() != null && t.getFromAccountNickname().toLowerCase()
							.contains(constraint.toString().toLowerCase()))
							|| (t.getToBankName() != null && t.getToBankName().toLowerCase()
							.contains(constraint.toString().toLowerCase()))
							|| (t.getFromBankName() != null && t.getFromBankName().toLowerCase()
							.contains(constraint.toString().toLowerCase()))) {
						filt.add(t);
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
			items = (ArrayList<TransferDetails2>) results.values;
			// With matches, the RecyclerView's current adapter is notified; with none, this
			// adapter is notified directly, so the emptied list is redrawn even when recyclerView
			// is null.
			if (results.count > 0) {
				if (recyclerView != null && recyclerView.getAdapter() != null) {
					recyclerView.getAdapter().notifyDataSetChanged();
				}
				emptyView.setVisibility(View.GONE);
			} else {
				notifyDataSetChanged();
				emptyView.setVisibility(View.VISIBLE);
			}
		}
	}

}
