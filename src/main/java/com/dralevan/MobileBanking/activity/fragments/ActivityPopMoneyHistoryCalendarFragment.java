/*
 * Shows Popmoney payment history on a month calendar, marks each payment date with an icon, and
 * opens a detail fragment for the day the user taps. The history list is handed in through
 * setPopHistoryList before the view is built. onCreateView then calls generateMapDateAndIconInput,
 * which fills the icon map and records the earliest and latest payment dates in the min and max
 * fields. Those fields set the navigable range, the first date shown and the enabled dates. The
 * calendar calls back into shouldSelectDate, shouldEnableDate and didSelectDate, and didSelectDate
 * hands off to onSelectedDayChange.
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
import com.dralevan.common.objects.pop.PopActivity;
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

/**
 * This class is for PopMoney History Calendar
 *
 */

public class ActivityPopMoneyHistoryCalendarFragment extends Fragment
	implements
		ActivityBaseCalendar,
		ActivityCustomCalendarView.OnDateChangeListener,
		ActivityCalendarDelegate {

	private static String LOG_TAG = "Activity-ActivityPopMoneyHistoryCalendarFragment";

	private static final AllyBankLogger LOGGER = AllyBankLogger
			.getLogger(LOG_TAG);

	/**
	 * Stores the icon input for each date with a Popmoney payment
	 */
	private Map<String, IconInput> mMapDateAndIconInput = null;
	/**
	 * Static, so the list given to setPopHistoryList is shared by every instance of this fragment
	 * and stays after the fragment is destroyed.
	 */
	private static List<PopActivity> mPopmoneyHistory = null;
	private FragmentManager mFragmentManager;
	/**
	 * Never changed here, so the calendar always receives 0 as its selected time.
	 */
	private long mCurrentSelectedMilliseconds = 0;
	private BaseActivity mBaseNavigationActivity = null;
	private ActivityCustomCalendarView mCustomCalendarView;
	/**
	 * Static as well; it is cleared in onCreateView and set by didSelectDate or
	 * setPrevSelectedDate, so the last tapped day is highlighted again on return.
	 */
	private static Date mPrevSelectedDate;

	/**
	 * Earliest payment date as Calendar fields, with a zero-based month; all three at 0 means no
	 * payment has been recorded yet.
	 */
	private int mMinyear = 0, mMinMonth = 0, mMinDayOfMonth = 0;
	
	/**
	 * Latest payment date, using the same zero-based month and the same all-zero value for nothing
	 * recorded.
	 */
	private int mMaxyear = 0, mMaxMonth = 0, mMaxDayOfMonth = 0;
	
	/**
	 * Looked up in the host activity rather than this layout, so it may be null and is checked
	 * before use.
	 */
	private LinearLayout mScheduledSpinnerLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mBaseNavigationActivity = (BaseActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Starts each new view with no remembered day, so shouldSelectDate falls back to the
		// earliest payment date or today.
		mPrevSelectedDate = null;
		mFragmentManager = mBaseNavigationActivity.getSupportFragmentManager();

		final View view = inflater.inflate(
			R.layout.popmoney_history_calendar, container, false);
		mCustomCalendarView = (ActivityCustomCalendarView) view.findViewById(
			R.id.popmoney_history_calendarView);
		mCustomCalendarView.hideCurrentDate();
		mCustomCalendarView.setOnDateChangeListener(this);
		mCustomCalendarView.clearMapDateAndIconInput();
		// Must run before the range checks below, because it fills the min and max fields they
		// read.
		mCustomCalendarView.setMapDateAndIconInput(generateMapDateAndIconInput());
		mCustomCalendarView.setCalendarFragmentDelegates(this);
		mCustomCalendarView.setHolidaysAndSelectedDate(
			new ArrayList<Date>(), mCurrentSelectedMilliseconds, 0,
			true);
		mCustomCalendarView.setShowWeekNumber(false);

		// Set Minimum and Maximum Dates
		if (mPopmoneyHistory != null && mPopmoneyHistory.size() > 0) {
			// Calculate Least date to display the calendar, if history is available.

			Calendar cal = Calendar.getInstance();
			// Uses day 1 so the whole month of the earliest payment can be browsed; for example,
			// 2024-03-15 gives a minimum of 2024-03-01.
			cal.set(mMinyear, mMinMonth, 1);			
			mCustomCalendarView.setMinDate(cal.getTimeInMillis());

			// Maximum date is set to the last day of its month
			cal = Calendar.getInstance();
			cal.set(mMaxyear, mMaxMonth, mMaxDayOfMonth);
			// Moves to the month's last day; for example, a latest payment on 2024-02-10 gives a
			// maximum of 2024-02-29.
			cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));												
			mCustomCalendarView.setMaxDate(cal.getTimeInMillis());
						
			Calendar selectedCal = Calendar.getInstance();
			selectedCal.set(mMinyear, mMinMonth, mMinDayOfMonth);
			// Opens the calendar on the earliest payment date rather than today.
			mCustomCalendarView.goToSpecificDate(selectedCal, false, true, true);
			
		} else {			
			// Display the calendar to allow 12 months to be navigated from the current month. i.e Go To 1 year ahead.
			Calendar cal = Calendar.getInstance();
			// With no history, the range starts on the 1st of the current month.
			cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1);			
			mCustomCalendarView.setMinDate(cal.getTimeInMillis());
							
			cal = Calendar.getInstance();
			cal.add(Calendar.YEAR, 1);			
			// Ends on the last day of the same month one year ahead; for example, from 2024-05-17
			// the range is 2024-05-01 to 2025-05-31.
			cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));						
			mCustomCalendarView.setMaxDate(cal.getTimeInMillis());
			
			Calendar today = Calendar.getInstance(Locale.US);
			mCustomCalendarView.goToSpecificDate(today, false, true, true);			
		}

		// Reports the page view each time the view is created, including after returning from the
		// back stack.
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(SiteCatalyst.VIEWNAMES.POPMONEY_HISTORY_CALENDER,
		        SiteCatalyst.SITESECTION.ACCOUNTS, SiteCatalyst.SUBCHANNEL.ACTIVITY);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);		
		// Runs after onCreateView, so mScheduledSpinnerLayout is still null during view creation.
		mScheduledSpinnerLayout = (LinearLayout)mBaseNavigationActivity.findViewById(R.id.popmoney_spinner_layout);
	}

	/**
	 * Set Pop History List
	 * 
	 * @param popHistoryList
	 *            is the List
	 */
	public void setPopHistoryList(List<PopActivity> popHistoryList) {
		mPopmoneyHistory = popHistoryList;
	}

	/**
	 * Sets the last selected date in Calendar
	 * 
	 * @param prevSelectedDate
	 */
	@Override
	public void setPrevSelectedDate(Date prevSelectedDate) {
		mPrevSelectedDate = prevSelectedDate;
		Calendar calendar = Calendar.getInstance(Locale.US);
		calendar.setTime(mPrevSelectedDate);
		// Needs mCustomCalendarView, so this must only be called after onCreateView has run.
		mCustomCalendarView.goTo(calendar, false, true, true);
	}

	/**
	 * Generates a map of the dates with Popmoney payments. Used for displaying
	 * icons in the calendar view
	 * 
	 * @return the map of date keys to icon inputs
	 */
	private Map<String, IconInput> generateMapDateAndIconInput() {
		LOGGER.d("generateMapDateAndIconInput() START");

		// Builds a new map on every call, so icons from an earlier list are not kept.
		mMapDateAndIconInput = new HashMap<String, IconInput>();
		if (mPopmoneyHistory != null) {
			for (Iterator<PopActivity> _iterator = mPopmoneyHistory.iterator(); 
					_iterator.hasNext(); ) {
				PopActivity eachPopActivity = (PopActivity) _iterator.next();
				// Two-digit years are resolved by SimpleDateFormat into the century window around
				// the time of parsing.
				SimpleDateFormat dateformat = new SimpleDateFormat("MM/dd/yy", Locale.US);
				final String mKeyDate;
				try {
					// An unparseable payment date throws ParseException, which skips this entry:
					// it gets no icon and does not move the min or max.
					Date inputStr = dateformat.parse(eachPopActivity.getPaymentDate());
					LOGGER.d("Popmoney History:: Popmoney date = " + inputStr.toString());

					Calendar cal = Calendar.getInstance(Locale.US);
					cal.setTime(inputStr);					
					// Building the Key for Map
					mKeyDate = Integer.toString(
							cal.get(Calendar.DAY_OF_MONTH))
							+ "-" + Integer.toString(cal.get(Calendar.MONTH))
							+ "-" + Integer.toString(cal.get(Calendar.YEAR));					
					LOGGER.d("Popmoney History:: Popmoney date key = " + mKeyDate);					

					// Get Least and Maximum Date from MBL response so as to display the calendar between least and Maximum dates covered in the response.
					Calendar payDate = ActivityUtil.convertStringToCalendar(eachPopActivity.getPaymentDate());
					// All zeros means this is the first parsed payment, so it becomes the minimum
					// as is.
					if (mMinyear == 0 && mMinMonth == 0 && mMinDayOfMonth == 0) {						
						mMinyear = payDate.get(Calendar.YEAR);
						mMinMonth = payDate.get(Calendar.MONTH);
						mMinDayOfMonth = payDate.get(Calendar.DAY_OF_MONTH);
					} else {
						Calendar cal1 = Calendar.getInstance();
						cal1.set(mMinyear, mMinMonth, mMinDayOfMonth);
						// Takes the earlier of this payment and the stored minimum; otherwise the
						// stored values are written back unchanged.
						if (payDate.before(cal1)) {							
							mMinyear = payDate.get(Calendar.YEAR);
							mMinMonth = payDate.get(Calendar.MONTH);
							mMinDayOfMonth = payDate.get(Calendar.DAY_OF_MONTH);
						} else if (payDate.after(cal1)) {
							mMinyear = cal1.get(Calendar.YEAR);
							mMinMonth = cal1.get(Calendar.MONTH);
							mMinDayOfMonth = cal1.get(Calendar.DAY_OF_MONTH);
						}
					}
					
					// The maximum is tracked the same way, taking the later of this payment and
					// the stored maximum.
					if (mMaxyear == 0 && mMaxMonth == 0 && mMaxDayOfMonth == 0) {						
						mMaxyear = payDate.get(Calendar.YEAR);
						mMaxMonth = payDate.get(Calendar.MONTH);
						mMaxDayOfMonth = payDate.get(Calendar.DAY_OF_MONTH);
					} else {
						Calendar cal2 = Calendar.getInstance();
						cal2.set(mMaxyear, mMaxMonth, mMaxDayOfMonth);
						if (payDate.after(cal2)) {							
							mMaxyear = payDate.get(Calendar.YEAR);
							mMaxMonth = payDate.get(Calendar.MONTH);
							mMaxDayOfMonth = payDate.get(Calendar.DAY_OF_MONTH);
						} else if (payDate.before(cal2)) {
							mMaxyear = cal2.get(Calendar.YEAR);
							mMaxMonth = cal2.get(Calendar.MONTH);
							mMaxDayOfMonth = cal2.get(Calendar.DAY_OF_MONTH);
						}
					}
					
					IconInput icInput = new IconInput();
					icInput.setPopIcon(true);
					mMapDateAndIconInput.put(mKeyDate, icInput);
				} catch (ParseException e) {
					LOGGER.e("" + e.getMessage(), e);
				}
			}
		}
		return mMapDateAndIconInput;
	}

	/**
	 * When a day is selected
	 * 
	 * @param view
	 *            the calendar view
	 * @param year
	 *            of date selected
	 * @param month
	 *            of date selected
	 * @param dayOfMonth
	 *            of date selected
	 */
	@Override
	public void onSelectedDayChange(ActivityCustomCalendarView view, int year,
			int month, int dayOfMonth) {
		LOGGER.d("onSelectedDayChange:: year::" + year + "::month::" + month
				+ "::dayOfMonth::" + dayOfMonth);		
		Calendar selectedDate = Calendar.getInstance();
		selectedDate.set(year, month, dayOfMonth);
		// Adding the selected date fragment on top of the calendar
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ActivityHistorySelectedDateFragment fragment = new ActivityHistorySelectedDateFragment();
		fragment.setSelectedDate(selectedDate.getTime());
		// Only the Popmoney list is passed; every other transaction category is set to null for
		// the detail view.
		fragment.setScheduledPayments(null);
		fragment.setInprocesspopActivity(null);
		fragment.setInProcessTransferHistory(null);
		fragment.setInScheduledTransferHistory(null);
		fragment.setRDCTransactionDetails(null);
		fragment.setScheduledPopActivity(mPopmoneyHistory);

		// The fragment is added over the calendar rather than replacing it, and the back stack
		// entry lets Back remove it.
		ft.add(R.id.popmoney_history_fragments_container, fragment);
		ft.addToBackStack(null);
		ft.commit();	
		// Hides the calendar and the spinner so only the detail fragment shows; the visibility is
		// not restored anywhere here.
		mCustomCalendarView.setVisibility(View.GONE);
		if (mScheduledSpinnerLayout != null) {
			mScheduledSpinnerLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean shouldSelectDate(int dayOfMonth, int month, int year) {
		Calendar cal = Calendar.getInstance(Locale.US);
		// A remembered day takes priority; only that exact year, month and day is highlighted.
		if (mPrevSelectedDate != null) {
			cal.setTime(mPrevSelectedDate);			
			if (cal.get(Calendar.YEAR) == year
					&& cal.get(Calendar.MONTH) == month
					&& cal.get(Calendar.DAY_OF_MONTH) == dayOfMonth) {
				return true;
			}
		} else {
			cal = Calendar.getInstance(Locale.US);
			// The month is zero-based, so January is 0 and still counts as a recorded minimum.
			if (mMinyear > 0 && mMinMonth >= 0 && mMinDayOfMonth > 0) {
				cal.set(mMinyear, mMinMonth, mMinDayOfMonth);			
			}
			if(cal.get(Calendar.YEAR) == year
					&& cal.get(Calendar.MONTH) == month
					&& cal.get(Calendar.DAY_OF_MONTH) == dayOfMonth) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void didSelectDate(int dayOfMonth, int month, int year) {
		Calendar calendar = Calendar.getInstance(Locale.US);
		calendar.set(year, month, dayOfMonth);
		// Records the tapped day before opening the detail view, so the same day is highlighted
		// when the user comes back.
		mPrevSelectedDate = calendar.getTime();
		onSelectedDayChange(mCustomCalendarView, year, month, dayOfMonth);
	}
	
	@Override
	public boolean shouldEnableDate(int dayOfMonth, int month, int year) {
		Calendar leastDateWithScheduleCal = Calendar.getInstance(Locale.US);		
		// With no history the fields are all 0, which resolves to a date far in the past, so every
		// date is enabled.
		leastDateWithScheduleCal.set(mMinyear, mMinMonth, mMinDayOfMonth);

		Calendar shouldEnableDtCal = Calendar.getInstance(Locale.US);
		shouldEnableDtCal.set(year, month, dayOfMonth);
		
		// Only dates before the earliest payment are disabled; later dates stay enabled even after
		// the last payment.
		if (shouldEnableDtCal.before(leastDateWithScheduleCal)) {
			return false;
		} else {
			return true;
		}		
	}

}
