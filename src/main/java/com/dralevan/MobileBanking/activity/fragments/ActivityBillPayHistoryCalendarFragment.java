/*
 * Shows bill pay history as a calendar whose days carry a payment icon and open a detail view when
 * picked. The host passes the payments through setBillPayPayments before the view is built.
 * onCreateView then turns them into per-day icon keys and the earliest and latest payment dates,
 * and those dates bound the calendar's range. The calendar view calls back shouldSelectDate,
 * shouldEnableDate and didSelectDate to draw and handle days. Choosing a day stacks a detail
 * fragment over the calendar and hides the calendar and the host's spinner.
 */
package com.dralevan.MobileBanking.activity.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.ActivityBaseCalendar;
import com.dralevan.MobileBanking.activity.utilities.ActivityCalendarDelegate;
import com.dralevan.MobileBanking.activity.utilities.ActivityCustomCalendarView;
import com.dralevan.MobileBanking.activity.utilities.ActivityUtil;
import com.dralevan.MobileBanking.common.IconInput;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.objects.ScheduledPayment;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ActivityBillPayHistoryCalendarFragment extends Fragment implements
ActivityBaseCalendar, ActivityCustomCalendarView.OnDateChangeListener, ActivityCalendarDelegate 
{
	private static String LOG_TAG = "Activity-ActivityBillPayHistoryCalendarFragment";
	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
	private ActivityCustomCalendarView mCustomCalendarView;
	/**
	 * Static, so the last selection is shared by every instance. onCreateView clears it,
	 * didSelectDate and setPrevSelectedDate set it, and shouldSelectDate matches calendar days
	 * against it.
	 */
	private static Date mPrevSelectedDate;
	/**
	 * Static payment list shared by all instances. It must be set through setBillPayPayments
	 * before onCreateView, which reads it to build icons and date bounds, and it is later handed
	 * whole to the detail fragment.
	 */
	private static List<ScheduledPayment> mPayments = null;
	private Map <String, IconInput> mMapDateAndIconInput = null;
	/**
	 * Passed as the selected time to the calendar view and never changed in this class, so it
	 * stays 0.
	 */
	private long mCurrentSelectedMilliseconds = 0;
	private BaseActivity mBaseNavigationActivity = null;
	private FragmentManager mFragmentManager;
	private LinearLayout mScheduledSpinnerLayout;
	/**
	 * Earliest and latest payment dates, kept as separate year, 0-based month and day fields. All
	 * three at zero means not yet set. generateMapDateAndIconInput fills them and nothing here
	 * resets them, so they keep their values across calls on one instance.
	 */
	private int mMaxMonth;
	private int mMaxDayOfMonth;
	private int mMinMonth;
	private int mMinDayOfMonth;
	private int mMinyear;
	private int mMaxyear = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// get dependencies
		mBaseNavigationActivity = (BaseActivity) getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) 
	{
		// Cleared so a freshly built view falls back to highlighting the earliest payment date in
		// shouldSelectDate.
		mPrevSelectedDate = null;
		// Used by onSelectedDayChange to stack the day-detail fragment.
		mFragmentManager = mBaseNavigationActivity.getSupportFragmentManager();

		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.billpay_history_calendar, container, false);
		mCustomCalendarView = (ActivityCustomCalendarView) view.findViewById(R.id.billpay_history_calendarView) ;
		mCustomCalendarView.hideCurrentDate();
		mCustomCalendarView.setOnDateChangeListener(this);
		
		mCustomCalendarView.clearMapDateAndIconInput();
		// Building the map also fills the min/max payment date fields, so it has to run before the
		// range block below reads them.
		mCustomCalendarView.setMapDateAndIconInput(generateMapDateAndIconInput());
		mCustomCalendarView.setCalendarFragmentDelegates(this);
		mCustomCalendarView.setHolidaysAndSelectedDate(new ArrayList<Long>(),
				mCurrentSelectedMilliseconds, 0, true);
		mCustomCalendarView.setShowWeekNumber(false);
		
		// MIN/MAX dates are bounded by the earliest / latest bill pay history dates.
		if (mPayments!=null && mPayments.size()>0)
		{
			Calendar lastDateWithScheduleCal = Calendar.getInstance();
			// The range starts on the 1st of the earliest payment's month and ends on the last day
			// of the latest payment's month. For example, payments on 03/15/24 and 06/10/24 give 1
			// March 2024 to 30 June 2024.
			lastDateWithScheduleCal.set(mMinyear, mMinMonth, 1);
			mCustomCalendarView.setMinDate(lastDateWithScheduleCal.getTimeInMillis());
			Calendar endDateOfmaxMonth = Calendar.getInstance();
			endDateOfmaxMonth.set(mMaxyear, mMaxMonth, mMaxDayOfMonth);
			// The day is set after year and month so getActualMaximum measures the right month,
			// for example 29 for February 2024.
			endDateOfmaxMonth.set(Calendar.DAY_OF_MONTH, endDateOfmaxMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
			mCustomCalendarView.setMaxDate(endDateOfmaxMonth.getTimeInMillis());
			Calendar calendar = Calendar.getInstance();
			// Opens the calendar on the earliest payment date itself.
			calendar.set(mMinyear, mMinMonth, mMinDayOfMonth);
			mCustomCalendarView.goToSpecificDate(calendar,false,true,true);
		}
		else
		{
			// With no payments the range runs from the 1st of the current month to the end of the
			// same month a year ahead. On 10 May 2024 that is 1 May 2024 to 31 May 2025, opening
			// on today.
			Calendar calendar = Calendar.getInstance();
			int mCurrentyear = calendar.get(Calendar.YEAR);
			int mCurrentMonth = calendar.get(Calendar.MONTH);
			Calendar startDateofPreviousMonth = Calendar.getInstance();
			startDateofPreviousMonth.set(mCurrentyear, mCurrentMonth, 1);
			mCustomCalendarView.setMinDate(startDateofPreviousMonth.getTimeInMillis());
					   						
			Calendar endDateNextMonth = Calendar.getInstance();
			endDateNextMonth.add(Calendar.YEAR, 1);
			endDateNextMonth.set(Calendar.DAY_OF_MONTH, endDateNextMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
			mCustomCalendarView.setMaxDate(endDateNextMonth.getTimeInMillis());				
			Calendar curDateCal = Calendar.getInstance(Locale.US);
			mCustomCalendarView.goToSpecificDate(curDateCal, false, true, true);
		}
		// Reports a page view each time the view is built.
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(SiteCatalyst.VIEWNAMES.BILLPAY_HISTORY_CALENDER, SiteCatalyst.SITESECTION.ACCOUNTS, SiteCatalyst.SUBCHANNEL.ACTIVITY);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
	{
		super.onViewCreated(view, savedInstanceState);

		// Looked up in the host activity rather than in this fragment's view, so it may be null;
		// onSelectedDayChange checks for that before hiding it.
		mScheduledSpinnerLayout = (LinearLayout) mBaseNavigationActivity.findViewById(R.id.billpay_spinner_layout);	
	}
	
	/**
     * set the bill pay payments shown in the calendar
     * @param billpayHistoryList - Billpay History payments
     */
	public void setBillPayPayments(List<ScheduledPayment> billpayHistoryList) 
	{
		mPayments = billpayHistoryList;
	}

	@Override
	public void setPrevSelectedDate(Date date) 
	{
		// Stored so shouldSelectDate highlights this day once the calendar moves to it. This needs
		// a non-null date and must run after onCreateView, since it uses the calendar view.
		mPrevSelectedDate = date;
		Calendar selectedCal = Calendar.getInstance(Locale.US);
		selectedCal.setTime(mPrevSelectedDate);
		
		mCustomCalendarView.goTo(selectedCal,false,true,true);
	}
	
	/**
	 * Builds the payment icons per date and tracks the earliest / latest payment dates.
	 * @return map of date keys (day + month + year) to payment icon input
	 */
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Map<String, IconInput> generateMapDateAndIconInput() {
		
		LOGGER.d("generateMapDateAndIconInput() START");
		// Keys are day, month and year joined by dashes, with the month 0-based, e.g. 1 December
		// 2024 gives "1-11-2024".
		mMapDateAndIconInput = new HashMap();
		// A null list gives an empty map and leaves the bounds unset.
		if(mPayments != null){
			Iterator iterator = mPayments.iterator();
			while(iterator.hasNext()){
				ScheduledPayment eachPayment = (ScheduledPayment)iterator.next();
				// Dates are parsed as MM/dd/yy strings with a two-digit year.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yy", Locale.US);
				try {
					Date date = simpleDateFormat.parse(eachPayment.getDate());
					LOGGER.d("Bill Pay History:: Bill Pay date = " + date.toString());
					Calendar calendar = Calendar.getInstance(Locale.US);
					calendar.setTime(date);
					String billingPayTransactionDate = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH))+ "-" +
							Integer.toString(calendar.get(Calendar.MONTH))+ "-" +
							Integer.toString(calendar.get(Calendar.YEAR));
					LOGGER.d("Bill Pay History:: Bill Pay date key = " + billingPayTransactionDate);
					
					// The bounds use a second conversion of the same string. The earliest date
					// only moves when a payment falls before it, and the latest only when one
					// falls after it. For example, 03/15/24 then 01/05/24: the first sets both
					// bounds to 15 March, and the second moves the earliest to 5 January.
					Calendar currentPaymentDateCal = ActivityUtil.convertStringToCalendar(eachPayment.getDate());
				    // All-zero fields mean no payment has been seen yet.
				    if(mMinyear == 0 && mMinMonth == 0 && mMinDayOfMonth == 0) {
				    	mMinyear = currentPaymentDateCal.get(Calendar.YEAR);
				    	mMinMonth = currentPaymentDateCal.get(Calendar.MONTH);
				    	mMinDayOfMonth = currentPaymentDateCal.get(Calendar.DAY_OF_MONTH);
				    }
				    else{
				    	Calendar prevDateCal = Calendar.getInstance();
				    	prevDateCal.set(mMinyear, mMinMonth, mMinDayOfMonth);
				    	if(currentPaymentDateCal.before(prevDateCal)){
				    		 mMinyear = currentPaymentDateCal.get(Calendar.YEAR);
						     mMinMonth = currentPaymentDateCal.get(Calendar.MONTH);
						     mMinDayOfMonth = currentPaymentDateCal.get(Calendar.DAY_OF_MONTH);
				    	 }
						else if (currentPaymentDateCal.after(prevDateCal)) {
							 mMinyear = prevDateCal.get(Calendar.YEAR);
							 mMinMonth = prevDateCal.get(Calendar.MONTH);
							 mMinDayOfMonth = prevDateCal.get(Calendar.DAY_OF_MONTH);
						}
				    }
				    
				    if(mMaxyear == 0 && mMaxMonth == 0 && mMaxDayOfMonth == 0) {
				    	mMaxyear = currentPaymentDateCal.get(Calendar.YEAR);
				    	mMaxMonth = currentPaymentDateCal.get(Calendar.MONTH);
				    	mMaxDayOfMonth = currentPaymentDateCal.get(Calendar.DAY_OF_MONTH);
				    }
				    else{
				    	Calendar prevDateCal = Calendar.getInstance();
				    	prevDateCal.set(mMaxyear, mMaxMonth, mMaxDayOfMonth);
				    	if(currentPaymentDateCal.after(prevDateCal)){
				    		 mMaxyear = currentPaymentDateCal.get(Calendar.YEAR);
						     mMaxMonth = currentPaymentDateCal.get(Calendar.MONTH);
						     mMaxDayOfMonth = currentPaymentDateCal.get(Calendar.DAY_OF_MONTH);
				    	 }
						else if (currentPaymentDateCal.before(prevDateCal)) {
							 mMaxyear = prevDateCal.get(Calendar.YEAR);
							 mMaxMonth = prevDateCal.get(Calendar.MONTH);
							 mMaxDayOfMonth = prevDateCal.get(Calendar.DAY_OF_MONTH);
						}
				    }
					// Several payments on one day share a key, so that day keeps a single icon
					// entry.
					IconInput iconInput = new IconInput();
					iconInput.setPaymentIcon(true);
					mMapDateAndIconInput.put(billingPayTransactionDate,iconInput);
				} catch (ParseException e) {
					LOGGER.e(e.getMessage() + "",e);
				}
			}
		}
		return mMapDateAndIconInput;
	}

	@Override
	public void onSelectedDayChange(ActivityCustomCalendarView view, int year, int month,
			int dayOfMonth) 
			{
		
		LOGGER.d( "onSelectedDayChange:: "
				+ "year::" + year + "::"
				+ "month::"+ month + "::"
				+"dayOfMonth::" + dayOfMonth );
		
		// The calendar view passes a 0-based month, matching Calendar.set.
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, dayOfMonth);
		FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
		ActivityHistorySelectedDateFragment activityHistorySelectedDateFragment = new ActivityHistorySelectedDateFragment();
		activityHistorySelectedDateFragment.setSelectedDate(calendar.getTime());
		activityHistorySelectedDateFragment.setScheduledPayments(mPayments);
		// Only the scheduled payments are handed over; the other activity sources are passed as
		// null.
		activityHistorySelectedDateFragment.setInprocesspopActivity(null);
		activityHistorySelectedDateFragment.setInProcessTransferHistory(null);
		activityHistorySelectedDateFragment.setInScheduledTransferHistory(null);
		activityHistorySelectedDateFragment.setRDCTransactionDetails(null);
		activityHistorySelectedDateFragment.setScheduledPopActivity(null);
		fragmentTransaction.add(R.id.billpay_history_fragments_container, activityHistorySelectedDateFragment);
		// Added over the calendar and put on the back stack, so Back removes the detail view.
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
		
		// The calendar and the spinner are hidden while the detail fragment shows.
		mCustomCalendarView.setVisibility(View.GONE);
		if(mScheduledSpinnerLayout!=null)
		{
			mScheduledSpinnerLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean shouldSelectDate(int day, int month, int year) 
	{
		// The month is 0-based, as in Calendar.MONTH. A stored selection wins. Without one, the
		// earliest payment date is selected, or today when no earliest date is set, since the
		// guard then leaves the calendar at the current time.
		boolean doNeedToSelectDate = false;
		// select the previously selected date, or the earliest payment date when none was selected
		if (mPrevSelectedDate != null) 
		{
			Calendar prevCalendar = Calendar.getInstance(Locale.US);
			prevCalendar.setTime(mPrevSelectedDate);
			if ((prevCalendar.get(Calendar.YEAR) == year)
					&& (prevCalendar.get(Calendar.MONTH) == month)
					&& (prevCalendar.get(Calendar.DAY_OF_MONTH) == day)) {
				doNeedToSelectDate = true;
				return doNeedToSelectDate;
			}
		} 
		else 
		{
			Calendar calendar = Calendar.getInstance(Locale.US);
			// The day check rejects the all-zero unset state, so an empty history selects today.
			if(mMinyear > 0 && mMinMonth >= 0 && mMinDayOfMonth > 0) {
				calendar.set(mMinyear, mMinMonth, mMinDayOfMonth);
			}
			if ((calendar.get(Calendar.YEAR) == year)
					&& (calendar.get(Calendar.MONTH) == month)
					&& (calendar.get(Calendar.DAY_OF_MONTH) == day)) 
			{
				doNeedToSelectDate = true;
				return doNeedToSelectDate;
			}
		}
		
		return doNeedToSelectDate;
	}

	@Override
	public void didSelectDate( int day, int month, int year) 
	{
		// Stores the pick so shouldSelectDate highlights it on later redraws, then opens the day's
		// detail through onSelectedDayChange.
		Calendar selectedCal = Calendar.getInstance(Locale.US);
		selectedCal.set(year, month, day);
		mPrevSelectedDate = selectedCal.getTime();
		onSelectedDayChange(mCustomCalendarView, year, month, day);
	}

	// Dates before the earliest payment date are disabled.
	@Override
	public boolean shouldEnableDate(int day, int month, int year) 
	{
		// Both calendars keep the current time of day and only their date is set, and the second
		// is created no earlier than the first. So the earliest payment day itself is not before
		// the bound and stays enabled. With no payments the bounds are all zero, which builds a
		// date far in the past, so every day is enabled.
		Calendar lastDateWithScheduleCal = Calendar.getInstance(Locale.US);
		lastDateWithScheduleCal.set(mMinyear, mMinMonth, mMinDayOfMonth);
		
		Calendar calendar = Calendar.getInstance(Locale.US);
		calendar.set(year, month, day);
		if(calendar.before(lastDateWithScheduleCal)) {				
			return false;
		}
		else {
			return true;
		}
	}

	
}
