/*
 * Shows remote deposit history on a month calendar. Deposits whose status is blank, rejected or
 * approved get a payment icon on their date, and the earliest and latest of them set the
 * calendar's range and the day it opens on. The list must be passed to setDepositsHistoryList
 * before the view is created, because onCreateView builds the icon map and the date bounds from
 * it. The calendar view calls back into shouldSelectDate, shouldEnableDate and didSelectDate.
 * Choosing a day pushes a per-day detail fragment onto the back stack and hides the calendar and
 * the activity's spinner layout.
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
import com.dralevan.common.objects.RDCTransactionDetail;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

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
 * Registered as both the date-change listener and the delegate of the calendar view, so the view
 * asks this fragment which days to enable and highlight and reports taps back to it.
 */
public class ActivityDepositsHistoryCalendarFragment extends Fragment
        implements ActivityBaseCalendar, ActivityCustomCalendarView.OnDateChangeListener, ActivityCalendarDelegate {

    private static String LOG_TAG = "Activity-ActivityDepositsHistoryCalendarFragment";
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
    /**
     * Static, so every instance of this fragment shares it; onCreateView resets it to null, which
     * makes shouldSelectDate fall back to the earliest deposit date.
     */
    private static Date mPrevSelectedDate;
    /**
     * Static list set by setDepositsHistoryList; when it is null the icon map stays empty and the
     * calendar falls back to today's range.
     */
    private static List<RDCTransactionDetail> mDeposits = null;
    private ActivityCustomCalendarView mCustomCalendarView;
    private FragmentManager mFragmentManager;
    /**
     * Keys are "day-month-year" with a zero-based month, matching the key built in
     * generateMapDateAndIconInput.
     */
    private Map<String, IconInput> mMapDateAndIconInput = null;
    /**
     * Never changed in the shown code, so 0 is always passed as the selected time when the
     * holidays are set.
     */
    private long mCurrentSelectedMilliseconds = 0;
    private BaseActivity mBaseNavigationActivity = null;
    private LinearLayout mScheduledSpinnerLayout;
    /**
     * The earliest accepted deposit date with a zero-based month; all three fields at 0 mean no
     * bound has been recorded.
     */
    private int mMinyear;
    private int mMinMonth;
    private int mMinDayOfMonth;
    /**
     * The latest accepted deposit date, with the same meaning for all-zero fields as the minimum.
     */
    private int mMaxyear = 0;
    private int mMaxMonth;
    private int mMaxDayOfMonth;

    public ActivityDepositsHistoryCalendarFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for its fragment manager and its layout; a host that is not a BaseActivity makes
        // this cast throw ClassCastException.
        mBaseNavigationActivity = (BaseActivity) getActivity();
    }

    public

    @Override
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // initialize the mPrevSelectedDate to null
        mPrevSelectedDate = null;
        // The detail fragment is later added with this activity-level manager, into a container
        // that lives in the activity's layout.
        mFragmentManager = mBaseNavigationActivity.getSupportFragmentManager();

        View view = inflater.inflate(R.layout.deposit_history_calendar, container, false);

        mCustomCalendarView = (ActivityCustomCalendarView) view.findViewById(R.id.deposit_history_calendarView);
        mCustomCalendarView.hideCurrentDate();
        mCustomCalendarView.setOnDateChangeListener(ActivityDepositsHistoryCalendarFragment.this);

        // The map is rebuilt from mDeposits each time the view is created, and that pass also sets
        // the min and max fields the range below depends on.
        mCustomCalendarView.clearMapDateAndIconInput();
        mCustomCalendarView.setMapDateAndIconInput(generateMapDateAndIconInput());
        mCustomCalendarView.setCalendarFragmentDelegates(ActivityDepositsHistoryCalendarFragment.this);

        mCustomCalendarView.setHolidaysAndSelectedDate(new ArrayList<Date>(), mCurrentSelectedMilliseconds, 0, true);
        mCustomCalendarView.setShowWeekNumber(false);

        // When at least one deposit was mapped, the range runs from the first day of the earliest
        // deposit's month to the last day of the latest deposit's month, and the calendar opens on
        // the earliest deposit.
        if (mMapDateAndIconInput != null && mMapDateAndIconInput.size() > 0) {
            Calendar minDate = Calendar.getInstance();
            minDate.set(mMinyear, mMinMonth, 1);
            mCustomCalendarView.setMinDate(minDate.getTimeInMillis());

            Calendar maxDate = Calendar.getInstance();
            maxDate.set(mMaxyear, mMaxMonth, mMaxDayOfMonth);
            // Moves the max to the month's last day; for example, a latest deposit on Feb 10, 2024
            // gives Feb 29, 2024.
            maxDate.set(Calendar.DAY_OF_MONTH, maxDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            mCustomCalendarView.setMaxDate(maxDate.getTimeInMillis());

            Calendar selectedDate = Calendar.getInstance();
            selectedDate.set(mMinyear, mMinMonth, mMinDayOfMonth);
            mCustomCalendarView.goToSpecificDate(selectedDate, false, true, true);
        } else {
            // With no deposits, the range runs from the first day of this month to the last day of
            // the same month a year ahead; for example, June 15, 2024 gives June 1, 2024 to June
            // 30, 2025.
            Calendar minDate = Calendar.getInstance();
            minDate.set(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), 1);
            mCustomCalendarView.setMinDate(minDate.getTimeInMillis());

            Calendar maxDate = Calendar.getInstance();
            maxDate.add(Calendar.YEAR, 1);
            maxDate.set(Calendar.DATE, maxDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            mCustomCalendarView.setMaxDate(maxDate.getTimeInMillis());

            Calendar today = Calendar.getInstance(Locale.US);
            mCustomCalendarView.goToSpecificDate(today, false, true, true);
        }

        /** Site-Catalyst **/
        SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(SiteCatalyst.VIEWNAMES
                        .DEPOSIT_HISTORY_CALENDER, SiteCatalyst.SITESECTION.ACCOUNTS,
                SiteCatalyst.SUBCHANNEL.ACTIVITY);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up in the activity rather than in this fragment's view, so it can be null;
        // onSelectedDayChange checks for that.
        mScheduledSpinnerLayout = (LinearLayout) mBaseNavigationActivity.findViewById(R.id.deposit_spinner_layout);

    }

    public void setDepositsHistoryList(List<RDCTransactionDetail> depositsHistoryList) {
        mDeposits = depositsHistoryList;
    }

    @Override
    public void setPrevSelectedDate(Date mPrevSelectedDate) {
        // Highlights this date through shouldSelectDate, then moves the calendar to it. The view
        // must already exist, and a null date makes setTime throw NullPointerException.
        this.mPrevSelectedDate = mPrevSelectedDate;
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.setTime(this.mPrevSelectedDate);
        mCustomCalendarView.goTo(calendar, false, true, true);
    }


    /**
     * Generate map date and icon input
     *
     * @return map containing icon inputs for each deposit date.
     */
    private Map<String, IconInput> generateMapDateAndIconInput() {
        LOGGER.d("generateMapDateAndIconInput() START");
        // A new map replaces the old one, but the min and max fields are not reset here and keep
        // their values from earlier calls on this instance.
        mMapDateAndIconInput = new HashMap<String, IconInput>();
        if (mDeposits != null) {
            for (RDCTransactionDetail paymentTransactionDetail : mDeposits) {

                // Parses two-digit-year dates in the US locale; for example, "03/05/21" becomes
                // March 5, 2021.
                SimpleDateFormat spf = new SimpleDateFormat("MM/dd/yy", Locale.US);
                // Only a non-null status that is blank, or equals the rejected or approved string
                // ignoring case, earns an icon; other deposits leave the map and the bounds
                // unchanged.
                if (paymentTransactionDetail != null && paymentTransactionDetail.getDepositStatus() != null && (paymentTransactionDetail.getDepositStatus().trim().length() == 0 || paymentTransactionDetail.getDepositStatus().equalsIgnoreCase(getResources().getString(R.string.deposit_rejected)) || paymentTransactionDetail.getDepositStatus().equalsIgnoreCase(getResources().getString(R.string.deposit_approved)))) {
                    try {
                        // A date that does not fit the pattern throws ParseException, which is
                        // caught and logged, so that deposit is skipped and the loop continues.
                        Date depositsdate = spf.parse(paymentTransactionDetail.getDate());
                        LOGGER.d("Deposits History:: Deposits date = " + depositsdate.toString());
                        Calendar calendar = Calendar.getInstance(Locale.US);
                        calendar.setTime(depositsdate);
                        // The key is day, zero-based month and year joined by dashes.
                        // Example: March 5, 2021 gives "5-2-2021".
                        String depositDateKey = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH)) + "-" + Integer.toString(calendar.get(Calendar.MONTH)) + "-" + Integer.toString(calendar.get(Calendar.YEAR));
                        LOGGER.d("Deposits History:: Deposits date key = " + depositDateKey);

                        // The bounds come from this second conversion of the same date string, not
                        // from the Calendar built above.
                        Calendar paymentCal = ActivityUtil.convertStringToCalendar(paymentTransactionDetail.getDate());

                        // The first accepted deposit sets the earliest date outright; a later one
                        // replaces it only if it falls before it.
                        if (mMinyear == 0 && mMinMonth == 0 && mMinDayOfMonth == 0) {
                            mMinyear = paymentCal.get(Calendar.YEAR);
                            mMinMonth = paymentCal.get(Calendar.MONTH);
                            mMinDayOfMonth = paymentCal.get(Calendar.DAY_OF_MONTH);
                        } else {
                            Calendar prevCal = Calendar.getInstance();
                            prevCal.set(mMinyear, mMinMonth, mMinDayOfMonth);
                            if (paymentCal.before(prevCal)) {
                                mMinyear = paymentCal.get(Calendar.YEAR);
                                mMinMonth = paymentCal.get(Calendar.MONTH);
                                mMinDayOfMonth = paymentCal.get(Calendar.DAY_OF_MONTH);
                            } else if (paymentCal.after(prevCal)) {
                                mMinyear = prevCal.get(Calendar.YEAR);
                                mMinMonth = prevCal.get(Calendar.MONTH);
                                mMinDayOfMonth = prevCal.get(Calendar.DAY_OF_MONTH);
                            }
                        }

                        // The latest date is set the same way, but a deposit replaces it only when
                        // it falls after it.
                        if (mMaxyear == 0 && mMaxMonth == 0 && mMaxDayOfMonth == 0) {
                            mMaxyear = paymentCal.get(Calendar.YEAR);
                            mMaxMonth = paymentCal.get(Calendar.MONTH);
                            mMaxDayOfMonth = paymentCal.get(Calendar.DAY_OF_MONTH);
                        } else {
                            Calendar prevCal = Calendar.getInstance();
                            prevCal.set(mMaxyear, mMaxMonth, mMaxDayOfMonth);
                            if (paymentCal.after(prevCal)) {
                                mMaxyear = paymentCal.get(Calendar.YEAR);
                                mMaxMonth = paymentCal.get(Calendar.MONTH);
                                mMaxDayOfMonth = paymentCal.get(Calendar.DAY_OF_MONTH);
                            } else if (paymentCal.before(prevCal)) {
                                mMaxyear = prevCal.get(Calendar.YEAR);
                                mMaxMonth = prevCal.get(Calendar.MONTH);
                                mMaxDayOfMonth = prevCal.get(Calendar.DAY_OF_MONTH);
                            }
                        }

                        // Every marked day gets the same icon, and two deposits on one day write
                        // to the same key, so the day keeps one entry.
                        IconInput iconInput = new IconInput();
                        iconInput.setPaymentIcon(true);
                        mMapDateAndIconInput.put(depositDateKey, iconInput);
                    } catch (ParseException pe) {
                        LOGGER.e(pe.getMessage() + "", pe);
                    }

                }
            }
        }
        return mMapDateAndIconInput;
    }

    // On change date in calendar

    @Override
    public void onSelectedDayChange(ActivityCustomCalendarView view, int year, int month, int dayOfMonth) {
        // Passes the full deposit list and null for every other kind of history, so the detail
        // fragment has only deposits to show for the chosen day.
        LOGGER.d("onSelectedDayChange:: year::" + year + "::month::" + month + "::dayOfMonth::" + dayOfMonth);

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        if (mDeposits != null) {
            LOGGER.d("onSelectedDayChange:: ActivityBillPayHistoryCalendarFragment newInstance:: " + mDeposits.size());
        }

        ActivityHistorySelectedDateFragment selectedDateFragment = new ActivityHistorySelectedDateFragment();
        selectedDateFragment.setSelectedDate(calendar.getTime());
        selectedDateFragment.setScheduledPayments(null);
        selectedDateFragment.setInprocesspopActivity(null);
        selectedDateFragment.setInProcessTransferHistory(null);
        selectedDateFragment.setInScheduledTransferHistory(null);
        selectedDateFragment.setRDCTransactionDetails(mDeposits);
        selectedDateFragment.setScheduledPopActivity(null);
        // The fragment is added, not replaced, and put on the back stack, so pressing Back removes
        // it again.
        fragmentTransaction.add(R.id.deposit_history_fragments_container,
                selectedDateFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        // The calendar and the spinner are set to GONE here and are not shown again anywhere in
        // this fragment.
        mCustomCalendarView.setVisibility(View.GONE);

        if (mScheduledSpinnerLayout != null) {
            mScheduledSpinnerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean shouldSelectDate(int mDayOfMonth, int mMonth, int year) {
        // When a date has been chosen, only that day is highlighted, matched by year, zero-based
        // month and day.
        if (mPrevSelectedDate != null) {
            Calendar prevDatetime = Calendar.getInstance(Locale.US);
            prevDatetime.setTime(mPrevSelectedDate);

            return (prevDatetime.get(Calendar.YEAR) == year &&
                    prevDatetime.get(Calendar.MONTH) == mMonth &&
                    prevDatetime.get(Calendar.DAY_OF_MONTH) == mDayOfMonth);
        } else {
            // Starts at today, so with no recorded minimum today's date is the one highlighted.
            Calendar minDate = Calendar.getInstance(Locale.US);
            // The earliest deposit date is applied only when a bound has been recorded. The
            // month is zero-based, so January is 0. Otherwise today's date is compared instead.
            if (mMinyear > 0 && mMinMonth >= 0 && mMinDayOfMonth > 0) {
                minDate.set(mMinyear, mMinMonth, mMinDayOfMonth);
            }
            return (minDate.get(Calendar.YEAR) == year &&
                    minDate.get(Calendar.MONTH) == mMonth &&
                    minDate.get(Calendar.DAY_OF_MONTH) == mDayOfMonth);
        }
    }

    @Override
    public void didSelectDate(int mDayOfMonth, int mMonth, int year) {
        Calendar currentDatetime = Calendar.getInstance(Locale.US);
        currentDatetime.set(year, mMonth, mDayOfMonth);
        // Stores the tapped day before navigating, so shouldSelectDate matches it while this view
        // is alive.
        mPrevSelectedDate = currentDatetime.getTime();
        onSelectedDayChange(mCustomCalendarView, year, mMonth, mDayOfMonth);
    }

    @Override
    public boolean shouldEnableDate(int mDayOfMonth, int mMonth, int year) {
        // Days before the earliest deposit are disabled; days after the latest are limited by the
        // max date set in onCreateView. All-zero fields give a date far in the past, so every day
        // is enabled.
        Calendar leastPaymentDate = Calendar.getInstance(Locale.US);
        leastPaymentDate.set(mMinyear, mMinMonth, mMinDayOfMonth);

        Calendar currentDate = Calendar.getInstance(Locale.US);
        currentDate.set(year, mMonth, mDayOfMonth);

        // Both calendars keep the current time of day, and currentDate is created second, so the
        // earliest deposit's own day is not before the bound and stays enabled.
        if (currentDate.before(leastPaymentDate)) {
            return false;
        }
        return true;
    }
}
