/*
 * Builds the rows for a selected calendar day from a mixed list holding BaseTransfer,
 * ScheduledPayment, PopActivity and RDCTransactionDetail objects. getView inflates a fresh row and
 * stores its seven child views in the shared viewHolder field. It then picks one of four set*
 * methods by the item's runtime type. Those methods write only through viewHolder, so they are
 * valid only right after getView has filled it. Each branch decides which of the title, recurring
 * icon and status are shown, joins masked account names and numbers, and passes the item's date
 * through DateUtilities. A null item, or an item of any other type, leaves the row as inflated.
 */
package com.dralevan.MobileBanking.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.utilities.ActivityUtil;
import com.dralevan.common.objects.BaseTransfer;
import com.dralevan.common.objects.RDCTransactionDetail;
import com.dralevan.common.objects.ScheduledPayment;
import com.dralevan.common.objects.pop.PopActivity;
import com.dralevan.common.utilities.DateUtilities;

import java.util.List;

public class ActivityFragmentSelectedCalendarDateAdapter extends BaseAdapter {

	private Context mContext = null;
	private List<Object> mInput = null;
	private LayoutInflater mLayoutInflater = null;
	/**
	 * Holds the views of the row currently being built. getView reassigns it on every call and the
	 * set* methods read it, so its contents only match a row during that call.
	 */
	private ViewHolder viewHolder = null;

	public ActivityFragmentSelectedCalendarDateAdapter(Context context,
			List<Object> mListDataChild) {
		mContext = context;
		mInput = mListDataChild;
		mLayoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows.
		return (mInput != null && !mInput.isEmpty()) ? mInput.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null when the list is null or empty; otherwise a position outside the list makes
		// List.get throw IndexOutOfBoundsException.
		return (mInput != null && !mInput.isEmpty()) ? mInput.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an id follows the slot rather than the item when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new holder and a newly inflated row are made on every call and convertView is ignored,
		// so nothing set for an earlier row carries over into this one.
		viewHolder = new ViewHolder();
		LinearLayout linearLayout = (LinearLayout) mLayoutInflater.inflate(
				R.layout.activity_fragment_selected_day_list_item, null);
		viewHolder.mTitle = (TextView) linearLayout
				.findViewById(R.id.activity_fragment_scheduled_list_item_title_text);
		viewHolder.mTo = (TextView) linearLayout
				.findViewById(R.id.activity_fragment_scheduled_list_item_to_account_text);
		viewHolder.mFrom = (TextView) linearLayout
				.findViewById(R.id.activity_fragment_scheduled_list_item_from_account_text);
		viewHolder.mAmount = (TextView) linearLayout
				.findViewById(R.id.activity_fragment_scheduled_list_item_amount_text);
		viewHolder.mDate = (TextView) linearLayout
				.findViewById(R.id.activity_fragment_scheduled_list_item_date_text);
		viewHolder.mRecurring = (ImageView) linearLayout
				.findViewById(R.id.activity_fragment_scheduled_list_item_recurring_image);
		viewHolder.mStatus = (TextView) linearLayout
				.findViewById(R.id.activity_fragment_scheduled_list_account_status_text);

		Object object = getItem(position);
		if (object != null) {
			// BaseTransfer is tested first, so an object that is also one of the later types is
			// drawn as a transfer.
			if (object instanceof BaseTransfer) {
				BaseTransfer baseTransfer = (BaseTransfer) object;
				setTransferList(baseTransfer);
			} else if (object instanceof ScheduledPayment) {
				ScheduledPayment scheduledPayment = (ScheduledPayment) object;
				setBillPayList(scheduledPayment);
			} else if (object instanceof PopActivity) {
				PopActivity popActivity = (PopActivity) object;
				setPopmoneyList(popActivity);
			} else if (object instanceof RDCTransactionDetail) {
				RDCTransactionDetail rDCTransactionDetail = (RDCTransactionDetail) object;
				setRDcTransactionList(rDCTransactionDetail);
			}
		}
		return linearLayout;
	}

	/**
	 * Fills a remote-deposit row: the status is always shown, while the title and recurring icon
	 * are hidden. The to line shows the deposit name and the from line shows the masked account
	 * name and number joined by a space.
	 */
	private void setRDcTransactionList(
			RDCTransactionDetail rDCTransactionDetail) {
		if (rDCTransactionDetail != null) {
			viewHolder.mStatus.setVisibility(View.VISIBLE);
			viewHolder.mTitle.setVisibility(View.GONE);
			viewHolder.mRecurring.setVisibility(View.GONE);
			viewHolder.mTo.setText(rDCTransactionDetail.getDepositName());
			viewHolder.mFrom.setText(ActivityUtil
					.getMaskedAccountName(rDCTransactionDetail
							.getMaskedAccountName())
					+ " "
					+ ActivityUtil.getMaskedAccountNumber(rDCTransactionDetail
							.getMaskedAccountNumber()));
			// A non-empty status that does not match the deposit_rejected string is shown as is in
			// black. An empty status, or one equal to that string ignoring case, takes the else
			// branch and shows the resource text in the warning colour. For example, a status
			// written in a different case from the resource is replaced by the resource's own
			// spelling.
			if (!"".equals(rDCTransactionDetail.getDepositStatus())
					&& !rDCTransactionDetail
							.getDepositStatus()
							.equalsIgnoreCase(
									mContext.getResources().getString(
											R.string.deposit_rejected))) {
				viewHolder.mStatus.setText(rDCTransactionDetail
						.getDepositStatus());
				viewHolder.mStatus.setTextColor(mContext.getResources()
						.getColor(R.color.pitchBlack));
			} else {
				viewHolder.mStatus.setText(mContext.getResources().getString(
						R.string.deposit_rejected));
				viewHolder.mStatus.setTextColor(mContext.getResources()
						.getColor(R.color.allyWarning));
			}

			viewHolder.mAmount.setText(rDCTransactionDetail.getDepositAmount());
			// The raw date goes to DateUtilities.formatString with the pattern MM/dd/yy, and that
			// result goes to formatDate with MMM d, yyyy. The other three branches use the same
			// two calls.
			viewHolder
					.mDate
					.setText(DateUtilities.formatDate(
							DateUtilities.formatString(
									rDCTransactionDetail.getDate(), "MM/dd/yy"),
							"MMM d, yyyy"));
		}

	}

	/**
	 * Fills a PopActivity row: the title uses the pop title string, and the status is always
	 * visible in the warning colour.
	 */
	private void setPopmoneyList(PopActivity popActivity) {

		if (popActivity != null) {
			// The recurring icon appears only when the frequency is non-null and has at least one
			// character.
			if (popActivity.getFrequency() != null
					&& popActivity.getFrequency().length() > 0) {
				viewHolder.mRecurring.setVisibility(View.VISIBLE);
			} else {
				viewHolder.mRecurring.setVisibility(View.GONE);
			}
			viewHolder.mTitle.setVisibility(View.VISIBLE);
			viewHolder.mTitle.setText(mContext.getResources().getString(
					R.string.activity_fragment_scheduled_title_pop));
			// Only the to line is passed through masking. The from line shows the account nickname
			// unmasked.
			viewHolder.mTo.setText(ActivityUtil.getMaskedAccountName(popActivity
					.getAccountNameForDisplay()));
			viewHolder.mFrom.setText(popActivity.getFromAccountNickName());
			viewHolder.mAmount.setText(popActivity.getPaymentAmount());
			viewHolder.mDate.setText(DateUtilities.formatDate(DateUtilities
					.formatString(popActivity.getPaymentDate(), "MM/dd/yy"),
					"MMM d, yyyy"));
			viewHolder.mStatus.setText(popActivity.getStatus());
			viewHolder.mStatus.setTextColor(mContext.getResources().getColor(
					R.color.allyWarning));
			viewHolder.mStatus.setVisibility(View.VISIBLE);
		}

	}

    private void setBillPayList(ScheduledPayment scheduledPayment) {

        if (scheduledPayment != null) {
            // isRecurring is a string compared with "true" ignoring case, so "TRUE" shows the icon
            // and any other text hides it.
            if (scheduledPayment.getIsRecurring().equalsIgnoreCase("true")) {
                viewHolder.mRecurring.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mRecurring.setVisibility(View.GONE);
            }
            viewHolder.mTitle.setVisibility(View.VISIBLE);
            viewHolder.mTitle.setText(mContext.getResources().getString(
                    R.string.activity_fragment_scheduled_title_payment));
            // The to line carries the paying account's masked nickname and number, while the from
            // line carries the payee name.
            viewHolder.mTo.setText(ActivityUtil.getMaskedAccountName(scheduledPayment
                    .getFromAccountNickName())
                    + " "
                    + ActivityUtil.getMaskedAccountNumber(scheduledPayment
                    .getMaskedFromAccountNumber()));
            viewHolder.mFrom.setText(scheduledPayment.getPayeeName());
            viewHolder.mAmount.setText(scheduledPayment.getPaymentAmount());
            viewHolder.mDate.setText(DateUtilities.formatDate(DateUtilities
                            .formatString(scheduledPayment.getDate(), "MM/dd/yy"),
                    "MMM d, yyyy"));
            // Only the statuses PAID and SCHEDULED, in any case, hide the status view. Its text
            // and colour are still set afterwards, so even a hidden view holds the current status.
            if (scheduledPayment.getStatus().equalsIgnoreCase("PAID") ||
                    scheduledPayment.getStatus().equalsIgnoreCase("SCHEDULED")) {
                viewHolder.mStatus.setVisibility(View.GONE);
            } else {
                viewHolder.mStatus.setVisibility(View.VISIBLE);
            }
            viewHolder.mStatus.setTextColor(mContext.getResources().getColor(
                    R.color.allyWarning));
            viewHolder.mStatus.setText(scheduledPayment.getStatus());
        }

    }
	
	private void setTransferList(BaseTransfer baseTransfer) {
		// The title is hidden before the null check, so even a null transfer yields a row without
		// a title.
		viewHolder.mTitle.setVisibility(View.GONE);
		if (baseTransfer != null) {
			viewHolder.mAmount.setText(baseTransfer.getTransferAmount());
			viewHolder
					.mDate
					.setText(DateUtilities.formatDate(
							DateUtilities.formatString(baseTransfer.getDate(),
									"MM/dd/yy"), "MMM d, yyyy"));
			// The destination nickname is used when it is non-null and non-empty; otherwise the
			// bank name is used. The masked account number is appended in both cases.
			if (baseTransfer.getToAccountNickname() != null
					&& !baseTransfer.getToAccountNickname().isEmpty()) {
				viewHolder.mTo.setText(ActivityUtil.getMaskedAccountName(baseTransfer.getToAccountNickname())
						+ " "
						+  ActivityUtil.getMaskedAccountNumber(baseTransfer.getToAccountNumber()));
			} else {
				viewHolder.mTo.setText(ActivityUtil.getMaskedAccountName(baseTransfer.getToBankName())
						+ " "
						+  ActivityUtil.getMaskedAccountNumber(baseTransfer.getToAccountNumber()));
			}
			// The from line always starts with the literal "From ", followed by the masked name
			// and the masked number.
			if (baseTransfer.getFromAccountNickName() != null
					&& !baseTransfer.getFromAccountNickName().isEmpty()) {
				viewHolder.mFrom.setText("From "+ ActivityUtil.getMaskedAccountName(baseTransfer.getFromAccountNickName())
						+ " "
						+ ActivityUtil.getMaskedAccountNumber(baseTransfer.getFromAccountNumber()));
			} else {
				// With no source nickname, the source bank's name is used in its place.
				viewHolder.mFrom.setText("From "+ ActivityUtil.getMaskedAccountName(baseTransfer.getFromBankName())
						+ " "
						+ ActivityUtil.getMaskedAccountNumber(baseTransfer.getFromAccountNumber()));
			}
			// A transfer type of "Recurring", ignoring case, shows the icon. The status view is
			// not touched in this method, so it keeps its visibility from the layout.
			if (baseTransfer.getTransferType().equalsIgnoreCase("Recurring")) {
				viewHolder.mRecurring.setVisibility(View.VISIBLE);
			} else {
				viewHolder.mRecurring.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * A plain container for the seven row views. This adapter keeps one in a field and never
	 * attaches it to the row as a tag.
	 */
	public static class ViewHolder {
		public TextView mTitle;
		public TextView mTo;
		public TextView mFrom;
		public TextView mAmount;
		public TextView mDate;
		public ImageView mRecurring;
		public TextView mStatus;
	}

}
