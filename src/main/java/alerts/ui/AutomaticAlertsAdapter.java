package alerts.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.alert.AlertWithPreference;

import com.dralevan.MobileBanking.R;

import java.util.ArrayList;

/**
 * Lists automatic alerts with their delivery preference. Tapping the option reports the row
 * position.
 */
public class AutomaticAlertsAdapter extends RecyclerView.Adapter<AutomaticAlertsAdapter.AutomaticAlertViewHolder> {

	private final ArrayList<AlertWithPreference> items;
	private final DeliveryOptionListener listener;
	private Context context;

	public AutomaticAlertsAdapter(ArrayList<AlertWithPreference> alerts, DeliveryOptionListener listener) {
		items = alerts;
		this.listener = listener;
	}

	@Override
	public AutomaticAlertViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		// The context is cached for later binds, so it is only valid after a holder has been
		// created.
		context = parent.getContext();
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view_alert = inflater.inflate(R.layout.list_alerts_automatic_item, parent, false);
		return new AutomaticAlertViewHolder(view_alert);

	}

	/**
	 * Handles click on the automatic delivery option for each item
	 *
	 * @param viewHolder the view holder
	 * @param alert      the alert with its delivery preference
	 * @param view       Android View instance
	 */
	private void onOptionClick(AutomaticAlertViewHolder viewHolder, AlertWithPreference alert, View view) {
		// Reads the position at click time, not at bind time, so it follows moves made after
		// binding.
		listener.onDeliveryOptionSelected(viewHolder.getAdapterPosition(), alert);
	}

	@Override
	public void onBindViewHolder(AutomaticAlertViewHolder viewHolder, int position) {
		AlertWithPreference item = items.get(position);

		// A null item leaves the recycled row showing whatever data it was last bound with.
		if (item != null) {
			viewHolder.nameText.setText(item.getAlert().getMessage());

			// Email-only alerts show a fixed label and hide the delivery option.
			if (item.getAlert().isEmailOnly()) {
				viewHolder.emailOnlyText.setVisibility(View.VISIBLE);
				viewHolder.emailOnlyText.setText(context.getString(R.string.email_title_caps));
				viewHolder.deliveryOptionView.setVisibility(View.GONE);
			} else {
				// The option view is made visible again here because a recycled row may have been
				// email-only before.
				viewHolder.deliveryOptionView.setVisibility(View.VISIBLE);
				viewHolder.deliveryOptionView.setOnClickListener(view -> onOptionClick(viewHolder, item, view));

				// With no preference, deliveryPrefText keeps its previous text on a recycled row.
				if (item.getPreference() != null) {
					// The value "Both" is shown with the email-and-text title. Any other value is
					// shown as it is.
					switch (item.getPreference().getDeliveryPreference()) {
						case "Both":
							viewHolder.deliveryPrefText.setText(context.getString(R.string.email_text_title_caps));
							break;
						default:
							viewHolder.deliveryPrefText.setText(item.getPreference().getDeliveryPreference());
							break;
					}
				}
			}
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Defines a callback to call when the user has selected a delivery option type
	 */
	public interface DeliveryOptionListener {
		void onDeliveryOptionSelected(int position, AlertWithPreference preference);
	}

	/**
	 * View holder that represents a List row that displays an Automatic Alert type.
	 * This is a nested class to provide direct access to its controls from the Adapter.
	 */
	class AutomaticAlertViewHolder extends RecyclerView.ViewHolder {
		final TextView nameText;
		final TextView deliveryPrefText;
		final TextView emailOnlyText;
		final View deliveryOptionView;

		AutomaticAlertViewHolder(View itemView) {
			super(itemView);
			nameText = (TextView) itemView.findViewById(R.id.automatic_alert_name_text);
			deliveryOptionView = itemView.findViewById(R.id.automatic_delivery_option_view);
			deliveryPrefText = (TextView) itemView.findViewById(R.id.automatic_delivery_pref_text);
			emailOnlyText = (TextView) itemView.findViewById(R.id.automatic_pref_email_only);
		}
	}
}
