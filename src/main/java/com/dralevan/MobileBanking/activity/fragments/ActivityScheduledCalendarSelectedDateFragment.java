/*
 * Shows a month calendar of scheduled and in-process activity, marks each day that has items with
 * icons, and lists the chosen day's items in a child fragment below it. initOrRefreshCalendar
 * copies six lists from the helper, builds a day-keyed icon map, bounds the calendar and shows the
 * list for the selected day. The calendar calls back through the delegate and date-change methods,
 * and each selection is kept in a static field that every instance shares, as is the helper.
 * refreshListData asks the helper to reload, and onResponseScheduled then either shows an error or
 * redraws the calendar.
 */
package com.dralevan.MobileBanking.activity.fragments;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.activity.services.ActivityHelper;
import com.dralevan.MobileBanking.activity.services.ActivityServiceListener;
import com.dralevan.MobileBanking.activity.utilities.ActivityCalendarDelegate;
import com.dralevan.MobileBanking.activity.utilities.ActivityCustomCalendarView;
import com.dralevan.MobileBanking.activity.utilities.ActivityUtil;
import com.dralevan.MobileBanking.common.IconInput;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.utilities.DateUtilities;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.BaseTransfer;
import com.dralevan.common.objects.RDCTransactionDetail;
import com.dralevan.common.objects.ScheduledPayment;
import com.dralevan.common.objects.pop.PopActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as its own calendar delegate, date-change listener and service listener, so every callback
 * from the calendar view and the helper lands in this one object. onAttach must run with the
 * expected host activity and the view must exist before initOrRefreshCalendar runs.
 */
public class ActivityScheduledCalendarSelectedDateFragment extends Fragment implements
		ActivityCalendarDelegate, ActivityCustomCalendarView.OnDateChangeListener, ActivityServiceListener {

	/**
	 * Two-digit years are read by SimpleDateFormat relative to a window around the time the
	 * formatter is created, so "03/05/24" becomes 5 March of the current century.
	 */
	private static final String DATE_FORMAT = "MM/dd/yy";
	private AllyBankUserActivity mParentActivity;
	private ActivityCustomCalendarView mCustomCalendarView;
	/**
	 * Static, so a helper set through any instance is seen by every instance and outlives a single
	 * fragment.
	 */
	private static ActivityHelper mActivityHelper = null;
	private TextView mListDataHeader;
	/**
	 * Static as well: the day picked in one instance is the day the next instance opens on, and it
	 * is null until setSelectedDate or didSelectDate stores one.
	 */
	private static Date mPrevSelectedDate;
	private static String LOG_TAG = "Activity-ActivityScheduledCalendarSelectedDateFragment";
	private static final AllyBankLogger LOGGER = AllyBankLogger
			.getLogger(LOG_TAG);

	/**
	 * Day, month and year of the earliest activity seen so far. All three being zero means nothing
	 * has been seen yet; a real day of month is at least 1, so a real date never matches that
	 * state. Nothing resets them, so across refreshes the minimum can only move earlier.
	 */
	private int mMinSelectedDate = 0;
	private int mMinSelectedMonth = 0;
	private int mMinselectedYear = 0;
	private List<BaseTransfer> mInProcessTransferHistory = null;
	private List<BaseTransfer> mInScheduledTransferHistory = null;
	private List<RDCTransactionDetail> mRDCTransactionDetails = null;
	private List<ScheduledPayment> mScheduledPayments = null;
	private List<PopActivity> mscheduledPopActivity = null;
	private List<PopActivity> mInprocesspopActivity = null;
	/**
	 * Stays 0 until a stored selected date is copied in, and is then handed to the calendar as the
	 * selected day.
	 */
	private long mCurrentSelectedMilliseconds = 0;

	public List<PopActivity> getMscheduledPopActivity() {
		return mscheduledPopActivity;
	}

	public void setScheduledPopActivity(List<PopActivity> scheduledPopActivity) {
		this.mscheduledPopActivity = scheduledPopActivity;
	}

	public List<PopActivity> getInprocesspopActivity() {
		return mInprocesspopActivity;
	}

	public void setInprocesspopActivity(List<PopActivity> inprocesspopActivity) {
		this.mInprocesspopActivity = inprocesspopActivity;
	}

	public List<BaseTransfer> getInProcessTransferHistory() {
		return mInProcessTransferHistory;
	}

	public void setInProcessTransferHistory(
			List<BaseTransfer> inProcessTransferHistory) {
		this.mInProcessTransferHistory = inProcessTransferHistory;
	}

	public List<BaseTransfer> getInScheduledTransferHistory() {
		return mInScheduledTransferHistory;
	}

	public void setInScheduledTransferHistory(
			List<BaseTransfer> inScheduledTransferHistory) {
		this.mInScheduledTransferHistory = inScheduledTransferHistory;
	}

	public List<RDCTransactionDetail> getRDCTransactionDetails() {
		return mRDCTransactionDetails;
	}

	public void setRDCTransactionDetails(
			List<RDCTransactionDetail> rDCTransactionDetails) {
		this.mRDCTransactionDetails = rDCTransactionDetails;
	}

	public List<ScheduledPayment> getScheduledPayments() {
		return mScheduledPayments;
	}

	public void setScheduledPayments(List<ScheduledPayment> scheduledPayments) {
		this.mScheduledPayments = scheduledPayments;
	}

	/**
	 * Keeps the earliest date seen. With a minimum of 10 March and a new date of 5 March, prevCal
	 * is after the new date, so the minimum becomes 5 March; with a new date of 20 March, the old
	 * minimum stays.
	 */
	private void updateMinDate(Calendar calendar) {
		// First call: take the date as it is, since there is nothing yet to compare with.
		if (mMinSelectedDate == 0 && mMinSelectedMonth == 0
				&& mMinselectedYear == 0) {
			mMinSelectedDate = calendar.get(Calendar.DATE);
			mMinSelectedMonth = calendar.get(Calendar.MONTH);
			mMinselectedYear = calendar.get(Calendar.YEAR);
		} else {
			// prevCal keeps the current time of day while a parsed date is at midnight. So for the
			// same day prevCal counts as after, and the same day, month and year are written back,
			// which changes nothing.
			Calendar prevCal = Calendar.getInstance(Locale.US);
			prevCal.set(mMinselectedYear, mMinSelectedMonth, mMinSelectedDate);

			if (prevCal.before(calendar)) {
				mMinSelectedDate = prevCal.get(Calendar.DATE);
				mMinSelectedMonth = prevCal.get(Calendar.MONTH);
				mMinselectedYear = prevCal.get(Calendar.YEAR);
			} else if (prevCal.after(calendar)) {
				mMinSelectedDate = calendar.get(Calendar.DATE);
				mMinSelectedMonth = calendar.get(Calendar.MONTH);
				mMinselectedYear = calendar.get(Calendar.YEAR);
			}
		}
	}

	/**
	 * Builds the icon map keyed by day, month and year joined by dashes. Calendar months
	 * count from zero, so 5 March 2024 gives "5-2-2024". Every parsed date also
	 * pushes the earliest-date tracker through updateMinDate. A date that fails to parse is logged
	 * and skipped, and the rest of the list still counts.
	 */
	private Map<String, IconInput> generateMapDateAndIconInput() {
		LOGGER.d("generateMapDateAndIconInput() START");
		Map<String, IconInput> mapDateAndIconInput = new HashMap<String, IconInput>();
		if (mInScheduledTransferHistory != null) {
			for (BaseTransfer eachBaseTransfer : mInScheduledTransferHistory) {
				SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT,
						Locale.US);
				try {
					// parse reads from the start of the string, and by default it is lenient, so
					// an out-of-range field such as month 13 rolls into the next year rather than
					// failing.
					Date transferDate = sdf.parse(eachBaseTransfer.getDate());
					LOGGER.d("Transfer date = " + transferDate.toString());
					Calendar cal = Calendar.getInstance(Locale.US);
					cal.setTime(transferDate);
					String dateKey = Integer.toString(cal
							.get(Calendar.DAY_OF_MONTH))
							+ "-" + Integer.toString(cal.get(Calendar.MONTH))
							+ "-" + Integer.toString(cal.get(Calendar.YEAR));
					LOGGER.d("Transfer date key = " + dateKey);
					updateMinDate(cal);
					IconInput iconInput = new IconInput();
					iconInput.setTransferIcon(true);
					// Transfers are added first and set only the transfer flag, so replacing an
					// existing entry here drops no other icon.
					mapDateAndIconInput.put(dateKey, iconInput);
				} catch (ParseException e) {
					LOGGER.e("" + e.getMessage(), e);
				}
			}
		}

		// Done the same way as scheduled transfers; a day that appears in both lists ends up with
		// one entry carrying the transfer flag.
		if (mInProcessTransferHistory != null) {
			for (BaseTransfer eachBaseTransfer : mInProcessTransferHistory) {
				SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT,
						Locale.US);
				try {
					Date transferDate = sdf.parse(eachBaseTransfer.getDate());
					LOGGER.d("Transfer date = " + transferDate.toString());
					Calendar cal = Calendar.getInstance(Locale.US);
					cal.setTime(transferDate);
					String dateKey = Integer.toString(cal
							.get(Calendar.DAY_OF_MONTH))
							+ "-" + Integer.toString(cal.get(Calendar.MONTH))
							+ "-" + Integer.toString(cal.get(Calendar.YEAR));
					LOGGER.d("Transfer date key = " + dateKey);
					updateMinDate(cal);
					IconInput iconInput = new IconInput();
					iconInput.setTransferIcon(true);
					mapDateAndIconInput.put(dateKey, iconInput);
				} catch (ParseException e) {
					LOGGER.e("" + e.getMessage(), e);
				}
			}
		}

		if (mRDCTransactionDetails != null) {
			for (RDCTransactionDetail eachRdcTransactionDetail : mRDCTransactionDetails) {
				SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT,
						Locale.US);
				try {
					Date rdcDate = sdf.parse(eachRdcTransactionDetail.getDate());
					LOGGER.d("Rdc date = " + rdcDate.toString());
					Calendar cal = Calendar.getInstance(Locale.US);
					cal.setTime(rdcDate);
					String dateKey = Integer.toString(cal
							.get(Calendar.DAY_OF_MONTH))
							+ "-" + Integer.toString(cal.get(Calendar.MONTH))
							+ "-" + Integer.toString(cal.get(Calendar.YEAR));
					LOGGER.d("Rdc date key = " + dateKey);
					updateMinDate(cal);
					// From here on, an existing entry is reused so that one day can carry several
					// flags. A transfer and a deposit on the same day give a single IconInput with
					// both the transfer and the RDC flag set.
					IconInput objectInMap = mapDateAndIconInput.get(dateKey);

					IconInput iconInput = null;
					if (objectInMap != null) {
						iconInput = (IconInput) objectInMap;
					} else {
						iconInput = new IconInput();
					}
					iconInput.setRdcIcon(true);
					mapDateAndIconInput.put(dateKey, iconInput);
				} catch (ParseException e) {
					LOGGER.e("" + e.getMessage(), e);
				}
			}
		}

		if (mScheduledPayments != null) {
			for (ScheduledPayment eachScheduledPayment : mScheduledPayments) {
				SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT,
						Locale.US);
				try {
					Date scheduleDate = sdf.parse(eachScheduledPayment
							.getDate());
					LOGGER.d("Payment date = " + scheduleDate.toString());
					Calendar cal = Calendar.getInstance(Locale.US);
					cal.setTime(scheduleDate);
					String dateKey = Integer.toString(cal
							.get(Calendar.DAY_OF_MONTH))
							+ "-" + Integer.toString(cal.get(Calendar.MONTH))
							+ "-" + Integer.toString(cal.get(Calendar.YEAR));
					LOGGER.d("Payment date key = " + dateKey);
					updateMinDate(cal);
					// Same merge as above: a payment on a day that already has a transfer or
					// deposit adds the payment flag to that entry.
					IconInput objectInMap = mapDateAndIconInput.get(dateKey);
					IconInput iconInput = null;
					if (objectInMap != null) {
						iconInput = (IconInput) objectInMap;
					} else {
						iconInput = new IconInput();
					}
					iconInput.setPaymentIcon(true);
					mapDateAndIconInput.put(dateKey, iconInput);
				} catch (ParseException e) {
					LOGGER.e("" + e.getMessage(), e);
				}
			}
		}

		/* Add mInprocesspopActivity */
		if (mInprocesspopActivity != null) {
			// Uses getPaymentDate rather than getDate, and sets the same pop flag that the
			// scheduled pop list below sets.
			for (PopActivity popActivity : mInprocesspopActivity) {
				SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT,
						Locale.US);
				try {
					Date paymentDate = sdf.parse(popActivity.getPaymentDate());
					LOGGER.d("Payment date = " + paymentDate.toString());
					Calendar cal = Calendar.getInstance(Locale.US);
					cal.setTime(paymentDate);
					String dateKey = Integer.toString(cal
							.get(Calendar.DAY_OF_MONTH))
							+ "-" + Integer.toString(cal.get(Calendar.MONTH))
							+ "-" + Integer.toString(cal.get(Calendar.YEAR));
					LOGGER.d("PopActivity date key = " + dateKey);
					updateMinDate(cal);
					IconInput objectInMap = mapDateAndIconInput.get(dateKey);

					IconInput iconInput = null;
					if (objectInMap != null) {
						iconInput = (IconInput) objectInMap;
					} else {
						iconInput = new IconInput();
					}
					iconInput.setPopIcon(true);
					mapDateAndIconInput.put(dateKey, iconInput);
				} catch (ParseException e) {
					LOGGER.e("" + e.getMessage(), e);
				}
			}
		}

		/* Add mscheduledPopActivity */
		if (mscheduledPopActivity != null) {
			// Uses the same key and flag as the in-process pop loop, so on the calendar a day's
			// pop icon does not tell the two lists apart.
			for (PopActivity popActivity : mscheduledPopActivity) {
				SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT,
						Locale.US);
				try {
					Date paymentDate = sdf.parse(popActivity.getPaymentDate());
					LOGGER.d("Payment date = " + paymentDate.toString());
					Calendar cal = Calendar.getInstance(Locale.US);
					cal.setTime(paymentDate);
					String dateKey = Integer.toString(cal
							.get(Calendar.DAY_OF_MONTH))
							+ "-" + Integer.toString(cal.get(Calendar.MONTH))
							+ "-" + Integer.toString(cal.get(Calendar.YEAR));
					LOGGER.d("PopActivity date key = " + dateKey);
					updateMinDate(cal);
					IconInput objectInMap = mapDateAndIconInput.get(dateKey);

					IconInput iconInput = null;
					if (objectInMap != null) {
						iconInput = (IconInput) objectInMap;
					} else {
						iconInput = new IconInput();
					}
					iconInput.setPopIcon(true);
					mapDateAndIconInput.put(dateKey, iconInput);
				} catch (ParseException e) {
					LOGGER.e("" + e.getMessage(), e);
				}
			}
		}
		LOGGER.d("generateMapDateAndIconInput() END");
		return mapDateAndIconInput;
	}

	/**
	 * Writes the static field, so it also changes the helper for any other live instance. Set it
	 * before the view is created so that onCreateView loads data.
	 */
	public void setActivityHelper(ActivityHelper mActivityService) {
		mActivityHelper = mActivityService;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host activity of another type throws ClassCastException here. mParentActivity is later
		// used for the progress and error dialogs.
		mParentActivity = (AllyBankUserActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Both views must be found before initOrRefreshCalendar, which uses them straight away.
		View view = inflater.inflate(R.layout.activity_layout_selected_date,
				container, false);
		mCustomCalendarView = (ActivityCustomCalendarView) view
				.findViewById(R.id.selected_date_fragment_calendarView);
		mListDataHeader = (TextView) view
				.findViewById(R.id.list_header_title);
		initOrRefreshCalendar();
		return view;
	}


	/**
	 * Runs from onCreateView and again after a successful scheduled response. Without a helper,
	 * the lists are whatever the setters last supplied, and no day list is shown.
	 */
	public void initOrRefreshCalendar() {
		if (mActivityHelper != null) {
			setInScheduledTransferHistory(mActivityHelper
					.getScheduledTransferHistory());
			setInProcessTransferHistory(mActivityHelper
					.getInProcessTransferHistory());
			setRDCTransactionDetails(mActivityHelper.getRdcHistory());
			setScheduledPayments(mActivityHelper.getPaymentScheduled());
			setScheduledPopActivity(mActivityHelper.getPopScheduled());
			setInprocesspopActivity(mActivityHelper.getPopInProcess());
		}

		// Without a stored date, the selected milliseconds keep their last value, which starts at
		// 0.
		if (mPrevSelectedDate != null) {
			mCurrentSelectedMilliseconds = mPrevSelectedDate.getTime();
		}
		mCustomCalendarView.hideDisplayedMonth();
		mCustomCalendarView.setOnDateChangeListener(this);
		// Cleared first so that icons from an earlier refresh do not stay on days that no longer
		// have activity.
		mCustomCalendarView.clearMapDateAndIconInput();
		mCustomCalendarView.setMapDateAndIconInput(generateMapDateAndIconInput());
		// Assigning this fragment as the calendar delegate
		mCustomCalendarView.setCalendarFragmentDelegates(this);

		/**
		 * Setting the first day of month as minimum date for showing schedule
		 * list to cover all icon
		 */
		Calendar minDatecalendar = Calendar.getInstance(Locale.US);
		// Example: if the earliest activity is 17 February, the calendar starts at 1 February. If
		// no activity was ever seen, the year is 0 and the calendar starts at the first of the
		// current month.
		if ((mMinselectedYear > 0) && mMinSelectedMonth >= 0) {
			minDatecalendar.set(mMinselectedYear, mMinSelectedMonth, 1);
		} else {
			minDatecalendar.set(Calendar.DAY_OF_MONTH, 1);
		}
		mCustomCalendarView.setMinDate(minDatecalendar.getTimeInMillis());
		// An empty list is passed, so no day is marked as a holiday.
		mCustomCalendarView.setHolidaysAndSelectedDate(new ArrayList<Date>(),
				mCurrentSelectedMilliseconds, 0L, true);
		mCustomCalendarView.setShowWeekNumber(false);

		Date date = new Date();
		// Formatting and parsing again keeps only the fields the resource date format holds. If no
		// date is stored, the current time is used.
		SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.dateFormat), Locale.US);
		try {
			if (null != mPrevSelectedDate)
				date = sdf.parse(sdf.format(mPrevSelectedDate));
		} catch (ParseException e) {
			LOGGER.e("Error while parsing current date:: " + e.getMessage());
		}
		mCustomCalendarView.setDate(date.getTime());

        Calendar prevCal = null;
		// Only a stored date moves the calendar. Otherwise it stays on the date set just above,
		// and prevCal is taken from that date so the list shows that day.
		if (null != mPrevSelectedDate){
			prevCal = Calendar.getInstance();
			prevCal.setTime(mPrevSelectedDate);
			mCustomCalendarView.goToSpecificDate(prevCal, false, true, true);
		} else {
			prevCal = Calendar.getInstance();
			prevCal.setTime(date);
		}

		// Upper bound is the last day of the same month one year ahead: with today on 10 June, the
		// last selectable day is 30 June of next year.
		Calendar maxDatecalendar = Calendar.getInstance(Locale.US);
		maxDatecalendar.add(Calendar.YEAR, 1);
		maxDatecalendar.set(maxDatecalendar.get(Calendar.YEAR),
				maxDatecalendar.get(Calendar.MONTH),
				maxDatecalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		mCustomCalendarView.setMaxDate(maxDatecalendar.getTimeInMillis());

		int year = prevCal.get(Calendar.YEAR);
		int month = prevCal.get(Calendar.MONTH);
		int dayOfMonth = prevCal.get(Calendar.DATE);

		// With a helper, the header is hidden. Without one, it shows the stored date as month and
		// year.
		if (mActivityHelper != null) {
			mListDataHeader.setVisibility(View.GONE);// no need to set data
		} else {
			mListDataHeader.setText(DateUtilities.formatDate(mPrevSelectedDate,
					"MMMM, yyyy"));
		}

		LOGGER.d("ActivityScheduledCalendarSelectedDateFragment:: dayOfMonth::"+ dayOfMonth+ "::month"+ month+ "::year"+ year);
		// Fills the day list for the date the calendar now shows, so the list and the highlighted
		// day agree after each refresh.
		updateActivityScheduledCalendarSelectedDateFrgament(year, month,
				dayOfMonth);

	}

	@Override
	public void onResume() {
		((BaseActivity) getActivity()).mDrawerToggle
				.setDrawerIndicatorEnabled(false);
		// Assumes the fragment's container sits in a RelativeLayout; any other parent layout
		// throws ClassCastException on this cast. The top margin is then set to 0.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((ViewGroup) getView()
				.getParent()).getLayoutParams();
		params.topMargin = 0;
		((ViewGroup) getView().getParent()).setLayoutParams(params);
		super.onResume();
	}

	/**
	 * Writes the shared static, so it sets the day that any instance opens on at its next refresh.
	 */
	public void setSelectedDate(Date mPrevSelectedDate) {
		ActivityScheduledCalendarSelectedDateFragment.mPrevSelectedDate = mPrevSelectedDate;
	}

	public Date getSelectedDate() {
		return mPrevSelectedDate;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	private void updateActivityScheduledCalendarSelectedDateFrgament(
			int year, int month, int dayOfMonth) {
		LOGGER.d("ActivityScheduledFragment updateActivityScheduledCalendarSelectedDateFrgament called ");

		// Uses the default-locale calendar with the current time of day; only the day, month and
		// year are set.
		Calendar cal = Calendar.getInstance();
		cal.set(year, month, dayOfMonth);
		if (mActivityHelper != null) {

			// Each list is widened to List<Object> so that one filter works for every type. The
			// filtered results are cast back to their own types below.
			List<Object> mInProcessListTemp = ActivityUtil
					.convertBaseTransfersToObjects(mInProcessTransferHistory);
			List<Object> mInScheduledListTemp = ActivityUtil
					.convertBaseTransfersToObjects(mInScheduledTransferHistory);
			List<Object> rdcTransactionDetail = ActivityUtil
					.convertRDCTransactionDetailsToObjects(mRDCTransactionDetails);
			List<Object> paymentScheduled = ActivityUtil
					.convertScheduledPaymentsToObjects(mScheduledPayments);
			List<Object> scheduledPopActivity = ActivityUtil
					.convertPopActivitiesToObjects(mscheduledPopActivity);
			List<Object> inprocessPopActivity = ActivityUtil
					.convertPopActivitiesToObjects(mInprocesspopActivity);

			// Raw casts: the filter's elements are trusted to be of the same type that went in.
			@SuppressWarnings("unchecked")
			List<BaseTransfer> inprocessListTransferHistoryTemp = (List) ActivityUtil
					.filterActivityListByDate(mInProcessListTemp, cal);

			@SuppressWarnings("unchecked")
			List<BaseTransfer> mInScheduledTransferHistoryTemp = (List) ActivityUtil
					.filterActivityListByDate(mInScheduledListTemp, cal);

			@SuppressWarnings("unchecked")
			List<RDCTransactionDetail> mRDCTransactionDetailTemp = (List) ActivityUtil
					.filterActivityListByDate(rdcTransactionDetail, cal);

			@SuppressWarnings("unchecked")
			List<ScheduledPayment> mScheduledPaymentTempList = (List) ActivityUtil
					.filterActivityListByDate(paymentScheduled, cal);

			@SuppressWarnings("unchecked")
			List<PopActivity> mscheduledPopActivityTemp = (List) ActivityUtil
					.filterActivityListByDate(scheduledPopActivity, cal);

			@SuppressWarnings("unchecked")
			List<PopActivity> mInprocessPopActivityTemp = (List) ActivityUtil
					.filterActivityListByDate(inprocessPopActivity, cal);

			// A new list fragment is built for each date change and replaces the one in the
			// container, so the child holds only the chosen day's items.
			ActivityScheduledCalendarSelectedDateFragmentList prevTransactionLogfragment = new ActivityScheduledCalendarSelectedDateFragmentList();

			FragmentTransaction transaction = getChildFragmentManager()
					.beginTransaction();

			prevTransactionLogfragment
					.setInProcessTransferHistory(inprocessListTransferHistoryTemp);
			prevTransactionLogfragment
					.setInScheduledTransferHistory(mInScheduledTransferHistoryTemp);
			prevTransactionLogfragment
					.setRDCTransactionDetails(mRDCTransactionDetailTemp);
			prevTransactionLogfragment
					.setScheduledPayments(mScheduledPaymentTempList);
			prevTransactionLogfragment
					.setScheduledPopActivity(mscheduledPopActivityTemp);
			prevTransactionLogfragment
					.setInprocesspopActivity(mInprocessPopActivityTemp);
			transaction.replace(R.id.schedule_list_fragment_container,
					prevTransactionLogfragment);
			// commitAllowingStateLoss does not throw if the host has already saved its state. In
			// that case the change may be lost when the host is restored.
			transaction.commitAllowingStateLoss();
		}
	}

	@Override
	public void onSelectedDayChange(ActivityCustomCalendarView view,
			int year, int month, int dayOfMonth) {
		LOGGER.d("onSelectedDayChange:: dayOfMonth::"+ dayOfMonth+ "::month"+ month+ "::year"+ year);
		updateActivityScheduledCalendarSelectedDateFrgament(year, month,
				dayOfMonth);
	}

	@Override
	public boolean shouldSelectDate(int dayOfMonth, int month, int year) {
		// Compares against the stored selected date, so one must be set before the calendar asks.
		Calendar prevCal = Calendar.getInstance(Locale.US);
		prevCal.setTime(mPrevSelectedDate);

		LOGGER.d("shouldSelectDate:: year:: "+ year+ " month:: "+ month+ " date:: "+ dayOfMonth);
		LOGGER.d("shouldSelectDate:: calendar year:: "+ prevCal.get(Calendar.YEAR) + " calendar month:: "
						+ prevCal.get(Calendar.MONTH) + " calendar date:: "+ prevCal.get(Calendar.DATE));

		// Only year, month and day are compared; the time of day on both sides is ignored.
		boolean shouldSelect = (prevCal.get(Calendar.YEAR) == year
				&& prevCal.get(Calendar.MONTH) == month && prevCal
				.get(Calendar.DATE) == dayOfMonth);

		return shouldSelect;
	}

	@Override
	public void didSelectDate(int dayOfMonth, int month, int year) {
		// Stored in the static field so that a rebuild, or another instance, reopens on this day.
		// Then the day list is refreshed through the same path as a date change.
		Calendar cal = Calendar.getInstance(Locale.US);
		cal.set(year, month, dayOfMonth);
		mPrevSelectedDate = cal.getTime();
		onSelectedDayChange(mCustomCalendarView, year, month, dayOfMonth);
	}

	@Override
	public boolean shouldEnableDate(int dayOfMonth, int month, int year) {
		// Same zero-time trick as updateMinDate: both calendars keep the current time of day, so a
		// day equal to the minimum is not before it and stays enabled.
		Calendar prevCal = Calendar.getInstance(Locale.US);
		prevCal.set(mMinselectedYear, mMinSelectedMonth, mMinSelectedDate);

		Calendar currrentCal = Calendar.getInstance(Locale.US);
		currrentCal.set(year, month, dayOfMonth);
		// Example: with a minimum of 5 March, 4 March is disabled and 5 March is enabled. With no
		// minimum, prevCal lands on a date long past, so every day is enabled.
		return !currrentCal.before(prevCal);
	}

	public void refreshListData(String operationID, int requestID) {
		// Each case registers this fragment as the listener before loading, so the helper's
		// replies come back here. Request IDs other than the three handled do nothing, and so does
		// any request when there is no helper.
		switch (requestID) {

		case 15:
			if(mActivityHelper != null){
				mActivityHelper.setActivityServiceListener(this);
				mActivityHelper.loadPopActivity();
			}
			// falls through to also reload transfers

		case 7:
			if(mActivityHelper != null){
				mActivityHelper.setActivityServiceListener(this);
				mActivityHelper.loadTransferActivity();
			}
			break;

		case 8:
			if(mActivityHelper != null){
				mActivityHelper.setActivityServiceListener(this);
				mActivityHelper.loadBillPayActivity();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Does nothing; this fragment refreshes only through the combined scheduled response.
	 */
	@Override
	public void onResponseTransferHistory(APIResponse response) {

	}

	@Override
	public void onResponseRdcHistory(APIResponse response) {

	}

	@Override
	public void onResponsePaymentsHistory(APIResponse response) {

	}

	@Override
	public void onResponsePopHistory(APIResponse response) {
		
	}

	/**
	 * The first response that carries an error is kept, checked in the order transfer, RDC,
	 * payment, pop. The error dialog branch runs when an error was found or when all the typed
	 * responses are null, and the pop response counts as null when there is no helper. Otherwise
	 * the calendar is redrawn from the helper's data. Both branches dismiss the progress dialog.
	 */
	@Override
	public void onResponseScheduled(
			APIResponse apiResponseForTransferScheduled,
			APIResponse apiResponseForRdcScheduled,
			APIResponse apiResponseForPaymentScheduled, APIResponse apiResponseForPopScheduled) {
		
		APIResponse responseWithError = null;

		if (null != apiResponseForTransferScheduled
				&& null != apiResponseForTransferScheduled.getError())
			responseWithError = apiResponseForTransferScheduled;
		else if (null != apiResponseForRdcScheduled
				&& null != apiResponseForRdcScheduled.getError())
			responseWithError = apiResponseForRdcScheduled;
		else if (null != apiResponseForPaymentScheduled
				&& null != apiResponseForPaymentScheduled.getError())
			responseWithError = apiResponseForPaymentScheduled;
		else if (null != apiResponseForPopScheduled
				 && null != apiResponseForPopScheduled.getError())
			responseWithError = apiResponseForPopScheduled;

		if (null != responseWithError || (apiResponseForTransferScheduled == null
				&& apiResponseForRdcScheduled == null
				&& apiResponseForPaymentScheduled == null && (apiResponseForPopScheduled == null || mActivityHelper == null))) {

			// The progress dialog is dismissed before any error is shown. When every response is
			// null and none carries an error, dismissing the dialog is all that happens.
			mParentActivity.stopProgressDialog();
			if (null != responseWithError) {
				// Code "1011" is mapped through AppManager and code "1000" becomes the session
				// error. A response with no code but a message gets a generic titled error built
				// from that message. Any other code shows nothing.
				if (responseWithError.getError().getCode() != null
						&& responseWithError.getError().getCode()
								.equals("1011")) {
					mParentActivity.showAPIError(AppManager
							.errorForCode("1011"));
				} else if (responseWithError.getError().getCode() != null
						&& responseWithError.getError().getCode()
								.equals("1000")) {
					APIError sessionError = APIError.sessionError();
					mParentActivity.showAPIError(sessionError);
				} else if (null == responseWithError.getError().getCode()
						&& null != responseWithError.getMessage()) {
					mParentActivity.showAPIError(new APIError("",
							responseWithError.getMessage(),
							getString(R.string.generic_error_title), false,
							true));
				}
			}
		} else {
			// The dialog is dismissed before the redraw, which pulls fresh lists from the helper
			// and rebuilds the icons and the day list.
			mParentActivity.stopProgressDialog();
			initOrRefreshCalendar();
		}
	}

	/**
	 * These callbacks are empty; cancel, detail and image responses do not change the calendar
	 * here.
	 */
	@Override
	public void onResponseTransferCancelled(
			APIResponse apiResponseForCancelTransfer) {

	}

	@Override
	public void onResponsePaymentCancelled(
			APIResponse apiResponseForCancelPayment) {

	}

	@Override
	public void onResponseTransferDetails(APIResponse apiResponse) {

	}

	@Override
	public void onResponsePaymentDetails(
			APIResponse apiResponseForPaymentDetails) {

	}

	@Override
	public void onResponseRdcTransactionImages(APIResponse apiResponse) {

	}

	@Override
	public void onResponsePopCancelled(APIResponse apiResponseForPopCanceled) {
		
	}

	@Override
	public void onResponsePopStopped(APIResponse apiResponseForPopStopped) {
		
	}
}
