/*
 * Shows a transfer history as a month calendar: each day that has a transfer gets an icon, and
 * tapping a day opens a detail fragment. setTransferHistoryList has to run before onCreateView.
 * That is because onCreateView builds the date-to-icon map from the static transfer list, and the
 * same pass finds the earliest and latest transfer dates, which set the calendar's range and
 * starting month. The calendar view calls back through shouldSelectDate, shouldEnableDate and
 * didSelectDate. A chosen day is stored as the previous selected date and handed to
 * onSelectedDayChange, which stacks the detail fragment and hides the calendar.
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
import com.dralevan.common.objects.BaseTransfer;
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

/*
 * This Fragment to show the Transfer Details using CustomCalendarView.
 * An icon is displayed in the calendar for each date of the transfer history list.
 *
 */
public class ActivityTransfersHistoryCalendarFragment extends Fragment implements ActivityBaseCalendar, ActivityCustomCalendarView.OnDateChangeListener, ActivityCalendarDelegate {

    private static String LOG_TAG = "Activity-ActivityTransfersHistoryCalendarFragment";
    private final static AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
    private FragmentManager mFragmentManager;
    /**
     * Static, so a list set through one instance is seen by every instance of this fragment and
     * outlives it.
     */
    private static List<BaseTransfer> mTransfers = null;
    private Map<String, IconInput> mMapDateAndIconInput = null;
    private ActivityCustomCalendarView mCustomCalendarView;
    private long mCurrentSelectedMilliseconds = 0;
    private BaseActivity mBaseNavigationActivity = null;
    /**
     * Earliest and latest transfer dates split into parts, with zero-based months; all three parts
     * being zero means no date has been recorded yet, since a real day of month is at least 1.
     */
    private int mMinyear, mMinMonth, mMinDayOfMonth, mMaxyear = 0, mMaxMonth, mMaxDayOfMonth;
    /**
     * Static and shared across instances; onCreateView clears it.
     */
    private static Date mPrevSelectedDate;
    private LinearLayout mScheduledSpinnerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a BaseActivity or this cast throws ClassCastException.
        mBaseNavigationActivity = (BaseActivity) getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflaterObj, ViewGroup container,
                             Bundle transferHistoryCalendarBundle) {
        // With no previous selection, shouldSelectDate falls back to the earliest transfer date,
        // or to today.
        mPrevSelectedDate = null;
        mFragmentManager = mBaseNavigationActivity.getSupportFragmentManager();
        View view = layoutInflaterObj.inflate(R.layout.transfer_history_calendar, container, false);
        mCustomCalendarView = (ActivityCustomCalendarView) view.findViewById(R.id.transfer_history_calendarView);
        mCustomCalendarView.hideCurrentDate();
        mCustomCalendarView.setOnDateChangeListener(this);
        mCustomCalendarView.clearMapDateAndIconInput();
        // The map must be built before the range is set below, because building it fills the min
        // and max date fields.
        mCustomCalendarView.setMapDateAndIconInput(generateMapDateAndIconInput());
        mCustomCalendarView.setCalendarFragmentDelegates(this);
        mCustomCalendarView.setHolidaysAndSelectedDate(new ArrayList<>(), mCurrentSelectedMilliseconds, 0, true);
        mCustomCalendarView.setShowWeekNumber(false);
        // With transfers, the range runs from the first of the earliest transfer's month to the
        // last day of the latest one's month; e.g. earliest 15 March and latest 2 June give 1
        // March to 30 June, opening on 15 March.
        if (mTransfers != null && mTransfers.size() > 0) {
            Calendar c = Calendar.getInstance();
            c.set(mMinyear, mMinMonth, mMinDayOfMonth);
            Calendar minDate = Calendar.getInstance();
            minDate.set(mMinyear, mMinMonth, 1);
            mCustomCalendarView.setMinDate(minDate.getTimeInMillis());
            Calendar maxDate = Calendar.getInstance();
            maxDate.set(mMaxyear, mMaxMonth, mMaxDayOfMonth);
            // Moves to the final day of that month, so transfers late in the last month stay
            // inside the range.
            maxDate.set(Calendar.DATE, maxDate.getActualMaximum(Calendar.DATE));
            mCustomCalendarView.setMaxDate(maxDate.getTimeInMillis());
            mCustomCalendarView.goToSpecificDate(c, false, true, true);
        } else {
            // With no transfers, the range runs from the first of the current month to the end of
            // the same month a year ahead, opening on today.
            Calendar minDate = Calendar.getInstance();
            minDate.set(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), 1);
            mCustomCalendarView.setMinDate(minDate.getTimeInMillis());
            Calendar maxDate = Calendar.getInstance();
            maxDate.add(Calendar.YEAR, 1);
            maxDate.set(Calendar.DATE, maxDate.getActualMaximum(Calendar.DATE));
            mCustomCalendarView.setMaxDate(maxDate.getTimeInMillis());
            Calendar today = Calendar.getInstance(Locale.US);
            mCustomCalendarView.goToSpecificDate(today, false, true, true);
        }
        // Sends an analytics page view each time the view is created.
        SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(SiteCatalyst.VIEWNAMES.TRANSFER_HISTORY_CALENDER,
                SiteCatalyst.SITESECTION.ACCOUNTS, SiteCatalyst.SUBCHANNEL.ACTIVITY);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up in the host activity's layout, not this fragment's view, so it can be null;
        // onSelectedDayChange checks for that.
        mScheduledSpinnerLayout = (LinearLayout) mBaseNavigationActivity.findViewById(R.id.transfer_spinner_layout);
    }

    /**
     * @param transferHistoryList : Set the Transfer List from the Fragment to show the Transfer in the Calendar View
     */
    public void setTransferHistoryList(List<BaseTransfer> transferHistoryList) {
        // Must be called before onCreateView for icons and the date range to reflect this list.
        mTransfers = transferHistoryList;
    }

    @Override
    public void setPrevSelectedDate(Date prevSelectedDateValue) {
        // Needs mCustomCalendarView, so it only works after onCreateView has run.
        mPrevSelectedDate = prevSelectedDateValue;
        Calendar mSelectedDate = Calendar.getInstance(Locale.US);
        mSelectedDate.setTime(mPrevSelectedDate);
        mCustomCalendarView.goTo(mSelectedDate, false, true, true);

    }

    /*
     * Generates Map Date as Key and Icon Input as value for Custom Calendar view
     */
    private Map<String, IconInput> generateMapDateAndIconInput() {
        LOGGER.d("generateMapDateAndIconInput() START");
        // The map is rebuilt on each call, but the min and max fields are not reset, so they carry
        // over from earlier calls on the same instance.
        mMapDateAndIconInput = new HashMap<>();
        if (mTransfers != null) {
            for (BaseTransfer eachBaseTransfer : mTransfers) {
                // Dates are read as month/day/two-digit year, so "03/05/24" parses to 5 March
                // 2024.
                SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yy", Locale.US);
                Date date;
                try {
                    date = formatter.parse(eachBaseTransfer.getDate());
                    LOGGER.d("Transfer History:: Transfer date = " + date.toString());
                    Calendar transferDate = Calendar.getInstance(Locale.US);
                    transferDate.setTime(date);
                    // The key is day, zero-based month and year joined by dashes, so 5 March
                    // 2024 becomes "5-2-2024"; the calendar view has to build
                    // its lookup keys the same way to find the icon.
                    String key = Integer.toString(transferDate.get(Calendar.DATE)) + "-" + Integer.toString(transferDate.get(Calendar.MONTH))
                            + "-" + Integer.toString(transferDate.get(Calendar.YEAR));
                    LOGGER.d("Transfer History:: Transfer date key = " + key);
                    Calendar mCalendar = ActivityUtil.convertStringToCalendar(eachBaseTransfer.getDate());

                    // Keeps the earliest date seen: the first parsed transfer sets it, a later one
                    // replaces it only if earlier, and otherwise the stored minimum is kept.
                    if (mMinyear == 0 && mMinMonth == 0 && mMinDayOfMonth == 0) {
                        mMinyear = mCalendar.get(Calendar.YEAR);
                        mMinMonth = mCalendar.get(Calendar.MONTH);
                        mMinDayOfMonth = mCalendar.get(Calendar.DATE);
                    } else {
                        Calendar cal = Calendar.getInstance();
                        cal.set(mMinyear, mMinMonth, mMinDayOfMonth);
                        if (mCalendar.before(cal)) {
                            mMinyear = mCalendar.get(Calendar.YEAR);
                            mMinMonth = mCalendar.get(Calendar.MONTH);
                            mMinDayOfMonth = mCalendar.get(Calendar.DATE);
                        } else if (mCalendar.after(cal)) {
                            mMinyear = cal.get(Calendar.YEAR);
                            mMinMonth = cal.get(Calendar.MONTH);
                            mMinDayOfMonth = cal.get(Calendar.DATE);
                        }
                    }
                    // Same pattern for the latest date: a transfer replaces the maximum only if it
                    // falls after it.
                    if (mMaxyear == 0 && mMaxMonth == 0 && mMaxDayOfMonth == 0) {
                        mMaxyear = mCalendar.get(Calendar.YEAR);
                        mMaxMonth = mCalendar.get(Calendar.MONTH);
                        mMaxDayOfMonth = mCalendar.get(Calendar.DATE);
                    } else {
                        Calendar cal = Calendar.getInstance();
                        cal.set(mMaxyear, mMaxMonth, mMaxDayOfMonth);
                        if (mCalendar.after(cal)) {
                            mMaxyear = mCalendar.get(Calendar.YEAR);
                            mMaxMonth = mCalendar.get(Calendar.MONTH);
                            mMaxDayOfMonth = mCalendar.get(Calendar.DATE);
                        } else if (mCalendar.before(cal)) {
                            mMaxyear = cal.get(Calendar.YEAR);
                            mMaxMonth = cal.get(Calendar.MONTH);
                            mMaxDayOfMonth = cal.get(Calendar.DATE);
                        }
                    }
                    // A transfer on an already-mapped day overwrites the same key, so each day
                    // shows a single icon however many transfers it has.
                    IconInput iconInput = new IconInput();
                    iconInput.setTransferIcon(true);
                    mMapDateAndIconInput.put(key, iconInput);
                } catch (ParseException e) {
                    LOGGER.e("" + e.getMessage(), e);
                }

            }
        }

        return mMapDateAndIconInput;
    }


    @Override
    public void onSelectedDayChange(ActivityCustomCalendarView calendarView, int year, int month, int dayofmonth) {
        LOGGER.d("onSelectedDayChange:: year::" + year + "::month::" + month + "::dayOfMonth::" + dayofmonth);
        // Only year, month and day are set; the time of day stays the current time.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(year, month, dayofmonth);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // The detail fragment gets the whole transfer list as its scheduled transfer history, with
        // every other data source set to null.
        ActivityHistorySelectedDateFragment transactionFragment = new ActivityHistorySelectedDateFragment();
        transactionFragment.setSelectedDate(selectedDate.getTime());
        transactionFragment.setScheduledPayments(null);
        transactionFragment.setInprocesspopActivity(null);
        transactionFragment.setInProcessTransferHistory(null);
        transactionFragment.setInScheduledTransferHistory(mTransfers);
        transactionFragment.setRDCTransactionDetails(null);
        transactionFragment.setScheduledPopActivity(null);
        // The detail fragment is added over the calendar rather than replacing it, and the back
        // stack entry lets Back undo the transaction; the calendar and spinner are hidden
        // explicitly so they do not show behind it.
        transaction.add(R.id.transfer_history_fragments_container, transactionFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        mCustomCalendarView.setVisibility(View.GONE);
        if (mScheduledSpinnerLayout != null) {
            mScheduledSpinnerLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean shouldSelectDate(int dayOfMonth, int month, int year) {
        // The day to highlight is the stored previous selection if there is one, else the earliest
        // transfer date if known, else today; e.g. with no selection and an earliest transfer on
        // 15 March, only (15, 2, year) returns true.
        Boolean isSelectedDate = false;
        if (mPrevSelectedDate != null) {
            Calendar mSelectedDate = Calendar.getInstance(Locale.US);
            mSelectedDate.setTime(mPrevSelectedDate);
            if (mSelectedDate.get(Calendar.YEAR) == year && mSelectedDate.get(Calendar.MONTH) == month && mSelectedDate.get(Calendar.DATE) == dayOfMonth) {
                isSelectedDate = true;
            }
        } else {
            Calendar mSelectedDate = Calendar.getInstance(Locale.US);
            // The month test is >= 0 because January is 0, while a valid year and day are always
            // positive.
            if (mMinyear > 0 && mMinMonth >= 0 && mMinDayOfMonth > 0) {
                mSelectedDate.set(mMinyear, mMinMonth, mMinDayOfMonth);
            }
            if (mSelectedDate.get(Calendar.YEAR) == year && mSelectedDate.get(Calendar.MONTH) == month && mSelectedDate.get(Calendar.DATE) == dayOfMonth) {
                isSelectedDate = true;
            }
        }
        return isSelectedDate;
    }

    @Override
    public void didSelectDate(int dayOfMonth, int month, int year) {
        Calendar mSelectedDate = Calendar.getInstance(Locale.US);
        mSelectedDate.set(year, month, dayOfMonth);
        // Storing the pick lets shouldSelectDate highlight it when the calendar redraws.
        mPrevSelectedDate = mSelectedDate.getTime();
        onSelectedDayChange(mCustomCalendarView, year, month, dayOfMonth);

    }

    @Override
    public boolean shouldEnableDate(int dayOfMonth, int month, int year) {
        boolean isEnableDate = true;
        // The cutoff defaults to today and becomes the earliest transfer date when one is known,
        // so with no transfers every day before today is disabled.
        Calendar mLeastDateWithSchedule = Calendar.getInstance(Locale.US);
        Calendar mSelectedDate = Calendar.getInstance(Locale.US);
        mSelectedDate.set(year, month, dayOfMonth);
        if (mMinyear > 0 && mMinMonth >= 0 && mMinDayOfMonth > 0) {
            mLeastDateWithSchedule.set(mMinyear, mMinMonth, mMinDayOfMonth);
        }
        // Both calendars keep the current time of day and the second is made slightly later, so
        // the cutoff day itself is not before and stays enabled; with an earliest transfer on 15
        // March, the 14th is disabled and the 15th is enabled.
        if (mSelectedDate.before(mLeastDateWithSchedule)) {
            isEnableDate = false;
        }
        return isEnableDate;
    }

}
