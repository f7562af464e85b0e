/*
 * Supplies an AdapterView menu of labeled icons, pairing labels[i] with the icon resource at index
 * i of icons. getView inflates a row once, caches its label and icon views in an
 * IconMenuViewHolder stored as the row's tag, and reads them back when a row is reused. The one
 * label matching the string resource zelle_payments is passed through
 * AmountParser.formatZelleLabel as a SpannableString before display.
 */
package com.dralevan.MobileBanking.activity.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rtp.AmountParser;

public class HistoryHomeAdapter extends BaseAdapter {

	static class IconMenuViewHolder {
		ImageView icon;
		TextView label;
	}

	/**
	 * Counts and item lookups come from labels, so icons must hold an entry at every label index.
	 */
	private final String[] labels;
	private final TypedArray icons;
	private final Context context;

	public HistoryHomeAdapter(final Context context, final TypedArray icons, final String[] labels) {
		this.context = context;
		this.icons = icons;
		this.labels = labels;
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(final int position) {
		return labels[position];
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		IconMenuViewHolder viewHolder;
		View convertView2 = convertView;
		if (convertView2 == null) {
			viewHolder = new IconMenuViewHolder();
			final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView2 = inflater.inflate(R.layout.activity_fragment_history_list_item, parent, false);
			viewHolder.label = convertView2.findViewById(R.id.history_list_text);
			viewHolder.icon = convertView2.findViewById(R.id.history_list_icon);
			convertView2.setTag(viewHolder);
		} else {
			viewHolder = (IconMenuViewHolder) convertView2.getTag();
		}

		// Compared ignoring case with the resource text; the range check guards only this branch,
		// as the else branch indexes labels directly.
		if (position < labels.length && labels[position] != null && labels[position]
				.equalsIgnoreCase(context.getText(R.string.zelle_payments).toString())) {
			SpannableString zelleLabel;
			zelleLabel = new SpannableString(context.getText(R.string.zelle_payments));

			AmountParser.formatZelleLabel(zelleLabel);

			viewHolder.label.setText(zelleLabel);
			// Both branches append " button" to the content description, so the spoken text
			// differs from the visible label.
			viewHolder.label.setContentDescription(zelleLabel + " button");
		} else {
			viewHolder.label.setText(labels[position]);
			viewHolder.label.setContentDescription(labels[position] + " button");
		}
		// getResourceId returns -1 when the index holds no resource, and that -1 is passed on
		// unchanged.
		viewHolder.icon.setImageResource(icons.getResourceId(position, -1));
		return convertView2;
	}
}
