/*
 * Shared static final constants for the activity screens: history section indexes, display labels,
 * a date pattern, request and response codes, fragment tags, Popmoney detail labels, transfer edit
 * keys and sort codes. The class has no methods and no mutable state, so every value is a
 * compile-time constant that callers inline.
 */
package com.dralevan.MobileBanking.activity;

public class ActivityConstants {
	//HISTORY
    public static final int ACTIVITY_HISTORY_HOME_TRANSFERS = 0;
    /**
     * History section indexes run from 0 to 4 with no gaps, with transfers as 0 on the line above.
     * Two sections given the same value could not be told apart wherever these are compared.
     */
    public static final int ACTIVITY_HISTORY_HOME_BILL_PAY = 1;
    public static final int ACTIVITY_HISTORY_HOME_POPMONEY = 2;
    public static final int ACTIVITY_HISTORY_HOME_ECHECK_DEPOSIT = 3;
    public static final int ACTIVITY_HISTORY_HOME_VIEWACCOUNTS = 4;
	/**
	 * Display labels for the history sections. TO and FROM keep a trailing space so a name can be
	 * appended directly, so "To " + "Savings" gives "To Savings".
	 */
	public static final String TRANSFERS = "Transfers";
	public static final String RDC = "eCheck Deposits";
	public static final String POPMONEY = "Popmoney";
    public static final String BILLPAY = "Bill Pay";
    public static final String VIEW_ACCOUNT="View Accounts";
    public static final String EMPTY="Empty";
    public static final String TO="To ";
    public static final String FROM="From ";
    /**
     * In SimpleDateFormat pattern letters, MM is the month, dd the day of the month and yy a
     * two-digit year. Lowercase mm would mean minutes instead.
     */
    public static final String DATE_FORMAT="MM/dd/yy";
    
	/**
	 * Every request and response code in this class is distinct: 7, 8, 13 to 15, 5500, 5511, 6600,
	 * 6611, 7700 and 7711. That keeps a returned code traceable to one flow, and a new code must
	 * avoid all of these values.
	 */
	public static final int EDIT_TRANSFER_SERIES_REQUEST_CODE = 6600;
	public static final int EDIT_TRANSFER_SERIES_RESPONSE_CODE = 6611;

	//REQUEST CODE FOR HISTORY
    public static final int REQUEST_SCHEDULED_TRANSFER = 7;
    public static final int REQUEST_SCHEDULED_PAYMENT = 8;
    public static final int REQUEST_POP_STOP = 13;
    public static final int REQUEST_POP_CANCEL = 14;
    public static final int REQUEST_POP_SCHEDULED = 15;



	//Fragment TAG
    public static final String TAG_FRAGMENT_ACTIVITY_HOME = "ActivityFragmentHome";
    /**
     * Each tag value below is a different string. Reusing one would let a lookup by tag return the
     * wrong fragment.
     */
    public static final String TAG_FRAGMENT_ACTIVITY_BILLPAY_HISTORY = "ActivityFragmentBillPayHistoryHome";
	public static final String TAG_FRAGMENT_ACTIVITY_BILLPAY_DETAILS_HISTORY = "ActivityBillPayDetailsFromHistory";
	public static final String TAG_FRAGMENT_ACTIVITY_BILLPAY_DETAILS = "ActivityBillPayDetails";
	public static final String TAG_FRAGMENT_ACTIVITY_BILLPAY_DETAILS_CALENDAR = "ActivityBillPayDetailsCalendar";
	public static final String TAG_FRAGMENT_ACTIVITY_BILLPAY_DETAILS_HISTORY_CALENDAR = "ActivityBillPayFromHistoryCalendar";
    
	public static final String TAG_FRAGMENT_ACTIVITY_DEPOSITS_HISTORY = "ActivityFragmentDepositsHistoryHome";
	public static final String TAG_FRAGMENT_ACTIVITY_DEPOSIT_DETAIL_HISTORY = "ActivityDepositDetailsFromHistory";
	public static final String TAG_FRAGMENT_ACTIVITY_DEPOSIT_DETAIL = "ActivityFragmentDepositDetail";
	public static final String TAG_FRAGMENT_ACTIVITY_VIEWCHECKIMAGE = "ActivityFragmentViewCheckImage";
	public static final String TAG_ACTIVITY_VIEWCHECKIMAGE_DETAIL = "ActivityCheckImageDetail";
	public static final String TAG_ACTIVITY_SCHEDULE_LIST_FRAGMENT = "ActivityScheduledListFragment";
	public static final String TAG_ACTIVITY_CALENDAR_FRAGMENT = "ActivityFullCalendarFragment";
	public static final String TAG_FRAGMENT_ACTIVITY_POPMONEY_HISTORY = "ActivityFragmentPopmoneyHistoryHome";
	public static final String TAG_FRAGMENT_ACTIVITY_POPMONEY_DETAILS_HISTORY = "ActivityPopmoneyDetailsFromHistory";
	public static final String TAG_FRAGMENT_ACTIVITY_POPMONEY_MESSAGE_DETAILS = "ActivityPopmoneyDetailsMessageFragment";
	public static final String TAG_FRAGMENT_ACTIVITY_POPMONEY_DETAILS = "ActivityPopmoneyDetails";
	public static final String TAG_FRAGMENT_ACTIVITY_TRANSFER_HISTORY = "ActivityFragmentTransferHistoryHome";
	public static final String TAG_FRAGMENT_ACTIVITY_TRANSFER_DETAILS_HISTORY = "ActivityTransferDetailsFromHistory";
	public static final String TAG_FRAGMENT_ACTIVITY_TRANSFER_DETAILS = "ActivityTransferDetails";
	public static final String TAG_FRAGMENT_ACTIVITY_TRANSFER_DETAILS_CALENDAR = "ActivityTransferDetailsCalendar";
	public static final String TAG_FRAGMENT_ACTIVITY_TRANSFER_DETAILS_HISTORY_CALENDAR = "ActivityTransferDetailsFromHistoryCalendar";

    /**
     * Labels for the Popmoney detail fields, each a distinct plain-text string.
     */
    public static final String ACTIVITY_POP_MONEY_SEND_DATE = "Send Date";
    public static final String ACTIVITY_POP_MONEY_PAYMENT_AMOUNT = "Amount";
	public static final String ACTIVITY_POP_MONEY_FROMACCOUNT_NICKNAME = "From";
	public static final String ACTIVITY_POP_MONEY_TO_PERSON_NAME = "To";
	public static final String ACTIVITY_POP_MONEY_STATUS = "Status";
	public static final String ACTIVITY_POP_MONEY_REFERENCE_NUMBER = "Reference Number";
	public static final String ACTIVITY_POP_MONEY_MESSAGE_SUBJECT = "Message";

	
	public static final String TRANSFER_TYPE_RECURRING = "Recurring";
	
	// Intent extra key telling which kind of transfer edit is requested
	public static final String KEY_EDIT_TYPE = "transferEditType";
    
    //Sort Criteria
    public static final int SORT_BY_DATE_DESCENDING = 0; 
    /**
     * Sort codes run from 0 to 6 with no gaps, with date descending as 0 on the line above. They
     * can therefore index a seven-entry list of sort options.
     */
    public static final int SORT_BY_DATE_ASCENDING = 1; 
    public static final int SORT_BY_AMOUNT_DESCENDING = 2; 
    public static final int SORT_BY_AMOUNT_ASCENDING = 3; 
    public static final int SORT_BY_ACCOUNT = 4; 
    public static final int SORT_BY_TYPE = 5; 
    public static final int SORT_BY_STATUS = 6; 
    
    /**
     * The two edit modes are the upper-case strings NEXT and SERIES. A case-sensitive equals check
     * would not match "next".
     */
    public static final String EDIT_TRANSFER = "editTransfer";
	public static final String EDIT_TRANSFER_NEXT = "NEXT";
	public static final String EDIT_TRANSFER_SERIES = "SERIES";

	// Request and response codes for editing the next transfer of a series
	public static final int EDIT_NEXT_TRANSFER_REQUEST_CODE = 5500;
	public static final int EDIT_NEXT_TRANSFER_RESPONSE_CODE = 5511;
	
	// Request and response codes for editing a non-recurring transfer
	public static final int EDIT_NON_RECURRING_REQUEST_CODE = 7700;
	public static final int EDIT_NON_RECURRING_RESPONSE_CODE = 7711;
}
