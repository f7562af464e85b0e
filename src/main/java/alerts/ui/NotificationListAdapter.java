/*
 * Shows a mixed list of AlertCriteria rows in a RecyclerView, where each item's getType value
 * picks one of three layouts: 1 a header, 2 an alert row, 3 an information row. getItemViewType
 * reports that value, onCreateViewHolder inflates the matching holder, and onBindViewHolder sends
 * it to the matching bind method. The bind methods look up strings with the Context captured while
 * creating holders, so binding relies on a holder having been created first, which RecyclerView
 * does. Alert rows report taps to the AlertClickListener, and information rows turn a link into a
 * call that starts the debit card flow.
 */
package alerts.ui;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;

import app.alert.AlertCriteria;
import app.format.DebitCardLinkUseCase;
import app.util3.LinkSpans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NotificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private final AlertClickListener clickListener;
	private final DebitCardLinkUseCase.DebitCardView linkCallback;
	private final DebitCardLinkUseCase linkManager;
	/**
	 * Taken from the parent in onCreateViewHolder and used by every bind method. It stays null
	 * until the first holder is created.
	 */
	private Context context;
	/**
	 * Held by reference, not copied: setItems swaps it and clear empties this same object.
	 */
	private ArrayList<AlertCriteria> items;

	public NotificationListAdapter(ArrayList<AlertCriteria> items, AlertClickListener clickListener, DebitCardLinkUseCase
			linkManager, DebitCardLinkUseCase.DebitCardView linkCallback) {
		this.items = items;
		this.clickListener = clickListener;
		this.linkCallback = linkCallback;
		this.linkManager = linkManager;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		context = parent.getContext();
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		RecyclerView.ViewHolder alerts_holder = null;

		// 1: header, 2: alert, 3: information
		switch (type) {
			case 1:
				View view_header = inflater.inflate(R.layout.list_header_item, parent, false);
				alerts_holder = new HeaderViewHolder(view_header);
				break;

			case 2:
				View view_alert = inflater.inflate(R.layout.list_alerts_item, parent, false);
				alerts_holder = new AlertViewHolder(view_alert);
				break;

			case 3:
				View view_information = inflater.inflate(R.layout.list_information_item, parent, false);
				alerts_holder = new InformationViewHolder(view_information);
				break;
		}

		return alerts_holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// Dispatches on the holder's own view type, which RecyclerView set from getItemViewType
		// when it created the holder, so each cast matches the class built in onCreateViewHolder.
		switch (viewHolder.getItemViewType()) {
			case 1:
				bindHeader((HeaderViewHolder) viewHolder, position);
				break;
			case 2:
				bindAlert((AlertViewHolder) viewHolder, position);
				break;
			case 3:
				bindInformation((InformationViewHolder) viewHolder, linkCallback, position);
				break;
		}
	}

	@Override
	public int getItemViewType(int position) {
		// The item's type decides the layout, and it must be 1, 2 or 3 for a holder to be built.
		return items.get(position).getType();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	private void bindHeader(HeaderViewHolder viewHolder, int position) {
		AlertCriteria header = items.get(position);
		viewHolder.titleText.setText(header.getLabel());
	}

	private void bindInformation(InformationViewHolder viewHolder, final DebitCardLinkUseCase.DebitCardView listener, int position) {
		AlertCriteria information = items.get(position);
		// Maps link text to a click handler. Its single key is the localized debit card link
		// string, and tapping that link calls openLink with the context the lambda receives.
		Map<String, LinkSpans.LinkClickListener> linkSpans = new HashMap<>(1);
		final NotificationListAdapter adapter = this;
		linkSpans.put(context.getString(R.string.alerts_debit_card_link), context -> adapter.openLink(listener, context));

		viewHolder.nameText.setText(information.getName());
		// The body text comes from the item's getAccountId value and is passed to
		// LinkSpans.linkify together with the link map and the context.
		viewHolder.bodyText.setText(LinkSpans.linkify(information.getAccountId(), linkSpans, context));
		// LinkMovementMethod is what lets clickable spans in a TextView receive taps; without it
		// the link would render but do nothing.
		viewHolder.bodyText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void bindAlert(AlertViewHolder viewHolder, int position) {
		AlertCriteria alert = items.get(position);

		viewHolder.nameText.setText(alert.getName());

		// Disabled alerts hide the count line entirely. Enabled ones always show it, with either a
		// count or the zero text.
		if (alert.isEnabled()) {
			viewHolder.countText.setVisibility(View.VISIBLE);

			if (alert.getThreshold() > 0) {
				String count_text = String.valueOf(alert.getThreshold());

				// Example: threshold 3 gives "3 " plus the plural string, and threshold 1 gives "1
				// " plus the singular string. A non-empty note is then appended after one more
				// space.
				count_text = (alert.getThreshold() > 1) ?
						count_text + " " + context.getString(R.string.alerts_sent_by_plural) :
						count_text + " " + context.getString(R.string.alerts_sent_by_singular);

				if (!TextUtils.isEmpty(alert.getNote())) {
					count_text += " " + alert.getNote();
				}

				viewHolder.countText.setText(count_text);
			} else {
				// A threshold of 0 or below shows the dedicated zero text instead of a number.
				viewHolder.countText.setText(context.getString(R.string.alerts_count_zero));
			}
		} else {
			viewHolder.countText.setVisibility(View.GONE);
		}
	}

	private void openLink(DebitCardLinkUseCase.DebitCardView listener, Context context) {
		// The listener here is the linkCallback handed down through bindInformation, so the debit
		// card flow reports back to the view callback given in the constructor.
		linkManager.startDebitCardActivity(context, listener);
	}

	public void setItems(ArrayList<AlertCriteria> items) {
		// Swaps the reference and redraws every row, since nothing is known about which items
		// changed.
		this.items = items;
		notifyDataSetChanged();
	}

	public interface AlertClickListener {
		void onAlertClick(int position);
	}


	/**
	 * View holder that represents a List row that displays a primary text.
	 */
	private class AlertViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		final TextView nameText;
		final TextView countText;

		AlertViewHolder(View itemView) {
			super(itemView);

			nameText = (TextView) itemView.findViewById(R.id.alerts_list_name_text);
			countText = (TextView) itemView.findViewById(R.id.alerts_count_text);

			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// Passes the holder's current adapter position at tap time, so the value follows the
			// row after items above it move.
			clickListener.onAlertClick(getAdapterPosition());
		}
	}

	/**
	 * View holder that represents a List row that displays a name and a body text.
	 */
	private class InformationViewHolder extends RecyclerView.ViewHolder {
		final TextView nameText;
		final TextView bodyText;

		InformationViewHolder(View itemView) {
			super(itemView);
			nameText = (TextView) itemView.findViewById(R.id.information_name_text);
			bodyText = (TextView) itemView.findViewById(R.id.information_body_text);
		}
	}

	/**
	 * View holder that represents a List row that displays a title.
	 */
	private class HeaderViewHolder extends RecyclerView.ViewHolder {
		final TextView titleText;

		HeaderViewHolder(View itemView) {
			super(itemView);
			titleText = (TextView) itemView.findViewById(R.id.page_header_text);
		}
	}

	public void clear() {
		// Empties the list object the adapter holds, which is the same one given to the
		// constructor or to setItems, so the caller's list is emptied too.
		items.clear();
		notifyDataSetChanged();
	}
}
