/*
 * Shared string keys for Bundle and Intent extras and fragment tags, row indices for the transfer
 * form, and an asset URL for an outage page. These let the transfer screens write and read the
 * same arguments.
 */
package com.dralevan.MobileBanking.transfers;

/**
 * TransferConstants class is used for constants in Transfers
 */
public class TransferConstants {

	/**
	 * Each key must be spelled the same by the writer and the reader of a Bundle. For example,
	 * EXTRAS_TRANSFER_CONFIRMATION_LIST_ITEMS and EXTRAS_TRANSFER_TYPE carry the confirmation
	 * fragment's arguments.
	 */
	public static final String EXTRAS_FAST_FORWARD_TO_TRANSFER = "ExtrasFastForwardToTransfer";
	public static final String EXTRAS_TRANSFER_DURATION = "TransferDuration";
	public static final String EXTRAS_STATE_SELECTED_DATE = "ArgStateSelectedDate";
	public static final String EXTRAS_MIN_DATE = "ArgMinDate";
	public static final String EXTRAS_STATE_MAX_DATE = "ArgStateMaxDate";
	public static final String EXTRAS_STATE_IS_WEEKEND_GRAYED_OUT = "ArgStateWeekend";
	public static final String EXTRAS_STATE_HOLIDAYS = "ArgStateHolidays";
	public static final String EXTRAS_TRANSFER_TYPE = "transferType";
	public static final String SCREEN_TITLE = "ScreenTitle";
	public static final String EXTRAS_TRANSFER_CONFIRMATION_LIST_ITEMS = "TransferItemValues";
	public static final String TRANSFER_DETAIL_TAG = "TransferDetail";
	public static final String ARG_STATE_KEY = "ArgState";
	public static final String END_DATE = "EndDate";
	public static final String CALDATE = "calendarDate";
	public static final String CALHOLIDAY = "holidayList";
	public static final String MAXYEARS = "maxyears";
	public static final String EBILL = "eBill";
	public static final String HELP_TAG = "OnClickTag";
	public static final String REMAINING_LIMIT_KEY = "RemainingLimit";
	public static final String END_AMOUNT_KEY = "endAmount";
	public static final String END_CALENDAR = "endCalendar";

	/**
	 * Form rows are numbered from 1 in display order: from, to, amount, date, frequency, end. Code
	 * that indexes rows should use these rather than raw numbers.
	 */
	public static final int FROM_FIELD_INDEX = 1;
	public static final int TO_FIELD_INDEX = 2;
	public static final int AMOUNT_FIELD_INDEX = 3;
	public static final int DATE_FIELD_INDEX = 4;
	public static final int FREQUENCY_FIELD_INDEX = 5;
	public static final int END_FIELD_INDEX = 6;
	/**
	 * These tags name fragments in transactions so they can be found again by the same string.
	 */
	public static final String TAG_TRANSFER_CONFIRMATION_FRAGMENT = "TransferConfirmationFragment";
	public static final String TAG_TRANSFER_HELP_FRAGMENT = "TransferHelpFragment";
	public static final String TAG_DUE_DATE = "DueDate";
	public static final String TAG_IS_BILLPAY = "IsBillPay";
	public static final String IS_SHOW_QUICK_AMOUNT_BUTTON = "ShowQuickAmountButton";
	public static final String SHOW_AMOUNT_LIMIT = "ShowAmountLimit";
	public static final String TAG_IS_PAYEE_CALENDAR = "PayeeCalendar";
	/**
	 * Points to a bundled HTML page in the app's assets, loaded through the file scheme.
	 */
	public static final String EXTERNAL_ACCOUNT_UNAVAILABLE_OUTAGE_URL = "file:///android_asset/outage/transfer_external_account_unavailable.html";
}
