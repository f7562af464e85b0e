/*
 * Feeds an expandable list of bill-pay groups, where each header string in mListDataHeader is the
 * key for its children in mListDataChild. Headers are matched case-insensitively against string
 * resources: the upcoming-bills group holds Ebills, and the make-payment and payee-screen groups
 * hold Payee objects. Any other header gets no children. Child rows show a shortened payee name
 * and a masked account number, plus the due message and statement amount for ebills. The
 * upcoming-bills header also shows the summed statement total. When the suspended flag is set,
 * every row is recolored and made unselectable. Row views are reused through holder objects kept
 * in each view's tag.
 */
package com.dralevan.MobileBanking.billpay.adapters;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.TypefacedNotificationBadgeView;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.objects.Ebills;
import com.dralevan.common.objects.Payee;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class BillPayToAccountsAdapter extends BaseExpandableListAdapter {

	/**
	 * Holder for the views of a group header row, stored as the header view's tag so the lookups
	 * happen only once per inflated header.
	 */
	public static class ToAccountHeaderView {
		public TypefacedNotificationBadgeView countDisplayBadge;
		public TextView headerText;
		public TypefacedTextView totalEBillStatement;
	}

	/**
	 * Holder stored as the child row's tag, so findViewById runs only when a row is first inflated
	 * and not on every rebind.
	 */
	public static class BillPayToAccountHolder {
		public TextView accountStatus;
		public TextView accountTypeValueTextview;
		public TextView availableBalanceValueTextview;
		public TextView dueDateTextView;
		public TextView label;
	}

	private static String LOG_TAG = BillPayToAccountsAdapter.class
			.getSimpleName();

	private static final AllyBankLogger LOGGER = AllyBankLogger
			.getLogger(LOG_TAG);
	/**
	 * Compared without regard to case against Payee.getPayeeStatus; a match is the only case that
	 * shows the accountStatus line on a payee row.
	 */
	private final String PAYEE_INFO_NEEDED = "PAYEE INFO NEEDED";
	/**
	 * When true, getChildView paints all five text views of each row with the same resource color,
	 * and isChildSelectable returns false for every row.
	 */
	private boolean mIsAllAccountSuspended;

	private Context mContext;
	/**
	 * The keys must equal the entries of mListDataHeader, and each value is cast to ArrayList, so
	 * any other value type fails with a ClassCastException when its group is read.
	 */
	private HashMap<String, Object> mListDataChild;
	private List<String> mListDataHeader;

	public BillPayToAccountsAdapter(Context mContext,
			List<String> listDataHeader,
			HashMap<String, Object> listChildData, boolean isAllAccountSuspended) {
		this.mIsAllAccountSuspended = false;
		this.mContext = mContext;
		this.mListDataHeader = listDataHeader;
		this.mListDataChild = listChildData;

		this.mIsAllAccountSuspended = isAllAccountSuspended;
	}

	/**
	 * Returns the element at childPosititon from the list stored under this group's header, for
	 * the three recognised headers only; any other header yields null, and an index past the list
	 * end throws from ArrayList.get.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosititon) {

		if (this.mListDataHeader.get(groupPosition)
				.equalsIgnoreCase(this.mContext
						.getString(R.string.billPay_upcomingBills_label))) {
			return ((ArrayList) this.mListDataChild.get(this.mListDataHeader
					.get(groupPosition))).get(childPosititon);
		} else if (this.mListDataHeader.get(groupPosition)
				.equalsIgnoreCase(this.mContext
						.getString(R.string.billpay_makePayment))
				|| this.mListDataHeader.get(groupPosition)
						.equalsIgnoreCase(this.mContext
								.getString(R.string.billpay_payeeScreen))) {
			return ((ArrayList) this.mListDataChild.get(this.mListDataHeader
					.get(groupPosition))).get(childPosititon);
		}
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The position inside the group serves as the id, which agrees with hasStableIds returning
		// false.
		return (long) childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		BillPayToAccountHolder accountHolder;

		if (convertView == null) {
			accountHolder = new BillPayToAccountHolder();
			LayoutInflater inflater = (LayoutInflater) this.mContext
					.getSystemService("layout_inflater");
			convertView = inflater.inflate(
					R.layout.billpay_list_item_ebills_and_payee, parent, false);
			accountHolder.label = (TextView) convertView
					.findViewById(R.id.billpay_account_type_textview);
			accountHolder.accountTypeValueTextview = (TextView) convertView
					.findViewById(R.id.billpay_account_number_textview);
			accountHolder.availableBalanceValueTextview = (TextView) convertView
					.findViewById(R.id.billpay_available_balance_textview);
			accountHolder.dueDateTextView = (TextView) convertView
					.findViewById(R.id.billpay_duedate_textview);
			accountHolder.accountStatus = (TextView) convertView
					.findViewById(R.id.billpay_account_status);
			convertView.setTag(accountHolder);
		} else {
			accountHolder = (BillPayToAccountHolder) convertView.getTag();
		}

		// The row type is chosen by the header text, just as in getChild, so the cast below
		// matches whatever the list holds for that header.
		if (this.mListDataHeader.get(groupPosition)
				.equalsIgnoreCase(this.mContext
						.getString(R.string.billPay_upcomingBills_label))) {
			Ebills ebillsObject = (Ebills) getChild(groupPosition,
					childPosition);
			String dueDateInfo = ebillsObject.getDueMessage().trim();
			// Only the prefix is checked, after trimming; for example, " 0 days left " becomes
			// "Due today", while "10 days left" does not match because it starts with "1".
			if (dueDateInfo.startsWith("0 days")) {
				dueDateInfo = "Due today";
			}
			accountHolder.dueDateTextView.setText(dueDateInfo);
			accountHolder.label.setText(ebillsObject.getPayeeName());
			// Names over 12 characters are cut to 12 and get "..." added, under a 15-character
			// filter. The filter is never removed, so a recycled row keeps it for later short
			// names.
			if (ebillsObject.getPayeeName().length() > 12) {
				InputFilter[] filterArray = new InputFilter[1];
				filterArray[0] = new InputFilter.LengthFilter(15);
				accountHolder.label.setFilters(filterArray);
				accountHolder.label.setText(ebillsObject.getPayeeName().substring(0, 12) + "...");
			}
			// Ebill rows never show the status line.
			accountHolder.accountStatus.setVisibility(View.GONE);
			// The two leading spaces pad the masked number away from the name beside it.
			accountHolder.accountTypeValueTextview.setText("  "
					+ Utilities.maskAccountNumber(ebillsObject
							.getPayeeAccNum()));
			accountHolder.availableBalanceValueTextview.setText(ebillsObject
					.getStatementAmount());
		} else if (this.mListDataHeader.get(groupPosition)
				.equalsIgnoreCase(this.mContext
						.getString(R.string.billpay_makePayment))
				|| this.mListDataHeader.get(groupPosition)
						.equalsIgnoreCase(this.mContext
								.getString(R.string.billpay_payeeScreen))) {
			Payee payeeObject = (Payee) getChild(groupPosition, childPosition);
			accountHolder.label.setText(payeeObject.getPayeeName());
			// Same truncation as for ebills; for example, "Electric Company" (16 characters)
			// becomes "Electric Com...", which is 15 characters and fits the filter exactly.
			if (payeeObject.getPayeeName().length() > 12) {
				InputFilter[] filterArray = new InputFilter[1];
				filterArray[0] = new InputFilter.LengthFilter(15);
				accountHolder.label.setFilters(filterArray);
				accountHolder.label.setText(payeeObject.getPayeeName().substring(0, 12) + "...");
			}
			accountHolder.accountTypeValueTextview.setText("  "
					+ Utilities.maskAccountNumber(payeeObject.getPayeeAccNum()));
			// Clears the amount and due date, which a reused view may still hold from an ebill
			// row.
			accountHolder.availableBalanceValueTextview.setText("");
			accountHolder.dueDateTextView.setText("");
			// Both branches set the visibility, so a reused row never keeps the status line from
			// an earlier payee.
			if (payeeObject.getPayeeStatus().equalsIgnoreCase(
					this.PAYEE_INFO_NEEDED)) {
				accountHolder.accountStatus.setVisibility(View.VISIBLE);
			} else {
				accountHolder.accountStatus.setVisibility(View.GONE);
			}
		}
		if (this.mIsAllAccountSuspended) {
			// One resource color is read and then applied to all five text views of the row.
			int color = this.mContext.getResources().getColor(
					R.color.billpay_inprogress_view_background);
			accountHolder.label.setTextColor(color);
			accountHolder.accountTypeValueTextview.setTextColor(color);
			accountHolder.availableBalanceValueTextview.setTextColor(color);
			accountHolder.dueDateTextView.setTextColor(color);
			accountHolder.accountStatus.setTextColor(color);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		// Uses the same header matching as getChild, so groups with any other header report zero
		// children and getChildView is never asked to bind them.
		if (this.mListDataHeader.get(groupPosition)
				.equalsIgnoreCase(this.mContext
						.getString(R.string.billPay_upcomingBills_label))) {
			return ((ArrayList) this.mListDataChild.get(this.mListDataHeader
					.get(groupPosition))).size();
		} else if (this.mListDataHeader.get(groupPosition)
				.equalsIgnoreCase(this.mContext
						.getString(R.string.billpay_makePayment))
				|| this.mListDataHeader.get(groupPosition)
						.equalsIgnoreCase(this.mContext
								.getString(R.string.billpay_payeeScreen))) {
			return ((ArrayList) this.mListDataChild.get(this.mListDataHeader
					.get(groupPosition))).size();
		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// The header string itself is the group object; getGroupView casts it back to String for
		// the title.
		return this.mListDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.mListDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return (long) groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		String headerTitle = (String) getGroup(groupPosition);
		ToAccountHeaderView headerHolder;
		if (convertView == null) {
			headerHolder = new ToAccountHeaderView();
			// Inflated with a null root, unlike child rows, which pass the parent without
			// attaching to it.
			convertView = ((LayoutInflater) this.mContext.getSystemService(
					"layout_inflater")).inflate(
					R.layout.billpay_account_group_header, null);
			headerHolder.headerText = (TextView) convertView
					.findViewById(R.id.list_header_title);
			headerHolder.totalEBillStatement = (TypefacedTextView) convertView
					.findViewById(R.id.billpay_ebills_statement_total_textview);
			convertView.setTag(headerHolder);
		} else {
			headerHolder = (ToAccountHeaderView) convertView.getTag();
		}
		headerHolder.headerText.setText(headerTitle);

		if (this.mListDataHeader.get(groupPosition)
				.equalsIgnoreCase(this.mContext
						.getString(R.string.billPay_upcomingBills_label))) {
			// Shown for the upcoming-bills group only and hidden for every other group.
			headerHolder.totalEBillStatement.setVisibility(View.VISIBLE);
			// The text is built as the dollar-prefix resource, then the formatted sum, then three
			// trailing spaces; for example, bills of "$12.50" and "$7.25" give the prefix followed
			// by "19.75   ".
			headerHolder.totalEBillStatement
					.setText(this.mContext
							.getString(R.string.dollar_amount_prefix)
							+ getEbillsTotalStatementBalance(groupPosition)
							+ "   ");
		} else {
			headerHolder.totalEBillStatement.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Sums statement amounts parsed as US currency, e.g. "$12.50" and "$7.25" give "19.75".
	 * Unparseable amounts are logged and skipped. Float sums can drift by a cent on large totals.
	 * An empty list yields "0.00".
	 */
	private String getEbillsTotalStatementBalance(int groupPosition) {
		// This is an unchecked cast, so it is only valid when the group holds Ebills, which is
		// true for the upcoming-bills group, the only caller.
		ArrayList<Ebills> eBillsList = (ArrayList) this.mListDataChild.get(this.mListDataHeader
				.get(groupPosition));
		float totalBalance = 0.0f;
		Iterator<Ebills> it = eBillsList.iterator();
		while (it.hasNext()) {
			try {
				totalBalance += NumberFormat
						.getCurrencyInstance(Locale.US)
						.parse(it.next().getStatementAmount())
						.floatValue();
			} catch (Exception e) {
				// Only the exception message is logged, and the loop moves on to the next bill.
				LOGGER.e(e.getMessage());
			}
		}
		// The "0.00" pattern always gives two decimals; for example, 5f gives "5.00" and 19.75f
		// gives "19.75".
		return new DecimalFormat("0.00").format(totalBalance);
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Selectability depends only on the suspended flag, so the positions are ignored and all
		// rows share one answer.
		return !this.mIsAllAccountSuspended;
	}
}
