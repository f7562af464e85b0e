package alerts.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.alert.Alert;
import app.alert.AlertSection;

import com.dralevan.MobileBanking.R;

import java.util.ArrayList;

/**
 * Custom alerts list. Edit and delete buttons are shown according to the section's permissions.
 */
public class CustomAlertsAdapter extends RecyclerView.Adapter<CustomAlertsAdapter.CustomAlertViewHolder> {

	private final CustomAlertListener listener;
	private final AlertSection visibilityPolicy;
	private ArrayList<Alert> items;

	public CustomAlertsAdapter(ArrayList<Alert> alerts, CustomAlertListener listener, AlertSection section) {
		items = alerts;
		this.listener = listener;
		this.visibilityPolicy = section;
	}

	@Override
	public CustomAlertViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view_alert = inflater.inflate(R.layout.list_alerts_custom_item, parent, false);
		return new CustomAlertViewHolder(view_alert);

	}


	@Override
	public void onBindViewHolder(CustomAlertViewHolder viewHolder, int position) {
		Alert alert = items.get(position);
		// Builds the label as prefix plus suffix. With no prefix only the suffix is used, and with
		// no account the label is empty.
		String accountName = "";
		if (alert.getAccount() != null && alert.getAccount().getLabelPrefix() != null) {
			accountName = alert.getAccount().getLabelPrefix();
		}
		if (alert.getAccount() != null) {
			// If getLabelSuffix returns null, the label gets the text "null" appended.
			accountName += alert.getAccount().getLabelSuffix();
		}

		viewHolder.nameText.setText(accountName);

		if (visibilityPolicy.isCanDelete()) {
			viewHolder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			viewHolder.deleteButton.setVisibility(View.GONE);
		}

		if (visibilityPolicy.isCanEdit()) {
			viewHolder.editButton.setVisibility(View.VISIBLE);
		} else {
			viewHolder.editButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Is called when a custom alert was removed from the list
	 * so that it can update the UI
	 *
	 * @param position the position for the removed Alerts
	 */
	public void onItemRemoved(int position) {

		//notify the adapter of the change
		notifyItemRemoved(position);
		// Rebinds from the removed position to the end so later rows show correct positions.
		notifyItemRangeChanged(position, items.size());
	}

	@Override
	public int getItemCount() {
		return items.size();
	}


	public void setItems(ArrayList<Alert> alerts) {
		this.items = alerts;
		notifyDataSetChanged();
	}

	/**
	 * View holder that represents a List row that displays all properties
	 * of a custom alert.
	 * This is a nested class to provide direct access to its controls from the Adapter.
	 */
	class CustomAlertViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		final TextView nameText;
		final Button editButton;
		final ImageButton deleteButton;

		CustomAlertViewHolder(View itemView) {
			super(itemView);
			nameText = (TextView) itemView.findViewById(R.id.account_name_text);
			editButton = (Button) itemView.findViewById(R.id.alert_edit);
			deleteButton = (ImageButton) itemView.findViewById(R.id.alert_delete);

			editButton.setOnClickListener(this);
			deleteButton.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// Both buttons share this handler and are told apart by view id.
			if (getAdapterPosition() == RecyclerView.NO_POSITION) {
				return;
			}
			switch (view.getId()) {
				case R.id.alert_edit:
					// The item is looked up by its current adapter position at click time.
					listener.onEdit(getAdapterPosition(), items.get(getAdapterPosition()));
					break;
				case R.id.alert_delete:
					listener.onDelete(getAdapterPosition(), items.get(getAdapterPosition()));
					break;
			}
		}
	}

	/**
	 * Defines a callback to call when the edit or delete button on a custom alert
	 * has been clicked by the user.
	 */
	public interface CustomAlertListener {
		void onEdit(int position, Alert idea);

		void onDelete(int position, Alert idea);
	}

}
