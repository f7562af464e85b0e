/*
 * Supplies the rows of a ListView that shows a bill payment's details as label/value pairs. Each
 * row is inflated once from a shared detail layout, and its two TextViews are cached in a view
 * holder stored in the row's tag. Callers set character ranges with setPayeeHighlight and
 * setPaidFromHighlight before rows are bound. getView applies them to any row whose label matches
 * the payee or paid-from string resource, ignoring case. The payee row gets a styled span. The
 * paid-from row gets a styled span plus a clickable span that calls the hosting BaseActivity's
 * showError. Every other row is shown as plain text in the theme's primary colour.
 */
package com.dralevan.MobileBanking.activity.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;

import app.account.support.Logger;
import app.util3.HtmlUtils;

import java.util.List;

public class BillPayDetailAdapter extends BaseAdapter {

	private final List<BillPayDetailItem> items;
	private final Context context;
	/**
	 * Payee range in value-string offsets: start inclusive, end exclusive. It applies only while
	 * this flag is true.
	 */
	private boolean payeeHighlightEnabled;
	private int payeeSpanStart;
	private int payeeSpanEnd;
	private boolean paidFromHighlightEnabled;
	private int paidFromSpanStart;
	private int paidFromSpanEnd;
	/**
	 * Range of the paid-from value that reacts to taps. It is kept apart from the styled range, so
	 * the two may differ.
	 */
	private int linkSpanStart;
	private int linkSpanEnd;

	public BillPayDetailAdapter(final Context context, final List<BillPayDetailItem> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Needs 0 <= start <= end <= payee value length, or setSpan throws while the row binds. For
	 * example, start 10 and end 19 on a 19-character value styles characters 10 to 18.
	 */
	public void setPayeeHighlight(boolean enable, int start, int end) {
		this.payeeHighlightEnabled = enable;
		this.payeeSpanStart = start;
		this.payeeSpanEnd = end;
	}

	/**
	 * paidFromName and paidFromNumber become the start and end of the styled range, and start and
	 * end bound the clickable range. All four are offsets into the paid-from value.
	 */
	public void setPaidFromHighlight(boolean enable, int paidFromName, int paidFromNumber, int start, int end) {
		this.paidFromHighlightEnabled = enable;
		this.paidFromSpanStart = paidFromName;
		this.paidFromSpanEnd = paidFromNumber;
		this.linkSpanStart = start;
		this.linkSpanEnd = end;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list asks for no rows and getItem is never reached.
		int itemCount = 0;
		if(items!=null)
			itemCount = items.size();
		return itemCount;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids are not stable across changes to the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BillPayDetailViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new BillPayDetailViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_transfer_detail, parent, false);
			viewHolder.labelView = convertView.findViewById(R.id.textview_detail_label);
			viewHolder.valueView = convertView.findViewById(R.id.textview_detail_value);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BillPayDetailViewHolder) convertView.getTag();
		}

		final BillPayDetailItem item = (BillPayDetailItem) getItem(position);
		viewHolder.labelView.setText(item.getLabel());

		Logger.e("Activity-BillPayDetailListadapter", "Label:: "+item.getLabel());

		// When the value is null, valueView is cleared, so a recycled row does not keep the
		// previous row's value text.
		if(item.getValue()!=null) {
			// Assumes a non-null label whenever the value is non-null. Both checks rebuild the
			// resource string on each bind.
			if (item.getLabel().equalsIgnoreCase(context.getResources().getString(R.string.billpay_detail_payee)) && payeeHighlightEnabled) {
				SpannableString payeeStatus = new SpannableString(item.getValue());
				payeeStatus.setSpan(new TextAppearanceSpan(context, R.style.billpayPayeeStatusTextTheme), payeeSpanStart, payeeSpanEnd,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				viewHolder.valueView.setText(payeeStatus, TextView.BufferType.SPANNABLE);
			} else if (item.getLabel().equalsIgnoreCase(context.getResources().getString(R.string.billpay_detail_paid_from)) && paidFromHighlightEnabled) {
				SpannableString paidFromString = new SpannableString(item.getValue());
				paidFromString.setSpan(new TextAppearanceSpan(context, R.style.billpayPayeeSuspendedLabelTheme), paidFromSpanStart, paidFromSpanEnd,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				paidFromString.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						((BaseActivity) context).showError(context.getString(R.string.navigation_call_ally),
								context.getString(R.string.navigation_call_ally_bank_number), null, true,
								(BaseActivity) context);
						((TextView) widget).setHighlightColor(Color.TRANSPARENT);
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						// Overrides the default link look: the colour comes from the theme's red
						// text attribute and there is no underline.
						ds.setColor(HtmlUtils.resolveColorInt(context, R.attr.textColorRed));
						ds.setUnderlineText(false);
					}
				}, linkSpanStart, linkSpanEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				viewHolder.valueView.setText(paidFromString, TextView.BufferType.SPANNABLE);
				// A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
				viewHolder.valueView.setMovementMethod(LinkMovementMethod.getInstance());
			} else {
				viewHolder.valueView.setText(item.getValue());
				// Resets the colour on plain rows, since a recycled view may have been styled for
				// another row.
				viewHolder.valueView.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.textColorPrimary));
			}
		} else {
			viewHolder.valueView.setText(null);
		}
		
		return convertView;
	}

	/**
	 * Holds the label and value views found once per inflated row, so rebinding skips
	 * findViewById.
	 */
	static class BillPayDetailViewHolder {

		TextView labelView;
		TextView valueView;
	}
}
