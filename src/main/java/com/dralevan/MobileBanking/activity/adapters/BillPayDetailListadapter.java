/*
 * Shows bill-payment details as label/value rows and can optionally style parts of two specific
 * rows. Callers turn that styling on through applyPayeeStatusColor and applySuspendedColor. Their
 * flags and character ranges live in fields that getView reads each time it binds a row, so they
 * must be set before the list draws, or be followed by a refresh. getView reuses recycled rows
 * through a tag holder and compares each row's label with string resources to choose the payee or
 * paid-from treatment; any other row shows its value plainly.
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
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;
import com.dralevan.common.managers.AppManager;

import java.util.List;

/**
 * The Class BillPayDetailListadapter.
 */
public class BillPayDetailListadapter extends BaseAdapter {

	private static String LOG_TAG = "Activity-BillPayDetailListadapter";
	private static final AllyBankLogger LOGGER = AllyBankLogger
			.getLogger(LOG_TAG);

	private Context mContext;

	private List<DetailsListInput> mListInputData;

	/**
	 * When true, the row whose label equals billpay_detail_payee gets a text appearance over
	 * startColorIndex to endColorIndex of its value.
	 */
	private boolean applyPayeeStatusColor;
	private int startColorIndex;
	private int endColorIndex;
	
	/**
	 * When true, the paid-from row gets a styled label range and a tappable text range. All four
	 * offsets index into that row's value string.
	 */
	private boolean isSuspended;
	private int suspendedLabelStart;
	private int suspendedLabelEnd;
	private int suspendedTextStart;
	private int suspendedTextEnd;

	/**
	 * Instantiates a new bill pay detail list adapter.
	 * 
	 * @param context
	 *            the context
	 * @param detailsInput
	 *            the detail rows to show
	 */
	public BillPayDetailListadapter(Context context,
			final List<DetailsListInput> detailsInput) {
		mContext = context;
		mListInputData = detailsInput;

	}
	
	/**
	 * The indices are character offsets into the payee value and must satisfy 0 <= start <= end <=
	 * length, or setSpan throws IndexOutOfBoundsException. For example, a value of "ABC Pending"
	 * (length 11) with start 4 and end 11 styles just "Pending".
	 */
	public void applyPayeeStatusColor(boolean applyColor,int startIndex, int endIndex){
		this.applyPayeeStatusColor = applyColor;
		this.startColorIndex = startIndex;
		this.endColorIndex = endIndex;
	}
	
	public void applySuspendedColor(boolean isSuspended, int labelStart,int labelEnd, int textStart,
			int textEnd) {
		this.isSuspended=isSuspended;
		this.suspendedLabelStart=labelStart;
		this.suspendedLabelEnd=labelEnd;
		this.suspendedTextStart=textStart;
		this.suspendedTextEnd=textEnd;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		int size = 0;
		// A null list counts as zero rows.
		if (mListInputData != null) {
			size = mListInputData.size();
		}
		return size;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		// Unlike getCount, there is no null check here, so the list must be non-null whenever rows
		// are requested.
		return mListInputData.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated and its holder stored as the tag only when no recycled view is
		// supplied. Recycled rows get their two text views back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.transfer_detail_list_item,
					parent, false);

			holder.billpayDetailLabel = (TypefacedTextView) convertView
					.findViewById(R.id.textview_detail_label);
			holder.billpayDetailValue = (TypefacedTextView) convertView
					.findViewById(R.id.textview_detail_value);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DetailsListInput transferDetailInput = (DetailsListInput) getItem(position);
		holder.billpayDetailLabel.setText(transferDetailInput.getLabel());
		LOGGER.d("Label:: "+transferDetailInput.getLabel()+" value:: "+transferDetailInput.getValue());
		// With a null value, the recycled row's value text and spans are cleared and its colour
		// reset.
		if (transferDetailInput.getValue() != null) {
			// The label is matched against the resource string ignoring case, so the special
			// styling follows the label wherever that row sits in the list.
			if (transferDetailInput
					.getLabel()
					.equalsIgnoreCase(
							mContext.getResources().getString(
									R.string.billpay_detail_payee)) && applyPayeeStatusColor) {
				SpannableString payeeStatus = new SpannableString(transferDetailInput.getValue());
				payeeStatus.setSpan(new TextAppearanceSpan(mContext, R.style.billpayPayeeStatusTextTheme), startColorIndex, endColorIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.billpayDetailValue.setText(payeeStatus, TextView.BufferType.SPANNABLE);
			}else if (transferDetailInput
					.getLabel()
					.equalsIgnoreCase(
							mContext.getResources().getString(
									R.string.billpay_detail_paid_from)) && isSuspended) {
				SpannableString payeePaidFrom=new SpannableString(transferDetailInput.getValue());
				payeePaidFrom.setSpan(new TextAppearanceSpan(mContext, R.style.billpayPayeeSuspendedLabelTheme),suspendedLabelStart, suspendedLabelEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				// The span paints its range in the red colour resource without an underline.
				// Tapping it opens the call dialog through AppManager, which casts mContext to
				// BaseActivity, so any other context type throws ClassCastException.
				ClickableSpan clickableSpan = new ClickableSpan() {
					
					@Override
					public void updateDrawState(TextPaint ds) {
						ds.setColor(mContext.getResources().getColor(R.color.allyRed));
						ds.setUnderlineText(false);
					}
					
					@Override
					public void onClick(View widget) {
						AppManager.displayCallAllyDialog(
								"Call Ally",
								"1 (555) 555-0100", null,
								(BaseActivity)mContext);
						
						TextView tv = (TextView) widget;
						// Clears the tap highlight that the movement method would otherwise leave
						// over the tapped span.
						tv.setHighlightColor(Color.TRANSPARENT);
					}
				};
				payeePaidFrom.setSpan(clickableSpan, suspendedTextStart, suspendedTextEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.billpayDetailValue.setText(payeePaidFrom, TextView.BufferType.SPANNABLE);
				// Without LinkMovementMethod the text view does not pass taps to the
				// ClickableSpan, so onClick would never run.
				holder.billpayDetailValue.setMovementMethod(LinkMovementMethod.getInstance());
			}else{
				// Plain rows also reset the text colour, because a recycled row may come from a
				// styled row.
				holder.billpayDetailValue.setText(transferDetailInput.getValue());
				holder.billpayDetailValue.setTextColor(mContext.getResources().getColor(R.color.allyTransferDetailTextColor));
			}
		} else {
			holder.billpayDetailValue.setText(null);
			holder.billpayDetailValue.setTextColor(mContext.getResources().getColor(R.color.allyTransferDetailTextColor));
		}
		

		return convertView;
	}

	/**
	 * The Class ViewHolder.
	 */
	public static class ViewHolder {
		public TypefacedTextView billpayDetailLabel;
		public TypefacedTextView billpayDetailValue;
	}

}
