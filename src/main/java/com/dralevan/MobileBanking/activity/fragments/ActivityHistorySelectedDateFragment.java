/*
 * Shows a month calendar marking the days that carry activity, with a list of the chosen day's
 * activity below it. The owner passes in the activity lists through the setters before the view is
 * built. onCreateView turns those lists into a map from day key to icon flags, which also records
 * the earliest and latest activity day, and uses those days to bound the calendar. The chosen day
 * lives in a static field, so it outlives this instance and is shared by every instance. A day
 * change from either the calendar listener or the delegate's didSelectDate rewrites the month
 * header and replaces the child list with one filtered to that day.
 */
package com.dralevan.MobileBanking.activity.fragments;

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
import com.dralevan.MobileBanking.activity.utilities.ActivityCalendarDelegate;
import com.dralevan.MobileBanking.activity.utilities.ActivityCustomCalendarView;
import com.dralevan.MobileBanking.activity.utilities.ActivityUtil;
import com.dralevan.MobileBanking.common.IconInput;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.utilities.DateUtilities;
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
 * Acts as both the calendar's delegate, which is asked which days to select and enable and is told
 * of a pick, and its date-change listener; both paths end in the same list refresh.
 */
public class ActivityHistorySelectedDateFragment extends Fragment implements ActivityCalendarDelegate, ActivityCustomCalendarView.OnDateChangeListener {
	private static String LOG_TAG = "Activity-ActivityHistorySelectedDateFragment";
	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
	/**
	 * Set in onCreateView; didSelectDate passes this view on, so the callbacks expect it to be
	 * set.
	 */
	private ActivityCustomCalendarView mCustomCalendarView;

	/* minimum selected year , month, date*/
	private int mMinSelectedDate = 0;
	/**
	 * All three minimum fields at zero means no activity date has been seen yet. A real day of
	 * month is never zero, so a minimum in January (month 0) does not look unset. Month is
	 * zero-based, as in Calendar.
	 */
	private int mMinSelectedMonth = 0;
	private int mMinselectedYear = 0;

	/* maximum selected year , month, date*/
	private int mMaxDate = 0;
	/**
	 * Same zero-means-unset rule as the minimum; updateMinAndMaxDate only moves this later.
	 */
	private int mMaxMonth = 0;
	private int mMaxYear = 0;


	/* list of inprocess transfers */
	private List<BaseTransfer> mInProcessTransferHistory = null;

	/* list of scheduled transfers */
	private List<BaseTransfer> mInScheduledTransferHistory = null;

	/* list of RDC deposits */
	private List<RDCTransactionDetail> mRDCTransactionDetails = null;

	/* list of scheduled payments */
	private List<ScheduledPayment> mScheduledPayments = null;
	
	/* list of scheduled Pop activity */
	private List<PopActivity> mscheduledPopActivity = null;
	
	/* list of In-Process Pop activity */
	private List<PopActivity> mInprocesspopActivity = null;

	/**
	 * Static, so the chosen day is shared by all instances and survives a rebuilt fragment. Null
	 * means no day has been chosen, and shouldSelectDate needs it non-null.
	 */
	private static Date mPrevSelectedDate = null;

	/**
	 * Milliseconds of the chosen day handed to the calendar view; stays 0 when no day has been
	 * chosen.
	 */
	private long mCurrentSelectedMilliseconds = 0;

	/**
	 * Every activity date string must match this to be parsed. The two-digit year is resolved by
	 * SimpleDateFormat's century window: within 80 years before and 20 after the formatter's
	 * creation.
	 */
	private static final String DATE_FORMAT = "MM/dd/yy";
	/**
	 * Header above the list, showing the month and year of the chosen day.
	 */
	private TextView listDataHeader;

	public List<PopActivity> getScheduledPopActivity() {
		return mscheduledPopActivity;
	}

	/**
	 * The setters only store the list. Icons, the enabled range and the day list are built from
	 * these fields in onCreateView, so a list must be set before the view is created to take
	 * effect. A null list is allowed and simply skipped.
	 */
	public void setScheduledPopActivity(
			List<PopActivity> mscheduledPopActivity) {
		this.mscheduledPopActivity = mscheduledPopActivity;
	}

	public List<PopActivity> getInprocesspopActivity() {
		return mInprocesspopActivity;
	}

	public void setInprocesspopActivity(
			List<PopActivity> mInprocesspopActivity) {
		this.mInprocesspopActivity = mInprocesspopActivity;
	}

	public List<BaseTransfer> getInProcessTransferHistory() {
		return mInProcessTransferHistory;
	}

	public void setInProcessTransferHistory(
			List<BaseTransfer> mInProcessTransferHistory) {
		this.mInProcessTransferHistory = mInProcessTransferHistory;
	}

	public List<BaseTransfer> getInScheduledTransferHistory() {
		return mInScheduledTransferHistory;
	}

	public void setInScheduledTransferHistory(
			List<BaseTransfer> mInScheduledTransferHistory) {
		this.mInScheduledTransferHistory = mInScheduledTransferHistory;
	}

	public List<RDCTransactionDetail> getRDCTransactionDetails() {
		return mRDCTransactionDetails;
	}

	public void setRDCTransactionDetails(
			List<RDCTransactionDetail> mRDCTransactionDetails) {
		this.mRDCTransactionDetails = mRDCTransactionDetails;
	}

	public List<ScheduledPayment> getScheduledPayments() {
		return mScheduledPayments;
	}

	public void setScheduledPayments(List<ScheduledPayment> mScheduledPayments) {
		this.mScheduledPayments = mScheduledPayments;
	}

	/**
	 * Widens the stored range to cover the given day: the minimum keeps the earlier of the stored
	 * and given days, the maximum the later. The comparison calendars come from getInstance, so
	 * they carry the current time of day, while parsed dates sit at midnight. On an equal day this
	 * takes the other branch, which writes back the same day, so ties change nothing. Example:
	 * with a stored minimum of day 5 and a new day 2 of the same month, previousCalendar is after
	 * the given day, so the minimum becomes day 2.
	 */
	private void updateMinAndMaxDate(Calendar calendar){
		if(mMinSelectedDate == 0 && mMinSelectedMonth == 0 && mMinselectedYear == 0){
			mMinSelectedDate = calendar.get(Calendar.DATE);
			mMinSelectedMonth = calendar.get(Calendar.MONTH);
			mMinselectedYear = calendar.get(Calendar.YEAR);
		}else{
			Calendar previousCalendar = Calendar.getInstance(Locale.US);
			previousCalendar.set(mMinselectedYear, mMinSelectedMonth, mMinSelectedDate);
			if(previousCalendar.before(calendar)){
				mMinSelectedDate = previousCalendar.get(Calendar.DATE);
				mMinSelectedMonth = previousCalendar.get(Calendar.MONTH);
				mMinselectedYear = previousCalendar.get(Calendar.YEAR);
			}else if(previousCalendar.after(calendar)){
				mMinSelectedDate = calendar.get(Calendar.DATE);
				mMinSelectedMonth = calendar.get(Calendar.MONTH);
				mMinselectedYear = calendar.get(Calendar.YEAR);
			}
		}

		if(mMaxYear == 0 && mMaxMonth == 0 && mMaxDate == 0){
			mMaxYear = calendar.get(Calendar.YEAR);
			mMaxMonth = calendar.get(Calendar.MONTH);
			mMaxDate = calendar.get(Calendar.DATE);
		}else{
			Calendar previousDayCalendar = Calendar.getInstance();
			previousDayCalendar.set(mMaxYear, mMaxMonth, mMaxDate);
			if(calendar.after(previousDayCalendar)){
				mMaxYear = calendar.get(Calendar.YEAR);
				mMaxMonth = calendar.get(Calendar.MONTH);
				mMaxDate = calendar.get(Calendar.DATE);
			}else if(calendar.before(previousDayCalendar)){
				mMaxYear = previousDayCalendar.get(Calendar.YEAR);
				mMaxMonth = previousDayCalendar.get(Calendar.MONTH);
				mMaxDate = previousDayCalendar.get(Calendar.DATE);
			}
		}
	}

	/**
	 * Builds the map the calendar view uses to draw icons, keyed by day, and widens the min/max
	 * range for every parsed date along the way. The lists are visited in a fixed order. Both
	 * transfer loops put a fresh IconInput, replacing whatever sits under the key, while the later
	 * loops fetch and extend the existing entry. Moving a transfer loop after those loops would
	 * wipe their flags on shared days.
	 */
	private Map<String,IconInput> generateMapDateAndIconInput(){
		LOGGER.d("generateMapDateAndIconInput() START");
		Map<String, IconInput> mapDateAndIconInput = new HashMap<String, IconInput>();
		if(mInScheduledTransferHistory != null){
			for(BaseTransfer eachBaseTransfer : mInScheduledTransferHistory){
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT,Locale.US);
				try {
					Date date = simpleDateFormat.parse(eachBaseTransfer.getDate());
					LOGGER.d("Transfer date = "+date.toString());
					Calendar calendar = Calendar.getInstance(Locale.US);
					calendar.setTime(date);
					// The key is the day of month, the zero-based month and the year joined by
					// dashes. It must be built the same way in every loop so entries for the
					// same day meet in one IconInput.
					String key = Integer.toString(calendar.get(Calendar.DATE))+"-"+Integer.toString(calendar.get(Calendar.MONTH))+"-"+Integer.toString(calendar.get(Calendar.YEAR));
					// For a date on the 7th of the third month, the key is "7-2-" followed by the
					// four-digit year, since MONTH is zero-based.
					LOGGER.d("Transfer date key = "+key);
					updateMinAndMaxDate(calendar);
					IconInput iconInput = new IconInput();
					iconInput.setTransferIcon(true);
					mapDateAndIconInput.put(key, iconInput);
				} catch (ParseException e) {
					LOGGER.e(""+e.getMessage(), e);
				}
			}
		}
		if(mInProcessTransferHistory != null){
			for(BaseTransfer eachBaseTransfer : mInProcessTransferHistory){
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT,Locale.US);
				try {
					Date date = simpleDateFormat.parse(eachBaseTransfer.getDate());
					LOGGER.d("Transfer date = "+date.toString());
					Calendar calendar = Calendar.getInstance(Locale.US);
					calendar.setTime(date);
					String key = Integer.toString(calendar.get(Calendar.DATE))+"-"+Integer.toString(calendar.get(Calendar.MONTH))+"-"+Integer.toString(calendar.get(Calendar.YEAR));
					LOGGER.d("Transfer date key = "+key);
					updateMinAndMaxDate(calendar);
					IconInput iconInput = new IconInput();
					iconInput.setTransferIcon(true);
					// This replaces an entry the scheduled loop made for the same day; both set
					// only the transfer flag, so the icon is the same.
					mapDateAndIconInput.put(key, iconInput);
				} catch (ParseException e) {
					LOGGER.e(""+e.getMessage(), e);
				}
			}
		}
		if(mRDCTransactionDetails != null){
			for(RDCTransactionDetail eachRdcTransactionDetail : mRDCTransactionDetails){
				
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT,Locale.US);
				// Only deposits whose status is blank, or equals the rejected or approved string
				// ignoring case, are marked. A null entry, a null status or any other status is
				// skipped and does not affect the range. getResources needs the fragment attached,
				// which holds while onCreateView runs.
				if(eachRdcTransactionDetail !=null && eachRdcTransactionDetail.getDepositStatus() != null && (eachRdcTransactionDetail.getDepositStatus().trim().length() == 0 || eachRdcTransactionDetail.getDepositStatus().equalsIgnoreCase(getResources().getString(R.string.deposit_rejected)) || eachRdcTransactionDetail.getDepositStatus().equalsIgnoreCase(getResources().getString(R.string.deposit_approved)))){
					try {
					Date date = simpleDateFormat.parse(eachRdcTransactionDetail.getDate());
					LOGGER.d("Rdc date = "+date.toString());
					Calendar calendar = Calendar.getInstance(Locale.US);
					calendar.setTime(date);
					String key = Integer.toString(calendar.get(Calendar.DATE))+"-"+Integer.toString(calendar.get(Calendar.MONTH))+"-"+Integer.toString(calendar.get(Calendar.YEAR));
					LOGGER.d("Rdc date key = "+key);
					updateMinAndMaxDate(calendar);
					// Merges into any entry a transfer already made for this day, so one day can
					// show several icons.
					IconInput iconInput = mapDateAndIconInput.get(key);
					if(iconInput == null){
						iconInput = new IconInput();
					}
					iconInput.setRdcIcon(true);
					mapDateAndIconInput.put(key, iconInput);
				} catch (ParseException e) {
					LOGGER.e(""+e.getMessage(),e);
				}
				}

			}
		}
		if(mScheduledPayments != null){
			for(ScheduledPayment eachScheduledPayment : mScheduledPayments){
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT,Locale.US);
				try {
					Date date = simpleDateFormat.parse(eachScheduledPayment.getDate());
					LOGGER.d("Payment date = "+date.toString());
					Calendar calendar = Calendar.getInstance(Locale.US);
					calendar.setTime(date);
					String key = Integer.toString(calendar.get(Calendar.DATE))+"-"+Integer.toString(calendar.get(Calendar.MONTH))+"-"+Integer.toString(calendar.get(Calendar.YEAR));
					LOGGER.d("Payment date key = "+key);
					updateMinAndMaxDate(calendar);
					IconInput iconInput = mapDateAndIconInput.get(key);
					if(iconInput == null){
						iconInput = new IconInput();
					}
					iconInput.setPaymentIcon(true);
					mapDateAndIconInput.put(key, iconInput);
				} catch (ParseException e) {
					LOGGER.e(""+e.getMessage(), e);
				}
			}
		}
		
		// In-process and scheduled PopActivity share the POP flag and are keyed by getPaymentDate
		// rather than getDate.
		if(mInprocesspopActivity!=null){
			for (PopActivity eachPopActivity : mInprocesspopActivity) {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT,Locale.US);
				try {
					Date date = simpleDateFormat.parse(eachPopActivity.getPaymentDate());
					LOGGER.d("Payment date = "+date.toString());
					Calendar calendar = Calendar.getInstance(Locale.US);
					calendar.setTime(date);
					String key = Integer.toString(calendar.get(Calendar.DATE))+"-"+Integer.toString(calendar.get(Calendar.MONTH))+"-"+Integer.toString(calendar.get(Calendar.YEAR));
					LOGGER.d("PopActivity date key = "+key);
					updateMinAndMaxDate(calendar);
					
					IconInput iconInput = mapDateAndIconInput.get(key);
					if(iconInput == null){
						iconInput = new IconInput();
					}
					iconInput.setPopIcon(true);
					mapDateAndIconInput.put(key, iconInput);
					
				} catch (ParseException e) {
					LOGGER.e(""+e.getMessage(), e);
				}
				
			}
		}
		
		if(mscheduledPopActivity!=null){
			for (PopActivity eachPopActivity : mscheduledPopActivity) {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT,Locale.US);
				try {
					Date date = simpleDateFormat.parse(eachPopActivity.getPaymentDate());
					LOGGER.d("Payment date = "+date.toString());
					Calendar calendar = Calendar.getInstance(Locale.US);
					calendar.setTime(date);
					String key = Integer.toString(calendar.get(Calendar.DATE))+"-"+Integer.toString(calendar.get(Calendar.MONTH))+"-"+Integer.toString(calendar.get(Calendar.YEAR));
					LOGGER.d("PopActivity date key = "+key);
					updateMinAndMaxDate(calendar);
					IconInput iconInput = mapDateAndIconInput.get(key);
					if(iconInput == null){
						iconInput = new IconInput();
					}
					iconInput.setPopIcon(true);
					mapDateAndIconInput.put(key, iconInput);
				} catch (ParseException e) {
					LOGGER.e(""+e.getMessage(), e);
				}
				
			}
		}
		LOGGER.d("generateMapDateAndIconInput() END");
		// The map is empty when every list is null or nothing parses; the range fields then stay
		// zero.
		return mapDateAndIconInput;
	}

	/**
	 * The icon map must be generated before the minimum and maximum are set, because generating it
	 * is what fills the range fields. Those fields are not reset, so a second call on the same
	 * instance keeps any earlier, wider range.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		// Without a stored day, the zero default goes to the calendar as the selected time.
		if(mPrevSelectedDate!=null)
			mCurrentSelectedMilliseconds = mPrevSelectedDate.getTime();
		View view = inflater.inflate(R.layout.activity_history_selected_date,container, false);
		mCustomCalendarView = (ActivityCustomCalendarView)view.findViewById(R.id.history_selected_date_fragment_calendarView);
		
		//Hide the default action bar title and put text view for calendar of history selected date fragment
		mCustomCalendarView.hideDisplayedMonth();
		listDataHeader = (TextView) view.findViewById(R.id.history_list_header_title);
		
		mCustomCalendarView.setOnDateChangeListener(this);
		mCustomCalendarView.clearMapDateAndIconInput();
		mCustomCalendarView.setMapDateAndIconInput(generateMapDateAndIconInput());
		// Registers this fragment for the delegate callbacks below.
		mCustomCalendarView.setCalendarFragmentDelegates(this);
		
		// Set minimum date to the first day of the month of the earliest activity.
		Calendar calendar = Calendar.getInstance(Locale.US);
		// A positive year means at least one activity date parsed. With none, calendar still holds
		// now, so the minimum becomes the first of the current month. In both cases the time of
		// day is the current one.
		if(mMinselectedYear > 0){
			calendar.set(mMinselectedYear, mMinSelectedMonth, 1);
		}else{
			calendar.set(Calendar.DATE, 1);
		}
		
		mCustomCalendarView.setMinDate(calendar.getTimeInMillis());
		mCustomCalendarView.setHolidaysAndSelectedDate(new ArrayList<Date>(),mCurrentSelectedMilliseconds, 0L, true);
		mCustomCalendarView.setShowWeekNumber(false);

		// Defaults to now when no day was chosen, so the view opens on today and the list shows
		// today's activity.
		Date currentDate = new Date();
		SimpleDateFormat dateFormat =new SimpleDateFormat(getString(R.string.dateFormat),Locale.US);

		Calendar selectedCal=Calendar.getInstance();
		try {

			if(mPrevSelectedDate!=null){
				// Formatting and then parsing with the resource pattern keeps only the fields that
				// pattern holds, dropping the rest of the stored time.
				currentDate = dateFormat.parse(dateFormat.format(mPrevSelectedDate));
				selectedCal.setTime(mPrevSelectedDate);
				mCustomCalendarView.goToSpecificDate(selectedCal, false, true,true);
				listDataHeader.setText(DateUtilities.formatDate(mPrevSelectedDate, "MMMM, yyyy"));
			}
		} catch (ParseException e) {
			// The throw happens before selectedCal is set, so both currentDate and selectedCal
			// stay at now and the list shows today.
			LOGGER.e("Error while parsing current date:: "+e.getMessage());
		}
		mCustomCalendarView.setDate(currentDate.getTime());
		// Set maximum date to the end of the month of the latest activity, or one year from today.
		Calendar maxCal = Calendar.getInstance(Locale.US);
		LOGGER.d("mMaxYear:: "+mMaxYear+" mMaxMonth:: "+mMaxMonth+" mMaxDate:: "+mMaxDate);
		if(mMaxYear > 0){
			maxCal.set(mMaxYear, mMaxMonth, mMaxDate);
		}else{
			maxCal.add(Calendar.YEAR, 1);
		}
		// Moves to the last day of that month; getActualMaximum gives the month's real length,
		// such as 28 or 29 for February and 30 for a 30-day month.
		maxCal.set( Calendar.DATE,maxCal.getActualMaximum(Calendar.DAY_OF_MONTH) );
		LOGGER.d("maxcalendar date:: "+maxCal.getTime().toString());
		mCustomCalendarView.setMaxDate(maxCal.getTimeInMillis());
		
		
		// current selected date
		int year = selectedCal.get(Calendar.YEAR);
		// Calendar has months ranging 0-11 always
		int month = selectedCal.get(Calendar.MONTH);
		// selectedCal holds the chosen day, or today when none was chosen.
		int dayOfMonth = selectedCal.get(Calendar.DATE);
		LOGGER.d("ActivityScheduledCalendarSelectedDateFragment:: dayOfMonth::"+dayOfMonth+"::month"+month+"::year"+year);
		
		// Fills the list for that day; this runs on every view creation, not only on user picks.
		updateActivityTransferCalendarSelectedDateFrgament(year,month,dayOfMonth);
		return view;
	}

	/**
	 * Needs the host to be a BaseActivity and the view's parent to carry
	 * RelativeLayout.LayoutParams, or the casts throw ClassCastException. It turns off the drawer
	 * indicator and zeroes the parent container's top margin; setLayoutParams reapplies the edited
	 * params.
	 */
	@Override
	public void onResume() {
		((BaseActivity) getActivity()).mDrawerToggle.setDrawerIndicatorEnabled(false);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((ViewGroup)getView().getParent()).getLayoutParams();
		lp.topMargin=0;
		((ViewGroup)getView().getParent()).setLayoutParams(lp);
		super.onResume();
	}

	/**
	 * Writes the static field. Call it before the view is created for the calendar to open on that
	 * day; shouldSelectDate reads the field on every call.
	 */
	public void setSelectedDate(Date date){
		mPrevSelectedDate = date;
	}

	public Date getSelectedDate(){
		return mPrevSelectedDate;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	/**
	 * Lists the chosen day's activity from one source only: the first non-null list among
	 * scheduled transfers, scheduled payments, scheduled PopActivity and RDC deposits, in that
	 * order. The other sources are passed as null or not set. In-process transfers and in-process
	 * PopActivity get icons, but no branch lists them. With all four lists null, nothing is
	 * committed and the container keeps its previous child. filterByDate carries the current time
	 * of day, because set changes only year, month and day.
	 */
	private void updateActivityTransferCalendarSelectedDateFrgament(int year,int month, int dayOfMonth) {

		LOGGER.d("ActivityScheduledFragment updateActivityScheduledCalendarSelectedDateFrgament called ");
		Calendar filterByDate = Calendar.getInstance();
		filterByDate.set(year, month, dayOfMonth);
		if(mInScheduledTransferHistory!=null){
			List<Object> mScheduledTransfersObjects = ActivityUtil.convertBaseTransfersToObjects(mInScheduledTransferHistory);
			List<BaseTransfer> mScheduledTransfersByDate = (List) ActivityUtil.filterActivityListByDate(mScheduledTransfersObjects, filterByDate);
			ActivityHistoryCalendarSelectedDateFragmentList mHistoryCalendarSelectedDateFragmentList=new ActivityHistoryCalendarSelectedDateFragmentList();
			FragmentTransaction fragmentTransaction=getChildFragmentManager().beginTransaction();
			mHistoryCalendarSelectedDateFragmentList.setInProcessTransferHistory(null);
			mHistoryCalendarSelectedDateFragmentList.setInScheduledTransferHistory(mScheduledTransfersByDate);
			mHistoryCalendarSelectedDateFragmentList.setRDCTransactionDetails(null);
			mHistoryCalendarSelectedDateFragmentList.setScheduledPayments(null);
			mHistoryCalendarSelectedDateFragmentList.setScheduledPopActivity(null);
			mHistoryCalendarSelectedDateFragmentList.setInprocesspopActivity(null);
			// replace removes the child already in history_list_fragment_container, so successive
			// picks do not stack.
			fragmentTransaction.replace(R.id.history_list_fragment_container, mHistoryCalendarSelectedDateFragmentList);
			fragmentTransaction.commit();
		}else if(mScheduledPayments!=null){

			List<Object> scheduledPayments = ActivityUtil.convertScheduledPaymentsToObjects(mScheduledPayments);
			List<ScheduledPayment> mScheduledPaymentsByDate = (List) ActivityUtil.filterActivityListByDate(scheduledPayments, filterByDate);
			ActivityHistoryCalendarSelectedDateFragmentList mHistoryCalendarSelectedDateFragmentList=new ActivityHistoryCalendarSelectedDateFragmentList();
			FragmentTransaction fragmentTransaction=getChildFragmentManager().beginTransaction();
			mHistoryCalendarSelectedDateFragmentList.setScheduledPayments(mScheduledPaymentsByDate);
			mHistoryCalendarSelectedDateFragmentList.setInScheduledTransferHistory(null);
			mHistoryCalendarSelectedDateFragmentList.setRDCTransactionDetails(null);
			mHistoryCalendarSelectedDateFragmentList.setScheduledPopActivity(null);
			mHistoryCalendarSelectedDateFragmentList.setInprocesspopActivity(null);
			fragmentTransaction.replace(R.id.history_list_fragment_container,mHistoryCalendarSelectedDateFragmentList);
			fragmentTransaction.commit();
		}else if(mscheduledPopActivity!=null){
			List<Object> scheduledPopActivity = ActivityUtil.convertPopActivitiesToObjects(mscheduledPopActivity);
			List<PopActivity> scheduledPopActivityByDate = (List) ActivityUtil.filterActivityListByDate(scheduledPopActivity, filterByDate);
			ActivityHistoryCalendarSelectedDateFragmentList mHistoryCalendarSelectedDateFragmentList=new ActivityHistoryCalendarSelectedDateFragmentList();
			FragmentTransaction fragmentTransaction=getChildFragmentManager().beginTransaction();
			mHistoryCalendarSelectedDateFragmentList.setScheduledPayments(null);
			mHistoryCalendarSelectedDateFragmentList.setInScheduledTransferHistory(null);
			mHistoryCalendarSelectedDateFragmentList.setInProcessTransferHistory(null);
			mHistoryCalendarSelectedDateFragmentList.setRDCTransactionDetails(null);
			mHistoryCalendarSelectedDateFragmentList.setScheduledPopActivity(scheduledPopActivityByDate);
			mHistoryCalendarSelectedDateFragmentList.setInprocesspopActivity(null);
			fragmentTransaction.replace(R.id.history_list_fragment_container,mHistoryCalendarSelectedDateFragmentList);
			fragmentTransaction.commit();
		}else if(mRDCTransactionDetails!=null){
			List<Object> scheduledPopActivity = ActivityUtil.convertRDCTransactionDetailsToObjects(mRDCTransactionDetails);
			List<RDCTransactionDetail> rdcTransactionDetailsByDate = (List) ActivityUtil.filterActivityListByDate(scheduledPopActivity, filterByDate);
			ActivityHistoryCalendarSelectedDateFragmentList mHistoryCalendarSelectedDateFragmentList=new ActivityHistoryCalendarSelectedDateFragmentList();
			FragmentTransaction fragmentTransaction=getChildFragmentManager().beginTransaction();
			mHistoryCalendarSelectedDateFragmentList.setScheduledPayments(null);
			mHistoryCalendarSelectedDateFragmentList.setInScheduledTransferHistory(null);
			mHistoryCalendarSelectedDateFragmentList.setInProcessTransferHistory(null);
			mHistoryCalendarSelectedDateFragmentList.setRDCTransactionDetails(rdcTransactionDetailsByDate);
			mHistoryCalendarSelectedDateFragmentList.setScheduledPopActivity(null);
			mHistoryCalendarSelectedDateFragmentList.setInprocesspopActivity(null);
			fragmentTransaction.replace(R.id.history_list_fragment_container,mHistoryCalendarSelectedDateFragmentList);
			fragmentTransaction.commit();
		}


	}

	/**
	 * Called by the calendar on a day change and by didSelectDate; month is zero-based, so month 2
	 * puts the name March in the header. It does not store the day. Only didSelectDate writes
	 * mPrevSelectedDate, so after a listener-only change shouldSelectDate still matches the
	 * earlier day.
	 */
	@Override
	public void onSelectedDayChange(ActivityCustomCalendarView view,int year, int month, int dayOfMonth) {

		LOGGER.d("onSelectedDayChange:: dayOfMonth::"+dayOfMonth+"::month"+month+"::year"+year);
		Calendar setCalendar = Calendar.getInstance(Locale.US);
		setCalendar.set(year, month, dayOfMonth);
		Date date = setCalendar.getTime();
		listDataHeader.setText(DateUtilities.formatDate(date, "MMMM, yyyy"));
		updateActivityTransferCalendarSelectedDateFrgament(year, month, dayOfMonth);
	}

	/**
	 * True only for the exact day held in mPrevSelectedDate, compared by year, zero-based month
	 * and day. It needs that field non-null, because setTime reads the Date it is given.
	 */
	@Override
	public boolean shouldSelectDate(int day, int month, int year) {
		Calendar calendar = Calendar.getInstance(Locale.US);
		calendar.setTime(mPrevSelectedDate);
		LOGGER.d("shouldSelectDate:: year:: "+year+" month:: "+month+" date:: "+day);
		LOGGER.d("shouldSelectDate:: calendar year:: "+calendar.get(Calendar.YEAR)+" calendar month:: "+calendar.get(Calendar.MONTH)+" calendar date:: "+calendar.get(Calendar.DATE));
		if(calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == month && calendar.get(Calendar.DATE) == day){
			return true;
		}
		return false;
	}

	/**
	 * Stores the picked day in the static field, with the current time of day, then runs the same
	 * refresh as the change listener.
	 */
	@Override
	public void didSelectDate(int day, int month, int year) {
		Calendar calendar = Calendar.getInstance(Locale.US);
		calendar.set(year, month, day);
		mPrevSelectedDate = calendar.getTime();
		onSelectedDayChange(mCustomCalendarView,year,month,day);
	}

	/**
	 * Disables only days before the earliest activity day; the upper bound comes from setMaxDate,
	 * not from here. The asked-for day's calendar is built after the minimum's, so on the same day
	 * its time is not earlier and the day stays enabled. With no activity the minimum fields are
	 * zero, which gives a date far in the past, so every day is enabled.
	 */
	@Override
	public boolean shouldEnableDate(int day, int month, int year) {
		Calendar leastDateCalendarWithSchedule = Calendar.getInstance(Locale.US);
		leastDateCalendarWithSchedule.set(mMinselectedYear, mMinSelectedMonth, mMinSelectedDate);
		
		Calendar shouldSelectDateCalendar = Calendar.getInstance(Locale.US);
		shouldSelectDateCalendar.set(year, month, day);
		
		if(shouldSelectDateCalendar.before(leastDateCalendarWithSchedule))
			return false;
		else 
			return true;
	}
}
